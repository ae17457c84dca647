/*
 * Robolectric tests that drive the running app from Home into the Diamond offers. Each test starts
 * on Home through AuthScreens.startOnHome, sometimes with launch extras or with a hook that gets
 * the signed-in user's id before the app starts. It then clicks real views and polls with
 * AuthScreens.waitFor until the expected fragment, sheet or flag shows up. The last two tests
 * reach the same "ads_free" tag from the remove-ads button, and which sheet appears depends on the
 * friends written into the profile beforehand. AuthScreens.cleanUp runs after every test.
 */
package me.valnerix.noteit.monetisation

import android.content.Intent
import android.view.View
import androidx.navigation.Navigation
import app.databinding.ProfileScreenBinding
import app.databinding.btnBecomeDiamond
import app.databinding.btnDown
import app.databinding.recyclerView
import app.databinding.btnNext
import app.databinding.tvHeader
import app.prefs.UserPreferences
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.DiamondFreeUnlockBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.DiamondGenericBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.UnlockByAddingFriendsModal
import app.databinding.btnSeeFriends
import me.valnerix.noteit.presentation.bottomsheet.GiftReceivedBottomSheet
import me.valnerix.noteit.presentation.fragment.DiamondFragment
import me.valnerix.noteit.presentation.fragment.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The Diamond screen, a received Diamond gift and the friends unlock on the running app. */
@RunWith(RobolectricTestRunner::class)
class DiamondScreensTest {
    /**
     * Runs after each test so that the app, the user and the data one test sets up are not left
     * behind for the next.
     */
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    private fun startOnHome(extras: Intent.() -> Unit = {}, beforeStart: (String) -> Unit = {}) =
        AuthScreens.startOnHome(extras, beforeStart)

    /**
     * Home's binding is cast to ProfileScreenBinding so the tests can reach its buttons; the cast
     * throws if Home is bound to another layout.
     */
    private val HomeFragment.views get() = binding as ProfileScreenBinding

    /** Job: Home's diamond button opens the Diamond screen; subscribing starts the Play purchase, which without Play sells nothing. */
    @Test
    fun diamondButtonOpensTheDiamondScreenWhoseSubscribeStartsTheUnpaidPurchase() {
        val home = startOnHome()
        val activity = home.requireActivity() as MainActivity
        home.views.btnDiamond.performClick()
        AuthScreens.waitFor { AuthScreens.shown(activity) is DiamondFragment }
        val diamond = AuthScreens.shown(activity) as DiamondFragment
        // Subscribe is clicked only once the list holds its nine items, so the Diamond screen has
        // finished loading first.
        AuthScreens.waitFor { diamond.binding.recyclerView.adapter?.itemCount == 9 }
        // Clearing the log here means the check below sees only lines logged by the subscribe
        // click.
        ShadowLog.clear()

        diamond.binding.btnBecomeDiamond.performClick()
        AuthScreens.idle()
        // With no Play product details for subscription.diamond, the billing source logs this and
        // stops, which is how the test sees that the purchase was started.
        assertTrue(ShadowLog.getLogsForTag("BillingDataSource").any { it.msg == "no product details for subscription.diamond" })
        // The unpaid purchase leaves the user on the Diamond screen and starts no other activity.
        assertEquals(R.id.diamondFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)
        assertNull(shadowOf(activity).nextStartedActivity)

        // The down button leads back to Home.
        diamond.binding.btnDown.performClick()
        AuthScreens.waitFor { Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id == R.id.homeFragment }
    }

