package me.valnerix.noteit.profile

import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import me.valnerix.noteit.R
import me.valnerix.noteit.SettingsScreenTestAccess
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.bottomsheet.ProfileBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.ThemeBottomSheet
import me.valnerix.noteit.presentation.viewmodel.NameViewModel
import me.valnerix.noteit.presentation.viewmodel.ThemeViewModel
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import me.valnerix.noteit.AppStartTestAccess

/** Job 34: the profile menu, opened by its navigation id, shows the user's name from getUserMeV2. */
@RunWith(RobolectricTestRunner::class)
class ProfileSheetTest {

    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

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

    /** Job 40 from the profile menu: a free user's premium pick opens the theme sheet; the free default theme is applied. */
    @Test
    fun freeUserGetsThemeSheetForPremiumThemeAndDefaultThemeApplied() {
        SettingsScreenTestAccess.online()
        val activity = AuthScreens.launch()
        SettingsScreenTestAccess.signIn()
        val themes = ViewModelProvider(activity)[ThemeViewModel::class.java]
        themes.observeSelectedTheme()
        AuthScreens.waitFor { themes.themes.value != null }
        themes.applyTheme(themes.themes.value!!.first { it.id == 3 })
        AuthScreens.waitFor { themes.themes.value!!.first { it.selected }.id == 3 }

        AuthScreens.navHost(activity).navController.navigate(R.id.profileBottomSheetFragment)
        AuthScreens.idle()
        val sheet = AuthScreens.navHost(activity).childFragmentManager.fragments.filterIsInstance<ProfileBottomSheet>().single()

        sheet.adapterTheme.onClick(themes.themes.value!!.first { it.id == 4 })
        AuthScreens.idle()
        assertTrue(sheet.childFragmentManager.findFragmentByTag("ThemeBottomSheet") is ThemeBottomSheet)
        assertEquals(3, themes.themes.value!!.first { it.selected }.id)

        sheet.adapterTheme.onClick(themes.themes.value!!.first { it.id == 0 })
        AuthScreens.waitFor { themes.themes.value!!.first { it.selected }.id == 0 }
    }
}
