package me.valnerix.noteit.profile

import me.valnerix.noteit.R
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

    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun helpButtonsOpenTheirScreens() {
        val home = AuthScreens.startOnHome()
        val nav = AuthScreens.navHost(home.requireActivity() as MainActivity).navController
        // Nothing in the app opens this menu yet: shown over Home as its callers would.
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
