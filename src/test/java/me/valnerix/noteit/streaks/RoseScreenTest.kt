package me.valnerix.noteit.streaks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.test.core.app.ApplicationProvider
import app.prefs.PrefsHelper
import app.prefs.UserPreferences
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import java.util.UUID
import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.DiamondRepairBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.GetRepairsBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.RepairBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.RepairedBottomSheet
import me.valnerix.noteit.presentation.fragment.RoseFragment
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rose screen (job 29) and its repair controller (job 30) in the running app's nav host, down
 * to the server stand-in's scorestreaks and entitlements.
 */
@RunWith(RobolectricTestRunner::class)
class RoseScreenTest {
    private lateinit var activity: MainActivity
    private lateinit var me: String
    private val partner = "partner-" + UUID.randomUUID()
    private val db get() = FirebaseFirestore.getInstance()
    private val streakId get() = if (me < partner) "${me}_$partner" else "${partner}_$me"

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
        activity.windowManager.removeViewImmediate(activity.window.decorView)
    }

    /**
     * A signed-in user with one partner, the given repairs and a broken streak of 9 with that
     * partner; [subscribed] as the server last told the app.
     */
    private fun openRose(repairs: Int, subscribed: Boolean = false): RoseFragment {
        UserPreferences(PrefsHelper.getNamedPreferences(ApplicationProvider.getApplicationContext(), "DEFAULT"))
            .setUserSubscribedBackend(subscribed)
        activity = AuthScreens.launch()
        me = FirebaseAuth.getInstance().createUserWithEmailAndPassword("h6-${UUID.randomUUID()}@test.io", "secret12").result.user!!.uid
        PrefsHelper.getNamedPreferences(activity, "SESSION").edit().putString("USER_ID", me).commit()
        UserPreferences(PrefsHelper.getNamedPreferences(ApplicationProvider.getApplicationContext(), "DEFAULT")).currentTimelineFriendId = partner
        FirebaseFunctions.getInstance().getHttpsCallable("getUserMeV2").call(null).result
        val profile = db.collection("profiles").document(me).get().result.data!!
        profile["partners"] = mapOf(partner to mapOf("partnerType" to "partner"))
        @Suppress("UNCHECKED_CAST")
        (profile["entitlements"] as MutableMap<String, Any?>)["streakRepairs"] = repairs
        db.collection("profiles").document(me).set(profile)
        db.collection("scorestreaks").document(streakId).set(mapOf("streakCount" to 2, "lastBrokenStreakCount" to 9))
        // Home loads the profile before the rose screen opens.
        val profiles = ViewModelProvider(activity)[ProfileViewModel::class.java]
        profiles.profileLiveData.observe(activity) {}
        profiles.fetchProfile()
        AuthScreens.waitFor { profiles.profileLiveData.value?.entitlements?.streakRepairs?.toInt() == repairs }

        // Nothing in the app opens the rose screen yet: the test gives it a destination of its own.
        val nav = AuthScreens.navHost(activity).navController
        val destination = FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
            .apply { id = View.generateViewId(); setClassName(RoseFragment::class.java.name) }
        nav.graph.addDestination(destination)
        val rose = AuthScreens.open(activity, destination.id) as RoseFragment
        AuthScreens.waitFor { rose.binding.btnRepair.visibility == View.VISIBLE }
        return rose
    }

    private inline fun <reified T : Fragment> sheet(rose: RoseFragment): T? {
        AuthScreens.idle()
        return rose.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
    }

    @Test
    fun theRoseScreenShowsTheBrokenStreakWithThePartnerFromGetScorestreakV2() {
        val rose = openRose(repairs = 1)
        assertEquals(activity.getString(R.string.dear_text) + " 9", rose.binding.emailText.text.toString())
    }

    @Test
    fun repairThroughTheControllerRecoversTheStreakAndShowsTheRepairedSheet() {
        val rose = openRose(repairs = 1)
        rose.binding.btnRepair.performClick()
        val repair = sheet<RepairBottomSheet>(rose)!!
        repair.binding.button.performClick()
        AuthScreens.waitFor { sheet<RepairedBottomSheet>(rose) != null }

        val stored = db.collection("scorestreaks").document(streakId).get().result.data!!
        assertEquals(11, (stored["streakCount"] as Number).toInt())
        assertNull(stored["lastBrokenStreakCount"])
        @Suppress("UNCHECKED_CAST")
        val entitlements = db.collection("profiles").document(me).get().result.data!!["entitlements"] as Map<String, Any?>
        assertEquals(0, (entitlements["streakRepairs"] as Number).toInt())
    }

    @Test
    fun withNoRepairLeftTheControllerOffersTheDiamondRepairSheet() {
        val rose = openRose(repairs = 0)
        rose.binding.btnRepair.performClick()
        assertNull(sheet<RepairBottomSheet>(rose))
        // "See more" on the offer takes the user back to the main screen.
        sheet<DiamondRepairBottomSheet>(rose)!!.binding.btnSeeMore.performClick()
        AuthScreens.idle()
        assertEquals(R.id.homeFragment, AuthScreens.navHost(activity).navController.currentDestination?.id)
    }

    @Test
    fun withTheRepairBenefitButNoRepairLeftTheControllerOffersMoreRepairs() {
        val rose = openRose(repairs = 0, subscribed = true)
        rose.binding.btnRepair.performClick()
        assertNull(sheet<DiamondRepairBottomSheet>(rose))
        assertNotNull(sheet<GetRepairsBottomSheet>(rose))
    }
}
