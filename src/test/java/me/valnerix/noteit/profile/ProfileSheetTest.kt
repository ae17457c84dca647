package me.valnerix.noteit.profile

import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import me.valnerix.noteit.R
import me.valnerix.noteit.SettingsScreenTestAccess
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.bottomsheet.ProfileBottomSheet
import me.valnerix.noteit.presentation.viewmodel.NameViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 34: the profile menu, opened by its navigation id, shows the user's name from getUserMeV2. */
@RunWith(RobolectricTestRunner::class)
class ProfileSheetTest {

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun profileSheetShowsTheUsersName() {
        SettingsScreenTestAccess.online()
        val activity = AuthScreens.launch()
        val uid = SettingsScreenTestAccess.signIn()
        ViewModelProvider(activity)[NameViewModel::class.java].saveName("Ada", "Lovelace")
        AuthScreens.waitFor { SettingsScreenTestAccess.profile(uid)?.get("firstName") == "Ada" }

        val nav = AuthScreens.navHost(activity).navController
        nav.navigate(R.id.profileBottomSheetFragment)
        AuthScreens.idle()
        val sheet = AuthScreens.navHost(activity).childFragmentManager.fragments.filterIsInstance<ProfileBottomSheet>().single()

        AuthScreens.waitFor { sheet.binding.txtName.text.toString() == "Ada Lovelace" }
        assertEquals(R.id.profileBottomSheetFragment, nav.currentDestination!!.id)
    }
}
