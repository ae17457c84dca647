package me.valnerix.noteit

import android.graphics.Bitmap
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding.btnGenerateAi
import app.databinding.txtCount
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.util.UUID
import me.valnerix.noteit.presentation.bottomsheet.NoteitAiBottomSheet
import me.valnerix.noteit.presentation.viewmodel.AiGenerationViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** AI drawing through the AI sheet: the generate button spends one AI drawing, or offers more when none is left. */
@RunWith(RobolectricTestRunner::class)
class AiSheetTest {
    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var me: String
    private lateinit var activity: FragmentActivity

    /** Signs a new user in with the given AI drawings and opens the AI sheet on a drawing, waiting until it shows the count. */
    private fun openSheet(aiDrawings: Int): NoteitAiBottomSheet {
        FirebaseAuth.getInstance().signOut()
        FirebaseRemoteConfig.setServerValues(mapOf("aiStyles" to "anime, enhance"))
        me = FirebaseAuth.getInstance().createUserWithEmailAndPassword("s3-${UUID.randomUUID()}@test.io", "secret12")
            .result.user!!.uid
        FirebaseFunctions.getInstance().getHttpsCallable("getUserMeV2").call(null).result
        val profile = db.collection("profiles").document(me).get().result.data!!
        @Suppress("UNCHECKED_CAST")
        (profile["entitlements"] as MutableMap<String, Any?>)["aiDrawings"] = aiDrawings
        db.collection("profiles").document(me).set(profile)
        activity = AppStartTest.launch() as FragmentActivity
        ViewModelProvider(activity)[ProfileViewModel::class.java].refreshProfile()
        ai().setCurrentBitmap(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888))
        val sheet = NoteitAiBottomSheet()
        // Shown at once, so the sheet's view exists when the test goes on.
        sheet.showNow(activity.supportFragmentManager, "ai")
        idleUntil { sheet.view != null && sheet.binding.txtCount.text.startsWith("$aiDrawings ") }
        return sheet
    }

    private fun ai() = ViewModelProvider(activity)[AiGenerationViewModel::class.java]

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun aiDrawings(): Int =
        @Suppress("UNCHECKED_CAST")
        ((db.collection("profiles").document(me).get().result.data!!["entitlements"] as Map<String, Any?>)["aiDrawings"] as Number).toInt()

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        FirebaseRemoteConfig.setServerValues(emptyMap<String, Any>())
    }

    @Test
    fun generateSpendsOneDrawingAndStoresTheImage() {
        val sheet = openSheet(1)
        sheet.binding.btnGenerateAi.performClick()
        idleUntil { ai().generatedImage.value != null }
        assertNotNull(ai().generatedImage.value)
        assertEquals(0, aiDrawings())
        val dir = File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase-storage")
        assertEquals(1, dir.walk().count { it.isFile && it.path.contains("$me/aiGenerated/") })
        assertNull(sheet.childFragmentManager.findFragmentByTag("GetAiGenerationsBottomSheet"))
    }

    @Test
    fun withNoDrawingLeftTheSheetOffersMore() {
        val sheet = openSheet(0)
        sheet.binding.btnGenerateAi.performClick()
        // The sheet's own commit is run here, so the check does not wait on the looper's turn.
        idleUntil { sheet.childFragmentManager.executePendingTransactions(); sheet.childFragmentManager.findFragmentByTag("GetAiGenerationsBottomSheet") != null }
        assertNotNull(sheet.childFragmentManager.findFragmentByTag("GetAiGenerationsBottomSheet"))
        assertNull(ai().generatedImage.value)
        assertEquals(0, aiDrawings())
    }
}
