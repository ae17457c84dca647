package me.valnerix.noteit.profile

import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import me.valnerix.noteit.SettingsScreenTestAccess
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.bottomsheet.DiamondThemeBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.ThemeBottomSheet
import me.valnerix.noteit.presentation.viewmodel.ThemeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import me.valnerix.noteit.AppStartTestAccess

/** Job 40: the theme sheet as a free (unsubscribed) user sees it. */
@RunWith(RobolectricTestRunner::class)
class ThemeSheetTest {

    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun freeUserSelectingPremiumThemeIsOfferedDiamond() {
        SettingsScreenTestAccess.online()
        val activity = AuthScreens.launch()
        SettingsScreenTestAccess.signIn()
        val themes = ViewModelProvider(activity)[ThemeViewModel::class.java]
        themes.observeSelectedTheme()
        AuthScreens.waitFor { themes.themes.value != null }
        val premium = themes.themes.value!!.first { it.id == 3 }
        themes.selectThemeItem(premium)

        val sheet = ThemeBottomSheet()
        sheet.show(activity.supportFragmentManager, "ThemeBottomSheet")
        AuthScreens.idle()
        sheet.binding.btnSelect.performClick()
        AuthScreens.idle()

        assertTrue(sheet.childFragmentManager.findFragmentByTag("DiamondThemeBottomSheet") is DiamondThemeBottomSheet)
        // Nothing was applied: the stored theme is still the default one.
        assertEquals(0, themes.themes.value!!.first { it.selected }.id)
    }
}
