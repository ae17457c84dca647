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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Diamond paywall sheets (jobs 42, 45) as DiamondModalManager opens them on the running app. */
@RunWith(RobolectricTestRunner::class)
class MonetisationScreensTest {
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
}
