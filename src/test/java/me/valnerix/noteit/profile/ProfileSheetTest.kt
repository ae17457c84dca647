package me.valnerix.noteit.profile

import me.valnerix.noteit.auth.AuthScreens
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: the profile menu, opened from Home, shows the user's name from getUserMeV2. */
@RunWith(RobolectricTestRunner::class)
class ProfileSheetTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun profileSheetShowsTheUsersName() {
        val sheet = AuthScreens.openProfileMenu()
        AuthScreens.waitFor { sheet.binding.txtName.text.toString().trim() == "Hu" }
    }
}
