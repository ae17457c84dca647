package me.valnerix.noteit.monetisation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import app.databinding.ProfileScreenBinding
import app.databinding.btnBecomeDiamond
import app.databinding.btnDown
import app.databinding.recyclerView
import app.databinding.btnNext
import app.databinding.tvHeader
import app.prefs.UserPreferences
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import java.util.UUID
import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import androidx.lifecycle.ViewModelProvider
import app.data.model.BenefitStatus
import me.valnerix.noteit.presentation.bottomsheet.DiamondBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.DiamondFreeUnlockBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.DiamondGenericBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.UnlockByAddingFriendsModal
import app.databinding.btnSeeFriends
import me.valnerix.noteit.presentation.bottomsheet.DiamondThemeBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.ThemeBottomSheet
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.ThemeViewModel
import me.valnerix.noteit.presentation.bottomsheet.GiftReceivedBottomSheet
import me.valnerix.noteit.presentation.fragment.DiamondFragment
import me.valnerix.noteit.presentation.fragment.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog

/** The Diamond screen (job 42), a received Diamond gift (job 44) and the friends unlock (job 45) on the running app. */
@RunWith(RobolectricTestRunner::class)
class DiamondScreensTest {
    private val auth get() = FirebaseAuth.getInstance()
    private var shown: MainActivity? = null

    @After
    fun signOut() {
        auth.signOut()
        shown?.let { it.windowManager.removeViewImmediate(it.window.decorView) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun call(name: String, data: Any?): Map<String, Any?> =
        FirebaseFunctions.getInstance().getHttpsCallable(name).call(data).result.data as Map<String, Any?>

    private fun signUp(name: String): String {
        auth.signOut()
        auth.createUserWithEmailAndPassword("$name-${UUID.randomUUID()}@mail.example", "secret12").result
        call("getUserMeV2", null)
        call("updateUserMeV2", mapOf("firstName" to name))
        return (call("getInviteCodeV2", null)["data"] as Map<*, *>)["code"] as String
    }

    /** Hu, linked with a partner, starts the app from the launcher (with [extras], as a push click does). */
    private fun startOnHome(extras: Intent.() -> Unit = {}, beforeStart: (String) -> Unit = {}): HomeFragment {
        val partnerCode = signUp("Pat")
        signUp("Hu")
        call("linkPartnerV2", mapOf("code" to partnerCode))
        beforeStart(auth.currentUser!!.uid)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        ShadowChoreographer.setPaused(true)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        var current: Activity? = null
        while (intent != null) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            current = Robolectric.buildActivity(type, intent).setup().get()
            val started = current
            intent = null
            AuthScreens.waitFor { shadowOf(started).nextStartedActivity?.also { intent = it } != null || started is MainActivity }
        }
        val activity = current as MainActivity
        shown = activity
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.homeFragment }
        return AuthScreens.shown(activity) as HomeFragment
    }

    private val HomeFragment.views get() = binding as ProfileScreenBinding

    /** Job 42: Home's diamond button opens the Diamond screen; subscribing starts the Play purchase, which without Play sells nothing. */
    @Test
    fun diamondButtonOpensTheDiamondScreenWhoseSubscribeStartsTheUnpaidPurchase() {
        val home = startOnHome()
        val activity = home.requireActivity() as MainActivity
        home.views.btnDiamond.performClick()
        AuthScreens.waitFor { AuthScreens.shown(activity) is DiamondFragment }
        val diamond = AuthScreens.shown(activity) as DiamondFragment
        AuthScreens.waitFor { diamond.binding.recyclerView.adapter?.itemCount == 9 }
        ShadowLog.clear()

        diamond.binding.btnBecomeDiamond.performClick()
        AuthScreens.idle()
        assertTrue(ShadowLog.getLogsForTag("BillingDataSource").any { it.msg == "no product details for subscription.diamond" })
        assertEquals(R.id.diamondFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)
        assertNull(shadowOf(activity).nextStartedActivity)

        diamond.binding.btnDown.performClick()
        AuthScreens.waitFor { Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id == R.id.homeFragment }
    }

