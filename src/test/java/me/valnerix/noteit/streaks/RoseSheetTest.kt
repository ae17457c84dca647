/*
 * Sets up Hu and Pat with a server streak that broke at 9 and has since reached 2. It opens the
 * rose sheet from the timeline and checks what the sheet shows and what its buttons do, down to
 * Firestore. The companion's roseSheet does all the setup and stores streakId and me, which
 * streak() and repairsLeft() then read. Those helpers work only after roseSheet has run;
 * MonetisationScreensTest reuses all three.
 */
package me.valnerix.noteit.streaks

import android.view.View
import app.notes.TimelineScreenTest
import com.google.firebase.firestore.FirebaseFirestore
import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.RepairBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.RepairedBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.RoseBottomSheet
import me.valnerix.noteit.presentation.fragment.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rose sheet opened from the timeline, and its repair acted on at Home, down to
 * the server's scorestreaks and entitlements.
 */
@RunWith(RobolectricTestRunner::class)
class RoseSheetTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    companion object {
        // A getter, so FirebaseFirestore.getInstance() is called on every use.
        private val db get() = FirebaseFirestore.getInstance()

        /** The server's streak record of Hu and Pat. */
        lateinit var streakId: String
        // Hu's uid, set inside roseSheet's start hook; reading it before then throws, as with any
        // lateinit.
        lateinit var me: String

        /**
         * Hu (with [repairs] streak repairs on the server) and Pat, whose streak of 9 broke (2 since),
         * start on Home; Hu swipes to the timeline and taps the rose. Returns Home and the rose sheet.
         */
        fun roseSheet(repairs: Int): Pair<HomeFragment, RoseBottomSheet> {
            // The hook receives Hu's uid. It links Pat, adds a note from Pat, sets Hu's repair
            // count and writes the streak record.
            val home = AuthScreens.startOnHome { uid ->
                me = uid
                val pat = TimelineScreenTest.partnerOf(uid)
                TimelineScreenTest.note(pat, uid, "hello", 5)
                // Reads the whole profile, sets entitlements.streakRepairs to repairs, and writes
                // the profile back with set. The cast needs entitlements to be a map already.
                val profile = db.collection("profiles").document(uid).get().result.data!!
                @Suppress("UNCHECKED_CAST")
                (profile["entitlements"] as MutableMap<String, Any?>)["streakRepairs"] = repairs
                db.collection("profiles").document(uid).set(profile).result
                streakId = TimelineScreenTest.streakId(uid, pat)
                // set replaces the streak document with exactly these two fields: a current count
                // of 2 and a broken count of 9.
                db.collection("scorestreaks").document(streakId).set(mapOf("streakCount" to 2, "lastBrokenStreakCount" to 9)).result
            }
            val timeline = TimelineScreenTest.swipeToTimeline(home)
            timeline.binding.btnRose.performClick()
            AuthScreens.idle()
            val sheet = timeline.childFragmentManager.fragments.filterIsInstance<RoseBottomSheet>().single()
            // The repair button becomes visible asynchronously, so the sheet is returned only once
            // it shows.
            AuthScreens.waitFor { sheet.binding.btnRepair.visibility == View.VISIBLE }
            return home to sheet
        }

        // Reads the streak record fresh from the server on each call.
        fun streak(): Map<String, Any?> = db.collection("scorestreaks").document(streakId).get().result.data!!

        // Reads Hu's remaining repairs fresh from the profile's entitlements map.
        fun repairsLeft(): Int = @Suppress("UNCHECKED_CAST")
            ((db.collection("profiles").document(me).get().result.data!!["entitlements"] as Map<String, Any?>)["streakRepairs"] as Number).toInt()
    }

    @Test
    fun theRoseSheetOffersToRepairTheBrokenStreakWithThePartnerAndItsNextSharesTheStreak() {
        val (home, sheet) = roseSheet(repairs = 1)
        // The repair button's text is the repair string followed by the broken count 9.
        assertEquals(home.getString(R.string.repair) + " 9", sheet.binding.repair.text.toString())

        sheet.binding.btnNext.performClick()
        val nav = AuthScreens.navHost(home.requireActivity() as MainActivity).navController
        // Next leads to the share screen, found by its destination id.
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.shareSocialFragment }
    }

    @Test
    fun theRoseSheetShowsTheStreakWithThePartnerAndItsRose() {
        val (_, sheet) = roseSheet(repairs = 1)
        // The streak of 2 with Pat (a partner): its number and the partner pack's rose for it.
        AuthScreens.waitFor { sheet.binding.streakNumber.text.toString() == "2" && sheet.binding.selRoseImage.drawable != null }
    }

    @Test
    fun itsRepairSpendsOneRepairOnTheServerAndShowsTheRepairedSheet() {
        val (home, sheet) = roseSheet(repairs = 1)
        // Opens the repair sheet as a child of Home, then confirms with its button.
        sheet.binding.btnRepair.performClick()
        AuthScreens.idle()
        val repair = home.childFragmentManager.fragments.filterIsInstance<RepairBottomSheet>().single()
        repair.binding.button.performClick()
        AuthScreens.waitFor { home.childFragmentManager.fragments.any { it is RepairedBottomSheet } }

        // Repair restores the old streak on top of the new one: 9 + 2 = 11. The broken count is
        // cleared.
        assertEquals(11, (streak()["streakCount"] as Number).toInt())
        assertNull(streak()["lastBrokenStreakCount"])
        // The one repair is spent: 1 becomes 0.
        assertEquals(0, repairsLeft())
    }
}
