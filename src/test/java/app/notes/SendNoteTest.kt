package app.notes

import android.media.MediaRecorder
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.video.VideoRecorder
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.fragment.DrawScreen
import me.valnerix.noteit.presentation.fragment.NewNoteFragment
import me.valnerix.noteit.presentation.viewmodel.NotesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaRecorder

/**
 * Job: Hu (signed up, named, linked with Pat) draws on Home's canvas and presses send: the
 * drawing is queued as a pending note (Room), the queue uploads it and creates the note, and Pat's
 * inbox lists it.
 */
@RunWith(RobolectricTestRunner::class)
class SendNoteTest {
    @After
    fun tearDown() = AuthScreens.cleanUp()

    @Test
    fun drawingSentFromHomeIsQueuedAndReachesThePartnersInbox() = sendDrawing { }

    /** The stroke starts the drawing's video (Robolectric's MediaRecorder records no frames); the send stops it. */
    @Test
    fun strokeRecordsTheDrawingUntilItIsSent() {
        lateinit var recorder: ShadowMediaRecorder
        sendDrawing { canvas ->
            recorder = recorderOf(canvas)
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
            assertEquals(canvas.binding.drawView.width, recorder.videoWidth)
        }
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.state)
    }

    /** A discarded drawing's recording ends with it; the next stroke records a new one. */
    @Test
    fun trashedDrawingsRecordingEndsAndTheNextStrokeStartsANewOne() {
        val canvas = DrawScreen.of(AuthScreens.startOnHome())
        DrawScreen.stroke(canvas)
        val trashed = recorderOf(canvas)
        canvas.binding.mainButtons.getBtnRight().performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AuthScreens.idle()
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, trashed.state)

        DrawScreen.stroke(canvas)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorderOf(canvas).state)
    }

    private fun recorderOf(canvas: NewNoteFragment): ShadowMediaRecorder = shadowOf(VideoRecorder::class.java
        .getDeclaredField("recorder").apply { isAccessible = true }.get(canvas.videoRecorder) as MediaRecorder)

    /** Hu draws a stroke ([drawn] sees the screen then), sends, and the note reaches Pat's inbox. */
    private fun sendDrawing(drawn: (NewNoteFragment) -> Unit) {
        var hu = ""
        val home = AuthScreens.startOnHome { hu = it }
        val canvas = DrawScreen.of(home)
        val queue = ViewModelProvider(home.requireActivity())[NotesViewModel::class.java].pendingNotes
        val queued = mutableSetOf<String>()
        queue.observeForever { notes -> notes.forEach { queued += it.id } }

        DrawScreen.stroke(canvas)
        drawn(canvas)
        canvas.binding.mainButtons.getBtnMain().performClick()
        AuthScreens.waitFor { queued.isNotEmpty() && queue.value.isNullOrEmpty() }

        var inbox = emptyList<Map<String, Any?>>()
        @Suppress("UNCHECKED_CAST")
        AuthScreens.asUser("Pat") { inbox = AuthScreens.call("getInboxV4", mapOf("appVersion" to 176))["data"] as List<Map<String, Any?>> }
        assertEquals(listOf(hu), inbox.map { it["userId"] })
        assertEquals(1, queued.size)
    }
}
