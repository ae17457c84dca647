package me.valnerix.noteit

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.data.model.BenefitStatus
import app.model.AiStyle
import app.notes.StorePurchaseRepository
import app.prefs.PrefsHelper
import app.prefs.UserPreferences
import com.android.billingclient.api.Purchase
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import me.valnerix.noteit.presentation.viewmodel.AiGenerationViewModel
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.RepairViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.junit.After

/**
 * Streaks, repairs, purchases and AI drawings (jobs 22, 29, 30, 42/43, 45) through the view models
 * the running app's component builds, down to the server stand-in's Firestore and Storage.
 */
@RunWith(RobolectricTestRunner::class)
class StreaksAndPurchasesTest {
    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    private val partner = "partner-" + UUID.randomUUID()
    private lateinit var me: String
    private lateinit var activity: Activity

    private val db get() = FirebaseFirestore.getInstance()
    private val prefs get() = UserPreferences(PrefsHelper.getNamedPreferences(ApplicationProvider.getApplicationContext(), "DEFAULT"))
    private val streakId get() = if (me < partner) "${me}_$partner" else "${partner}_$me"

    /** Starts the app, signs a new user in with one partner and the given entitlements. */
    private fun start(entitlements: Map<String, Int> = emptyMap(), streak: Map<String, Any?>? = null) {
        // Signed out, the app starts on the landing screen; the user signs in afterwards.
        FirebaseAuth.getInstance().signOut()
        activity = AppStartTest.launch()
        me = FirebaseAuth.getInstance().createUserWithEmailAndPassword("h7-${UUID.randomUUID()}@test.io", "secret12")
            .result.user!!.uid
        PrefsHelper.getNamedPreferences(activity, "SESSION").edit().putString("USER_ID", me).commit()
        prefs.currentTimelineFriendId = partner
        FirebaseFunctions.getInstance().getHttpsCallable("getUserMeV2").call(null).result
        val profile = db.collection("profiles").document(me).get().result.data!!
        profile["partners"] = mapOf(partner to mapOf("partnerType" to "partner"))
        @Suppress("UNCHECKED_CAST")
        (profile["entitlements"] as MutableMap<String, Any?>).putAll(entitlements)
        db.collection("profiles").document(me).set(profile)
        if (streak != null) db.collection("scorestreaks").document(streakId).set(streak)
    }

    private inline fun <reified T : androidx.lifecycle.ViewModel> viewModel(key: String = T::class.java.name) =
        ViewModelProvider(activity as androidx.activity.ComponentActivity)[key, T::class.java]

    private fun <T> await(live: LiveData<T>, until: (T?) -> Boolean = { it != null }): T? {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until(live.value)) return live.value
            Thread.sleep(10)
        }
        return live.value
    }

    private fun entitlement(name: String): Number? =
        @Suppress("UNCHECKED_CAST")
        (db.collection("profiles").document(me).get().result.data!!["entitlements"] as Map<String, Any?>)[name] as Number?

    @Test
    fun lastBrokenStreakIsShownFromTheServer() {
        start(streak = mapOf("streakCount" to 2, "lastBrokenStreakCount" to 12))
        val home = viewModel<HomeViewModel>()
        home.loadPushContacts()
        val streak = await(home.dismissLiveData)!!
        assertEquals(12, streak.value)
        assertEquals(streakId, streak.id)
    }

    @Test
    fun repairUsesOneRepairAndRecoversTheStreak() {
        start(mapOf("streakRepairs" to 1), mapOf("streakCount" to 2, "lastBrokenStreakCount" to 12))
        val repair = viewModel<RepairViewModel>()
        repair.recover(streakId)
        assertNotNull(await(repair.result))
        val stored = db.collection("scorestreaks").document(streakId).get().result.data!!
        assertEquals(14, (stored["streakCount"] as Number).toInt())
        assertNull(stored["lastBrokenStreakCount"])
        assertEquals(0, entitlement("streakRepairs")!!.toInt())
    }

    @Test
    fun repairWithNoRepairLeftLeavesTheStreakBroken() {
        start(mapOf("streakRepairs" to 0), mapOf("streakCount" to 2, "lastBrokenStreakCount" to 12))
        val repair = viewModel<RepairViewModel>()
        repair.recover(streakId)
        assertNull(await(repair.result) { false })
        val stored = db.collection("scorestreaks").document(streakId).get().result.data!!
        assertEquals(12, (stored["lastBrokenStreakCount"] as Number).toInt())
    }

    @Test
    fun withoutPlayStoreNothingIsPaidAndATestPurchaseGrantsRepairs() {
        start()
        val billing = viewModel<BillingViewModel>()
        billing.startObservers()
        assertEquals(BenefitStatus.noBenefits(), await(billing.productUiStateLive))

        // The test's own purchase, handed to the app's purchase processing as Play would.
        val token = "token-" + UUID.randomUUID()
        val purchase = Purchase("{\"orderId\":\"GPA.test\",\"packageName\":\"me.valnerix.noteit\",\"productId\":\"get_repairs.3\"," +
            "\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"$token\",\"quantity\":1,\"acknowledged\":false}", "test")
        val repository = BillingViewModel::class.java.getDeclaredField("billingUseCases")
            .apply { isAccessible = true }.get(billing) as StorePurchaseRepository
        runBlocking { repository.processPurchase(purchase, "get_repairs.3", consume = true).toList() }
        assertEquals(3, entitlement("streakRepairs")!!.toInt())
        assertNotNull(db.collection("purchases").document(token).get().result.data)
    }

    @Test
    fun benefitsFollowSubscriptionThenFriendsUnlock() {
        start()
        prefs.isUnlockedFeaturesAddingFriends = true
        val unlocked = viewModel<BillingViewModel>("unlocked").apply { startObservers() }
        // Ad-free as the banner-ads flag says, and every free perk except repairs.
        val perks = await(unlocked.productUiStateLive)!!
        assertEquals(BenefitStatus.fromFeatureFlag(perks.adsFree), perks)
        prefs.setUserSubscribedBackend(true)
        val subscribed = viewModel<BillingViewModel>("subscribed").apply { startObservers() }
        assertEquals(BenefitStatus.allBenefits(), await(subscribed.productUiStateLive))
    }

    @Test
    fun aiGenerationUsesOneDrawingAndStoresTheImage() {
        start(mapOf("aiDrawings" to 1))
        val ai = viewModel<AiGenerationViewModel>()
        ai.generateImage(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), AiStyle.getAllStyles()[1])
        assertNotNull(await(ai.generatedImage))
        assertEquals(0, entitlement("aiDrawings")!!.toInt())
        val dir = File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase-storage")
        assertEquals(1, dir.walk().count { it.isFile && it.path.contains("$me/aiGenerated/") })
    }
}