    /** Job: a Diamond gift push opens the app on Home, which shows who sent the gift; next closes it. */
    @Test
    fun aReceivedGiftShowsTheGiftSheetOverHome() {
        // The gift payload gives only a first name and null avatar URLs; the sheet's header is
        // expected to hold that name.
        val gift = """{"partnerFirstName":"Ana","avatarUrl":null,"avatarUrlCdn":null}"""
        // NAVIGATION_TAG names the extra key, and the payload sits under that same key.
        val home = startOnHome(extras = {
            putExtra("NAVIGATION_TAG", "navigation.DIAMOND_GIFT")
            putExtra("navigation.DIAMOND_GIFT", gift)
        })
        val activity = home.requireActivity()
        AuthScreens.waitFor { activity.supportFragmentManager.findFragmentByTag("GiftReceivedBottomSheet") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("GiftReceivedBottomSheet") as GiftReceivedBottomSheet
        // Idling lets the sheet bind its header text before it is read.
        AuthScreens.idle()
        assertEquals(activity.getString(R.string.gift_received_response_header, "Ana"), sheet.binding.tvHeader.text.toString())

        sheet.binding.btnNext.performClick()
        AuthScreens.waitFor { !sheet.isAdded }
    }

    /**
     * Job: with five friends the perks are unlocked, so remove-ads offers Diamond itself, not the
     * free unlock; the offer's "see more" opens the Diamond screen.
     */
    @Test
    fun fiveFriendsUnlockThePerksSoRemoveAdsOffersDiamond() {
        // The hook reads the user's profile, adds five partners of type friend under random keys
        // so none overwrites an existing entry, and writes the profile back before Home starts.
        val home = startOnHome(beforeStart = { me ->
            val profiles = FirebaseFirestore.getInstance().collection("profiles")
            val profile = profiles.document(me).get().result.data!!
            @Suppress("UNCHECKED_CAST")
            val partners = (profile["partners"] as Map<String, Any?>).toMutableMap()
            repeat(5) { partners["friend-${UUID.randomUUID()}"] = mapOf("partnerType" to "friend") }
            profile["partners"] = partners
            profiles.document(me).set(profile)
        })
        val prefs = UserPreferences(home.requireContext())
        // The preference flag is set only once the app has counted the friends, so the remove-ads
        // click waits for it.
        AuthScreens.waitFor { prefs.isUnlockedFeaturesAddingFriends }
        AuthScreens.waitFor { home.views.btnRemoveAds.visibility == View.VISIBLE }
        home.views.btnRemoveAds.performClick()
        // The same "ads_free" tag can hold either offer sheet, so the type check tells which
        // branch was taken.
        AuthScreens.waitFor { home.childFragmentManager.findFragmentByTag("ads_free") is DiamondGenericBottomSheet }

        // Its "see more" leads to the Diamond screen.
        (home.childFragmentManager.findFragmentByTag("ads_free") as DiamondGenericBottomSheet).binding.btnSeeMore.performClick()
        AuthScreens.waitFor { AuthScreens.shown(home.requireActivity() as MainActivity) is DiamondFragment }
    }

    /** Before the friends unlock: the free-unlock offer's unlock button shows how to unlock by adding friends. */
    @Test
    fun freeUnlockOfferExplainsTheUnlockByAddingFriends() {
        val home = startOnHome()
        val activity = home.requireActivity() as MainActivity
        AuthScreens.waitFor { home.views.btnRemoveAds.visibility == View.VISIBLE }
        home.views.btnRemoveAds.performClick()
        AuthScreens.waitFor { home.childFragmentManager.findFragmentByTag("ads_free") is DiamondFreeUnlockBottomSheet }
        (home.childFragmentManager.findFragmentByTag("ads_free") as DiamondFreeUnlockBottomSheet).binding.btnUnlock.performClick()

        // The friends modal is added to the nav host's child fragment manager, not to Home's.
        val host = AuthScreens.navHost(activity).childFragmentManager
        AuthScreens.waitFor { host.fragments.any { it is UnlockByAddingFriendsModal } }
        val modal = host.fragments.filterIsInstance<UnlockByAddingFriendsModal>().single()
        modal.binding.btnSeeFriends.performClick()
        // The "see friends" button closes the modal.
        AuthScreens.waitFor { !modal.isAdded }
    }
}
