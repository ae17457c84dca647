/*
 * Shows the help sheet over Home and taps its three buttons in turn, reading the nav controller's
 * destination after each tap and popping back to Home before the next one. On the partners screen
 * it also unlinks the single partner through the unlink sheet and its confirmation dialog. It then
 * reads both users' Firestore documents until both sides are empty. Only after the last tap is the
 * sheet checked to be gone.
 */
package me.valnerix.noteit.profile

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.HelpBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.UnlinkBottomSheet
import me.valnerix.noteit.presentation.fragment.MyPartnersFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/** The profile menu's alternative: the help sheet over Home opens partners (where a partner is unlinked), the widget guide and the FAQ. */
@RunWith(RobolectricTestRunner::class)
class HelpMenuTest {

    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun helpButtonsOpenTheirScreens() {
        val home = AuthScreens.startOnHome()
        // The nav controller comes from the activity's nav host, so each destination can be
        // compared by its id.
        val nav = AuthScreens.navHost(home.requireActivity() as MainActivity).navController
        // Nothing in the app opens this menu yet: shown over Home as its callers would.
        val sheet = HelpBottomSheet()
        sheet.show(home.childFragmentManager, "HelpBottomSheet")
        AuthScreens.idle()

        sheet.binding.btnPartners.performClick()
        AuthScreens.idle()
        assertEquals(R.id.myPartnersFragment, nav.currentDestination!!.id)
        unlinkThePartner(AuthScreens.shown(home.requireActivity() as MainActivity) as MyPartnersFragment)
        // Popping back returns to Home, so each of the sheet's buttons is tapped from the same
        // starting screen.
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
        // The FAQ tap must also remove the sheet from its fragment manager.
        assertFalse(sheet.isAdded)
    }

    /** Job: tapping the partner opens the unlink sheet; unlink, confirmed, parts both on the server. */
    private fun unlinkThePartner(partners: MyPartnersFragment) {
        val db = FirebaseFirestore.getInstance()
        val hu = FirebaseAuth.getInstance().currentUser!!.uid
        // Reads a profile's partners map, keyed by partner uid. The !! and the cast fail the test
        // if the document or the field is missing.
        fun partnersOf(uid: String) = db.collection("profiles").document(uid).get().result.data!!["partners"] as Map<*, *>
        // single() needs exactly one partner, so the test fails if the account starts with none or
        // with several.
        val pat = partnersOf(hu).keys.single() as String
        val list = partners.binding.recyclerContacts
        // Nothing lays the list out here, so each poll measures and lays it out by hand at
        // 1080×1920. The wait ends once one row is bound.
        AuthScreens.waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.childCount == 1
        }
        // Moves the shadow clock two seconds ahead so the row's tap does not land right after the
        // earlier clicks.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        list.getChildAt(0).performClick()
        var unlink: UnlinkBottomSheet? = null
        AuthScreens.waitFor {
            // The unlink sheet is found by its tag in the partners screen's child fragment
            // manager. The wait also needs its view, because its binding is read next.
            unlink = partners.childFragmentManager.findFragmentByTag("bottom_sheet.unlink") as? UnlinkBottomSheet
            unlink?.view != null
        }
        unlink!!.binding.actionLayout.performClick()
        // The sheet's action raises an AlertDialog, and its positive button confirms the unlink.
        AuthScreens.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The server's unlink writes Hu's side, then Pat's: the test waits for the whole call, not its first write.
        AuthScreens.waitFor { partnersOf(hu).isEmpty() && partnersOf(pat).isEmpty() }
        // Besides the empty partners maps in profiles, each user's document in the user collection
        // must end with an empty partnerIds list.
        for (uid in listOf(hu, pat)) assertEquals(emptyList<String>(), db.collection("user").document(uid).get().result.data!!["partnerIds"])
    }
}
