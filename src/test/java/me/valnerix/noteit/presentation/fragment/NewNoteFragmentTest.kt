package me.valnerix.noteit.presentation.fragment

import android.os.Looper
import android.view.MotionEvent
import android.view.View.MeasureSpec
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import me.valnerix.noteit.AppStartTestAccess

/** Job: on the draw-and-send screen, a drawing is sent to the selected partner and lands as their last note. */
@RunWith(RobolectricTestRunner::class)
class NewNoteFragmentTest {

    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun drawingSentFromScreenBecomesPartnersLastNote() = runBlocking {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sender = FirebaseAuth.getInstance()
            .createUserWithEmailAndPassword("h2b-${UUID.randomUUID()}@example.com", "secret1").await().user!!.uid
        val partner = "partner-${UUID.randomUUID()}"
        val db = FirebaseFirestore.getInstance()
        db.collection("profiles").document(sender)
            .set(mapOf("partners" to mapOf(partner to mapOf("partnerType" to "partner")))).await()
        activity.getSharedPreferences("SESSION", 0).edit().putString("USER_ID", sender).commit()
        ViewModelProvider(activity)[HomeViewModel::class.java].setSelectedIds(listOf(partner))

        val fragment = NewNoteFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val drawView = fragment.binding.drawView
        drawView.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        drawView.layout(0, 0, 1000, 1000)
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_UP to 900f)) {
            drawView.onTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        }
        fragment.binding.mainButtons.getBtnMain().performClick()

        val last = db.collection("profiles").document(partner).collection("lastNotes").document(sender)
        var noteId: Any? = null
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            noteId = last.get().await().data?.get("noteId")
            if (noteId != null) break
            Thread.sleep(20)
        }
        assertNotNull("no note reached the partner", noteId)
        val stored = db.collection("notes").document(noteId as String).get().await().data!!
        assertEquals(sender, stored["senderFirebaseId"])
    }
}
