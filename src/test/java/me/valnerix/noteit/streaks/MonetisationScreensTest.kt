/*
 * Covers the Diamond path: RoseSheetTest.roseSheet is reused with zero repairs and repair is
 * tapped. Home should then show the Diamond offer instead of the repair sheet. Tapping buy with
 * billing unpaid leaves the offer open and starts no activity. The server keeps 0 repairs and the
 * broken streak of 9. roseSheet stores streakId and me in RoseSheetTest's companion, so streak()
 * and repairsLeft() read the records of this test's accounts.
 */
package me.valnerix.noteit.streaks

import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.DiamondRepairBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.RepairBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The purchase sheets (jobs 30, 42): with no repair left, the rose sheet's repair offers Diamond; billing answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class MonetisationScreensTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun withNoRepairLeftTheRepairOffersDiamondWhoseBuyGrantsNothing() {
        val (home, rose) = RoseSheetTest.roseSheet(repairs = 0)
        rose.binding.btnRepair.performClick()
        AuthScreens.idle()
        // With no repair left, the regular repair sheet must not appear at all.
        assertTrue(home.childFragmentManager.fragments.none { it is RepairBottomSheet })
        val offer = home.childFragmentManager.fragments.filterIsInstance<DiamondRepairBottomSheet>().single()
        // The offer shows the third Diamond repair description, compared as the resolved string.
        assertEquals(home.getString(R.string.diamonds_repair_description_3), offer.binding.txtDescription.text.toString())

        offer.binding.btnBuy.performClick()
        AuthScreens.idle()
        // Buying with billing unpaid leaves the offer on screen and starts no activity.
        assertTrue(offer.isAdded)
        assertNull(shadowOf(home.requireActivity() as MainActivity).nextStartedActivity)
        // Nothing was granted: repairs stay at 0 and the broken streak of 9 is still there to
        // repair.
        assertEquals(0, RoseSheetTest.repairsLeft())
        assertEquals(9, (RoseSheetTest.streak()["lastBrokenStreakCount"] as Number).toInt())
    }
}
