package app.notes

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.MotionEvent
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import app.component.BaseApplication
import app.dralavia.entity.DralaVia
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import me.valnerix.component.DrawView
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 18: a drawing made on DrawView is uploaded and sent to a partner, whose last note then points at it. */
@RunWith(RobolectricTestRunner::class)
class SendNoteTest {
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()

    /** The app's own SketchNoteUseCase, from the running component. */
    private fun sketchNotes(): SketchNoteUseCase {
        val component = app.generatedComponent()
        val field = component.javaClass.getDeclaredField("sketchNoteUseCaseProvider")
        field.isAccessible = true
        return (field.get(component) as javax.inject.Provider<*>).get() as SketchNoteUseCase
    }

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun drawingSentToPartnerIsStoredAsTheirLastNote() = runBlocking {
        val sender = FirebaseAuth.getInstance()
            .createUserWithEmailAndPassword("h2-${UUID.randomUUID()}@example.com", "secret1").await().user!!.uid
        val partner = "partner-${UUID.randomUUID()}"
        val db = FirebaseFirestore.getInstance()
        db.collection("profiles").document(sender)
            .set(mapOf("partners" to mapOf(partner to mapOf("partnerType" to "partner")))).await()
        app.getSharedPreferences("SESSION", 0).edit().putString("USER_ID", sender).commit()
        val drawView = DrawView(app, Robolectric.buildAttributeSet().build())
        drawView.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        drawView.layout(0, 0, 1000, 1000)
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_UP to 900f)) {
            drawView.onTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        }
        // The finished stroke went into the drawing as an undoable step.
        assertFalse(drawView.isUndoEmpty())
        val drawing = drawView.getFlattenedBitmap()!!

        val useCase = sketchNotes()
        val urls = useCase.saveDrawing(drawing)
        val note = DralaVia(UUID.randomUUID().toString(), 0, null, null, null, null, null,
            null, null, "partner", null, null, false, 1L, false, false, false, false, true)
        val response = useCase.createNote(urls, note, listOf(partner))

        val noteId = response.notes.single().noteId
        val last = db.collection("profiles").document(partner).collection("lastNotes")
            .document(sender).get().await().data!!
        assertEquals(noteId, last["noteId"])
        val stored = db.collection("notes").document(noteId).get().await().data!!
        assertEquals(sender, stored["senderFirebaseId"])
        assertEquals(urls.drawing, stored["drawingUrl"])
        // A free user's square drawing is uploaded scaled down to 756 px.
        val image = BitmapFactory.decodeFile(File(Uri.parse(urls.drawing).path!!).path)
        assertEquals(756, image.width)
    }
}