    /** Job 44: a Diamond gift push opens the app on Home, which shows who sent the gift; next closes it. */
    @Test
    fun aReceivedGiftShowsTheGiftSheetOverHome() {
        val gift = """{"partnerFirstName":"Ana","avatarUrl":null,"avatarUrlCdn":null}"""
        val home = startOnHome(extras = {
            putExtra("NAVIGATION_TAG", "navigation.DIAMOND_GIFT")
            putExtra("navigation.DIAMOND_GIFT", gift)
        })
        val activity = home.requireActivity()
        AuthScreens.waitFor { activity.supportFragmentManager.findFragmentByTag("GiftReceivedBottomSheet") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("GiftReceivedBottomSheet") as GiftReceivedBottomSheet
        AuthScreens.idle()
        assertEquals(activity.getString(R.string.gift_received_response_header, "Ana"), sheet.binding.tvHeader.text.toString())

        sheet.binding.btnNext.performClick()
        AuthScreens.waitFor { !sheet.isAdded }
    }

    /**
     * Job 45: with five friends the perks are unlocked, so remove-ads offers Diamond itself, not the
     * free unlock; the offer's "see more" opens the Diamond screen.
     */
    @Test
    fun fiveFriendsUnlockThePerksSoRemoveAdsOffersDiamond() {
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
        AuthScreens.waitFor { prefs.isUnlockedFeaturesAddingFriends }
        AuthScreens.waitFor { home.views.btnRemoveAds.visibility == View.VISIBLE }
        home.views.btnRemoveAds.performClick()
        AuthScreens.waitFor { home.childFragmentManager.findFragmentByTag("ads_free") is DiamondGenericBottomSheet }

        // Its "see more" leads to the Diamond screen.
        (home.childFragmentManager.findFragmentByTag("ads_free") as DiamondGenericBottomSheet).binding.btnSeeMore.performClick()
        AuthScreens.waitFor { AuthScreens.shown(home.requireActivity() as MainActivity) is DiamondFragment }
    }

    /**
     * Job 42 from the theme picker: a premium theme's Diamond offer leads ("see more") to the Diamond
     * sheet, whose subscribe starts the unpaid purchase; once subscribed it just closes.
     */
    @Test
    fun themeOfferLeadsToTheDiamondSheetWhichClosesOnceSubscribed() {
        val home = startOnHome()
        val activity = home.requireActivity() as MainActivity
        val themes = ViewModelProvider(activity)[ThemeViewModel::class.java]
        themes.observeSelectedTheme()
        AuthScreens.waitFor { themes.themes.value != null }
        themes.selectThemeItem(themes.themes.value!!.first { it.id == 3 })
        val picker = ThemeBottomSheet()
        picker.show(home.childFragmentManager, "ThemeBottomSheet")
        AuthScreens.idle()
        picker.binding.btnSelect.performClick()
        AuthScreens.waitFor { picker.childFragmentManager.findFragmentByTag("DiamondThemeBottomSheet") != null }
        (picker.childFragmentManager.findFragmentByTag("DiamondThemeBottomSheet") as DiamondThemeBottomSheet).binding.btnSeeMore.performClick()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.diamondSheet }
        val host = AuthScreens.navHost(activity).childFragmentManager
        AuthScreens.waitFor { host.fragments.any { it is DiamondBottomSheet } }
        val sheet = host.fragments.filterIsInstance<DiamondBottomSheet>().single()

        ShadowLog.clear()
        sheet.binding.btnBecomeDiamond.performClick()
        AuthScreens.idle()
        assertTrue(ShadowLog.getLogsForTag("BillingDataSource").any { it.msg == "no product details for subscription.diamond" })
        assertTrue(sheet.isAdded)

        ViewModelProvider(activity)[BillingViewModel::class.java].mutableProductUiState.value = BenefitStatus.allBenefits()
        AuthScreens.idle()
        ShadowLog.clear()
        sheet.binding.btnBecomeDiamond.performClick()
        AuthScreens.waitFor { !sheet.isAdded }
        assertTrue(ShadowLog.getLogsForTag("BillingDataSource").isEmpty())
    }

    /** Job 45 before the unlock: the free-unlock offer's unlock button shows how to unlock by adding friends. */
    @Test
    fun freeUnlockOfferExplainsTheUnlockByAddingFriends() {
        val home = startOnHome()
        val activity = home.requireActivity() as MainActivity
        AuthScreens.waitFor { home.views.btnRemoveAds.visibility == View.VISIBLE }
        home.views.btnRemoveAds.performClick()
        AuthScreens.waitFor { home.childFragmentManager.findFragmentByTag("ads_free") is DiamondFreeUnlockBottomSheet }
        (home.childFragmentManager.findFragmentByTag("ads_free") as DiamondFreeUnlockBottomSheet).binding.btnUnlock.performClick()

        val host = AuthScreens.navHost(activity).childFragmentManager
        AuthScreens.waitFor { host.fragments.any { it is UnlockByAddingFriendsModal } }
        val modal = host.fragments.filterIsInstance<UnlockByAddingFriendsModal>().single()
        modal.binding.btnSeeFriends.performClick()
        AuthScreens.waitFor { !modal.isAdded }
    }
}
