package me.valnerix.noteit.home

import android.Manifest
import android.view.View
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import app.adapter.MainPagerAdapter
import app.databinding.ProfileScreenBinding
import app.home.HomeSection
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import me.valnerix.noteit.AppStartTestAccess
import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.ProfileBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.DiamondFreeUnlockBottomSheet
import me.valnerix.noteit.presentation.fragment.HomeFragment
import me.valnerix.noteit.presentation.fragment.NewNoteFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock

/** The home screen: the pager with the canvas, the inbox and the timeline, and its top buttons. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val auth get() = FirebaseAuth.getInstance()

    /** The auth stand-in outlives the test: the next one starts signed out. */
    private var shown: MainActivity? = null

    /** Signs out and detaches the screen's window, so no layout pass of it runs into the next test. */
    @After
    fun signOut() {
        auth.signOut()
        shown?.let { it.windowManager.removeViewImmediate(it.window.decorView) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun call(name: String, data: Any?): Map<String, Any?> =
        FirebaseFunctions.getInstance().getHttpsCallable(name).call(data).result.data as Map<String, Any?>

    /** A new signed-in user with a server profile and a first name; returns the user's invite code. */
    private fun signUp(name: String): String {
        auth.signOut()
        auth.createUserWithEmailAndPassword("$name-${UUID.randomUUID()}@mail.example", "secret12").result
        call("getUserMeV2", null)
        call("updateUserMeV2", mapOf("firstName" to name))
        return (call("getInviteCodeV2", null)["data"] as Map<*, *>)["code"] as String
    }

    /** Hu (with a partner, contacts allowed) starts the app from the launcher; returns the home screen. */
    private fun startOnHome(): HomeFragment {
        val partnerCode = signUp("Pat")
        signUp("Hu")
        call("linkPartnerV2", mapOf("code" to partnerCode))
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = AppStartTestAccess.launch() as MainActivity
        shown = activity
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        AuthScreens.waitFor { nav.currentDestination?.id != R.id.landingFragment }
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        return AuthScreens.shown(activity) as HomeFragment
    }

    private val HomeFragment.views get() = binding as ProfileScreenBinding

    /** Job 1: a signed-in user with a name starts on Home: the pager on the canvas, the name on top. */
    @Test
    fun signedInUserStartsOnHome() {
        val home = startOnHome()
        AuthScreens.waitFor { home.childFragmentManager.fragments.any { it is NewNoteFragment } }
        val pager = home.views.pager
        assertTrue(pager.adapter is MainPagerAdapter)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(HomeSection.CANVAS.position, pager.currentItem)
        AuthScreens.waitFor { home.views.txtInbox.text.toString() == "Hu" }
    }

    /** Job 34: the profile button opens the profile menu. */
    @Test
    fun profileButtonOpensProfileMenu() {
        val home = startOnHome()
        // The button ignores taps within a second of the last one (the clock starts near 0).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        home.views.btnProfile.performClick()
        AuthScreens.waitFor { home.childFragmentManager.findFragmentByTag("ProfileBottomSheet") is ProfileBottomSheet }
    }

    /**
     * Job 45: without the ads-free benefit the remove-ads button shows; a user who has not unlocked
     * perks by adding friends is offered that free unlock.
     */
    @Test
    fun removeAdsButtonOpensAdsFreeOffer() {
        val home = startOnHome()
        AuthScreens.waitFor { home.views.btnRemoveAds.visibility == View.VISIBLE }
        home.views.btnRemoveAds.performClick()
        AuthScreens.waitFor { home.childFragmentManager.fragments.any { it is DiamondFreeUnlockBottomSheet } }
    }

    /** The inbox button turns the pager to the inbox; back returns to the canvas instead of leaving. */
    @Test
    fun backFromInboxReturnsToCanvas() {
        val home = startOnHome()
        home.views.btnInbox.performClick()
        AuthScreens.idle()
        assertEquals(HomeSection.INBOX.position, home.views.pager.currentItem)
        home.requireActivity().onBackPressedDispatcher.onBackPressed()
        AuthScreens.waitFor { home.views.pager.currentItem == HomeSection.CANVAS.position }
        assertEquals(R.id.homeFragment, Navigation.findNavController(home.requireActivity(), R.id.nav_host_fragment).currentDestination?.id)
    }
}
