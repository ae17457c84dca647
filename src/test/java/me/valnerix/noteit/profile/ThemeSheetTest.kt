/*
 * Opens the profile menu, taps theme cards in its recycler and follows where each tap leads. For a
 * free user, a premium card opens the theme sheet, and its select button opens a Diamond theme
 * sheet instead of applying anything. From there the Diamond sheet's subscribe is checked through
 * the billing log. When five friend partners are written to the profile before start, the
 * unlocked-features flag gets set and a tapped card changes the activity theme's primary color.
 * tapTheme and selected both read the same adapter's currentList by card id.
 */
package me.valnerix.noteit.profile

import android.util.TypedValue
import app.adapter.SelectableStickerAdapter
import app.prefs.UserPreferences
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.DiamondBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.DiamondThemeBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.ProfileBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.ThemeBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock

/** Job: the theme cards of the profile menu as a free (unsubscribed) user taps them; the Diamond screen from there. */
@RunWith(RobolectricTestRunner::class)
class ThemeSheetTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    private fun tapTheme(sheet: ProfileBottomSheet, id: Int) {
        val list = sheet.binding.recyclerThemes
        // The position is found by card id in the adapter's list. indexOfFirst gives -1 when no
        // card has that id, and then no view holder appears for the wait below.
        val position = (list.adapter as SelectableStickerAdapter).currentList.indexOfFirst { it.id == id }
        // Scrolling first lets the card get a view holder, and the wait polls until it has one.
        list.scrollToPosition(position)
        AuthScreens.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        // A card ignores taps within a second of the last one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * first throws if no card is selected, so every call also checks that exactly some card is
     * selected.
     */
    private fun selected(sheet: ProfileBottomSheet) =
        (sheet.binding.recyclerThemes.adapter as SelectableStickerAdapter).currentList.first { it.selected }.id

    @Test
    fun freeUserTappingPremiumThemeIsOfferedDiamond() {
        val sheet = AuthScreens.openProfileMenu()
        AuthScreens.waitFor { sheet.binding.recyclerThemes.childCount > 0 }
        // Card 0 is the default theme and starts out selected.
        assertEquals(0, selected(sheet))
        tapTheme(sheet, 3)
        var themeSheet: ThemeBottomSheet? = null
        AuthScreens.waitFor {
            // The theme sheet is a child of the profile sheet and is found by its tag. Its view
            // must exist before its binding is used.
            themeSheet = sheet.childFragmentManager.findFragmentByTag("ThemeBottomSheet") as? ThemeBottomSheet
            themeSheet?.view != null
        }
        themeSheet!!.binding.btnSelect.performClick()
        // Select opens a DiamondThemeBottomSheet inside the theme sheet's own child fragment
        // manager instead of applying the theme.
        AuthScreens.waitFor { themeSheet!!.childFragmentManager.findFragmentByTag("DiamondThemeBottomSheet") is DiamondThemeBottomSheet }
        // Nothing was applied: the default theme is still the selected card.
        assertEquals(0, selected(sheet))

        // The Diamond screen from here: "see more" opens the Diamond sheet, whose subscribe starts the Play
        // purchase, which without Play sells nothing.
        (themeSheet!!.childFragmentManager.findFragmentByTag("DiamondThemeBottomSheet") as DiamondThemeBottomSheet)
            .binding.btnSeeMore.performClick()
        // The Diamond sheet appears in the nav host's child fragment manager, not in the theme
        // sheet's.
        val host = AuthScreens.navHost(sheet.requireActivity() as MainActivity).childFragmentManager
        AuthScreens.waitFor { host.fragments.any { it is DiamondBottomSheet && it.view != null } }
        val diamond = host.fragments.filterIsInstance<DiamondBottomSheet>().single()
        // The log is cleared so that only the messages from this tap are searched.
        ShadowLog.clear()
        diamond.binding.btnBecomeDiamond.performClick()
        AuthScreens.idle()
        // The billing source must log that it has no product details for the diamond subscription,
        // and the Diamond sheet must stay added after the failed purchase.
        assertTrue(ShadowLog.getLogsForTag("BillingDataSource").any { it.msg == "no product details for subscription.diamond" })
        assertTrue(diamond.isAdded)
    }

    /** With five friends the themes are unlocked: a tapped card's theme is applied to the screen at once. */
    @Test
    fun unlockedThemeIsAppliedOnTap() {
        // Before the app starts, five friend entries are added to the signed-in user's partners
        // map. Their ids are built from the uid, for example friend-1-<uid> through
        // friend-5-<uid>.
        val home = AuthScreens.startOnHome(beforeStart = { me ->
            val profile = FirebaseFirestore.getInstance().collection("profiles").document(me)
            val data = profile.get().result.data!!
            @Suppress("UNCHECKED_CAST")
            val partners = (data["partners"] as Map<String, Any?>) + (1..5).associate { "friend-$it-$me" to mapOf("partnerType" to "friend") }
            profile.set(data + ("partners" to partners))
        })
        // The app must first derive the unlocked flag from those partners, so the menu is opened
        // only after the flag is set.
        AuthScreens.waitFor { UserPreferences(home.requireContext()).isUnlockedFeaturesAddingFriends }
        val sheet = AuthScreens.openProfileMenu(home)
        AuthScreens.waitFor { sheet.binding.recyclerThemes.childCount > 0 }
        tapTheme(sheet, 2)
        AuthScreens.idle()
        // Reads the activity theme back after tapping card 2, which must give exactly this primary
        // color value.
        val primary = TypedValue().also { home.requireActivity().theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }
        assertEquals(0xFFE91E63.toInt(), primary.data)
    }
}
