package me.valnerix.noteit.profile

import com.google.firebase.auth.FirebaseAuth
import me.valnerix.noteit.R
import me.valnerix.noteit.SettingsScreenTestAccess
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.HelpBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 34's alternative menu: the help sheet over Home opens partners (job 15), the widget guide (job 28) and the FAQ (job 41). */
@RunWith(RobolectricTestRunner::class)
class HelpMenuTest {

    private var activity: MainActivity? = null

    @After
    fun tearDown() {
        activity?.let { it.windowManager.removeViewImmediate(it.window.decorView) }
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun helpButtonsOpenTheirScreens() {
        SettingsScreenTestAccess.online()
        val activity = AuthScreens.launch().also { activity = it }
        SettingsScreenTestAccess.signIn()
        val nav = AuthScreens.navHost(activity).navController
        val home = AuthScreens.open(activity, R.id.homeFragment)
        val sheet = HelpBottomSheet()
        sheet.show(home.childFragmentManager, "HelpBottomSheet")
        AuthScreens.idle()

        sheet.binding.btnPartners.performClick()
        AuthScreens.idle()
        assertEquals(R.id.myPartnersFragment, nav.currentDestination!!.id)
        nav.popBackStack()
        AuthScreens.idle()

        sheet.binding.btnAddWidget.performClick()
        AuthScreens.idle()
        assertEquals(R.id.addWidgetModalFragment, nav.currentDestination!!.id)
        nav.popBackStack()
        AuthScreens.idle()

        sheet.binding.btnFaq.performClick()
        AuthScreens.idle()
        assertEquals(R.id.faqFragment, nav.currentDestination!!.id)
        assertFalse(sheet.isAdded)
    }
}
