package me.valnerix.noteit.streaks

import androidx.test.core.app.ApplicationProvider
import app.prefs.PrefsHelper
import app.prefs.UserPreferences
import app.ui.util.DiamondModalManager
import com.google.firebase.auth.FirebaseAuth
import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.DiamondFreeUnlockBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.DiamondGenericBottomSheet
import androidx.lifecycle.ViewModelProvider
import app.core.Event
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import java.util.UUID
import me.valnerix.noteit.presentation.bottomsheet.DiamondRepairBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.DiscountBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.GetAiGenerationsBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.GetRepairsBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.GiftPartnerBottomSheet
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import me.valnerix.noteit.presentation.bottomsheet.RepairBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.RepairedBottomSheet
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.RepairViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import me.valnerix.noteit.AppStartTestAccess

/** The Diamond paywall sheets (jobs 42, 45) and the repair sheets (job 30) on the running app. */
@RunWith(RobolectricTestRunner::class)
class MonetisationScreensTest {
    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    private lateinit var activity: MainActivity
    private val prefs get() = UserPreferences(PrefsHelper.getNamedPreferences(ApplicationProvider.getApplicationContext(), "DEFAULT"))

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun stickersOpenTheFreeUnlockSheetUntilFriendsUnlockThenThePaywallWhoseBuyDoesNothingWithoutPlay() {
        activity = AuthScreens.launch()
        val manager = DiamondModalManager(activity.supportFragmentManager, prefs)

        manager.showDiamondModal("stickers")
        AuthScreens.idle()
        val free = activity.supportFragmentManager.findFragmentByTag("stickers") as DiamondFreeUnlockBottomSheet
        assertEquals(activity.getString(R.string.you_have_discovered_a_premium_feature).lowercase(), free.binding.messageText.text)
        free.dismiss()
        AuthScreens.idle()

        prefs.isUnlockedFeaturesAddingFriends = true
        manager.showDiamondModal("stickers")
        AuthScreens.idle()
        val paywall = activity.supportFragmentManager.findFragmentByTag("stickers") as DiamondGenericBottomSheet
        assertEquals(activity.getString(R.string.discover_stickers_fnc_diamBottomSheet_title), paywall.binding.titleText.text)
        // No Play Store: the product has no details, so no purchase screen starts and the sheet stays.
        paywall.binding.btnBuy.performClick()
        AuthScreens.idle()
        assertTrue(paywall.isAdded)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theAiGenerationsPackSheetStartsNoPurchaseWithoutPlay() {
        activity = AuthScreens.launch()
        val sheet = GetAiGenerationsBottomSheet()
        sheet.show(activity.supportFragmentManager, "GetAiGenerationsBottomSheet")
        AuthScreens.idle()
        sheet.binding.button.performClick()
        AuthScreens.idle()
        assertTrue(sheet.isAdded)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    private val db get() = FirebaseFirestore.getInstance()
    private val partner = "partner-" + UUID.randomUUID()

    /** Signs a new user in with one partner, [repairs] streak repairs and a broken streak of 12 with them. */
    private fun signedInWithBrokenStreak(repairs: Int): String {
        activity = AuthScreens.launch()
        val me = FirebaseAuth.getInstance().createUserWithEmailAndPassword("h3-${UUID.randomUUID()}@test.io", "secret12").result.user!!.uid
        PrefsHelper.getNamedPreferences(activity, "SESSION").edit().putString("USER_ID", me).commit()
        prefs.currentTimelineFriendId = partner
        FirebaseFunctions.getInstance().getHttpsCallable("getUserMeV2").call(null).result
        val profile = db.collection("profiles").document(me).get().result.data!!
        profile["partners"] = mapOf(partner to mapOf("partnerType" to "partner"))
        @Suppress("UNCHECKED_CAST")
        (profile["entitlements"] as MutableMap<String, Any?>)["streakRepairs"] = repairs
        db.collection("profiles").document(me).set(profile)
        val streakId = if (me < partner) "${me}_$partner" else "${partner}_$me"
        db.collection("scorestreaks").document(streakId).set(mapOf("streakCount" to 2, "lastBrokenStreakCount" to 12))
        return streakId
    }

    @Test
    fun theRepairSheetUsesARepairThenAsksForTheRepairedSheetWhichShowsTheStreak() {
        val streakId = signedInWithBrokenStreak(repairs = 1)
        val home = ViewModelProvider(activity)[HomeViewModel::class.java]
        home.loadPushContacts()
        AuthScreens.waitFor { home.dismissLiveData.value != null }

        val sheet = RepairBottomSheet()
        sheet.show(activity.supportFragmentManager, "RepairBottomSheet")
        AuthScreens.idle()
        sheet.binding.button.performClick()
        AuthScreens.waitFor { !sheet.isAdded }

        val stored = db.collection("scorestreaks").document(streakId).get().result.data!!
        assertEquals(14, (stored["streakCount"] as Number).toInt())
        val repair = ViewModelProvider(activity)[RepairViewModel::class.java]
        assertEquals(uimodel.RepairIntent.STREAK_REPAIRED_MODAL, repair.sheetRequests.value?.peekContent())

        val repaired = RepairedBottomSheet()
        repaired.show(activity.supportFragmentManager, "RepairedBottomSheet")
        AuthScreens.waitFor { repaired.binding.bodyText.text.isNotEmpty() }
        assertEquals("14", repaired.binding.bodyText.text.toString())
    }

    @Test
    fun theGiftSheetNamesThePartnerAndWithoutPlayKeepsTheGiftPending() {
        signedInWithBrokenStreak(repairs = 0)
        db.collection("profiles").document(partner).set(mapOf("firstName" to "Ana"))
        prefs.giftFriendId = partner
        ViewModelProvider(activity)[ProfileViewModel::class.java].refreshProfile()

        val sheet = GiftPartnerBottomSheet()
        sheet.show(activity.supportFragmentManager, "GiftPartnerBottomSheet")
        val title = activity.getString(R.string.gift_diamond_title_placeholder, "Ana")
        AuthScreens.waitFor { sheet.binding.bodyText.text.toString() == title }
        sheet.binding.btnBuy.performClick()
        AuthScreens.idle()
        assertTrue(sheet.isAdded)
        assertEquals(partner, prefs.giftFriendId)
    }

    @Test
    fun theGetRepairsSheetOffersMoreRepairsToAUserWhoHasSomeAndWithoutPlayBuysNothing() {
        signedInWithBrokenStreak(repairs = 2)
        ViewModelProvider(activity)[ProfileViewModel::class.java].refreshProfile()

        val sheet = GetRepairsBottomSheet()
        sheet.show(activity.supportFragmentManager, "GetRepairsBottomSheet")
        val more = activity.getString(R.string.GET_MORE_REPAIRS)
        AuthScreens.waitFor { sheet.binding.detailView.text.toString() == more }
        sheet.binding.button.performClick()
        AuthScreens.idle()
        assertTrue(sheet.isAdded)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theDiscountSheetClosesItselfWhileNoDiscountIsOn() {
        activity = AuthScreens.launch()
        val sheet = DiscountBottomSheet()
        sheet.show(activity.supportFragmentManager, "DiscountBottomSheet")
        AuthScreens.idle()
        assertTrue(!sheet.isAdded)
    }

    @Test
    fun withNoRepairLeftTheDiamondRepairSheetOffersDiamondAndLeadsToTheDiamondOffer() {
        signedInWithBrokenStreak(repairs = 0)
        val sheet = DiamondRepairBottomSheet()
        sheet.show(activity.supportFragmentManager, "DiamondRepairBottomSheet")
        AuthScreens.idle()
        // Opened without a description, it shows the generic repair offer.
        assertEquals(activity.getString(R.string.diamonds_repair_description_3), sheet.binding.txtDescription.text.toString())

        sheet.binding.btnSeeMore.performClick()
        AuthScreens.idle()
        assertTrue(!sheet.isAdded)
        val repair = ViewModelProvider(activity)[RepairViewModel::class.java]
        assertEquals(uimodel.RepairIntent.OPEN_DIAMOND_BOTTOM_SHEET, repair.sheetRequests.value?.peekContent())
    }
}
