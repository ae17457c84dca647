package me.valnerix.noteit.streaks

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.prefs.PrefsHelper
import app.prefs.UserPreferences
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import java.util.UUID
import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.bottomsheet.RoseBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import me.valnerix.noteit.AppStartTestAccess

/** The rose sheet (job 29) on the running app. */
@RunWith(RobolectricTestRunner::class)
class RoseSheetTest {
    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun theRoseSheetOffersToRepairTheBrokenStreakWithThePartnerFromGetScorestreakV2() {
        val activity = AuthScreens.launch()
        val me = FirebaseAuth.getInstance().createUserWithEmailAndPassword("h3-${UUID.randomUUID()}@test.io", "secret12").result.user!!.uid
        val partner = "partner-" + UUID.randomUUID()
        PrefsHelper.getNamedPreferences(activity, "SESSION").edit().putString("USER_ID", me).commit()
        UserPreferences(PrefsHelper.getNamedPreferences(ApplicationProvider.getApplicationContext(), "DEFAULT")).currentTimelineFriendId = partner
        FirebaseFunctions.getInstance().getHttpsCallable("getUserMeV2").call(null).result
        val profile = FirebaseFirestore.getInstance().collection("profiles").document(me).get().result.data!!
        profile["partners"] = mapOf(partner to mapOf("partnerType" to "partner"))
        FirebaseFirestore.getInstance().collection("profiles").document(me).set(profile)
        val streakId = if (me < partner) "${me}_$partner" else "${partner}_$me"
        FirebaseFirestore.getInstance().collection("scorestreaks").document(streakId)
            .set(mapOf("streakCount" to 0, "lastBrokenStreakCount" to 9))

        val sheet = RoseBottomSheet()
        sheet.show(activity.supportFragmentManager, "RoseBottomSheet")
        AuthScreens.waitFor { sheet.binding.repair.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.repair) + " 9", sheet.binding.repair.text.toString())
        assertEquals(View.VISIBLE, sheet.binding.btnRepair.visibility)
    }
}
