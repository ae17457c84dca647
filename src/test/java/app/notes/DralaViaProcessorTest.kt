package app.notes

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.component.BaseApplication
import app.dralavia.entity.DralaVia
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 18: a drawing is queued as a pending note and the processor uploads its image to Storage
 * before calling createNote. createNote cannot succeed here (the friend is not linked; before the
 * createNote handler is merged the callable is unknown), so the note is marked failed; a retry
 * reuses the stored drawing url instead of uploading again.
 */
@RunWith(RobolectricTestRunner::class)
class DralaViaProcessorTest {
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Suppress("UNCHECKED_CAST")
    private val processor: DralaViaProcessor = app.generatedComponent().let { component ->
        val field = component.javaClass.getDeclaredField("dralaViaProcessorProvider")
        field.isAccessible = true
        (field.get(component) as Provider<DralaViaProcessor>).get()
    }

    private fun run(block: suspend () -> Unit) {
        val job = processor.launch { block() }
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (job.isCompleted) return
            Thread.sleep(20)
        }
        throw AssertionError("processor did not finish")
    }

    private fun stored(): List<DralaVia> {
        var notes: List<DralaVia> = emptyList()
        run { notes = processor.loadNotesFromDisk().notes }
        return notes
    }

    @Test
    fun queuedDrawingIsUploadedAndAFailedNoteRetriesWithoutUploadingAgain() {
        app.getSharedPreferences("SESSION", Context.MODE_PRIVATE).edit().putString("USER_ID", "drawer-1").commit()
        val drawing = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)

        run { processor.createDralaVia(drawing, listOf("hello"), listOf("not-a-partner")).collect() }
        val queued = stored().single()
        assertNull(queued.drawingUrl)
        assertEquals(listOf("not-a-partner"), queued.friendIdsToSend!!.ids)

        run { processor.conductPendingNotes() }
        val failed = stored().single()
        assertEquals(true, failed.isFailed)
        assertNull(failed.noteId)
        val image = File(Uri.parse(failed.drawingUrl!!).path!!)
        assertTrue(image.isFile)
        assertTrue(image.path.contains("drawer-1"))
        val uploads = image.parentFile!!.list()!!.size

        run { processor.retryNote(failed.id) }
        val retried = stored().single()
        assertEquals(failed.drawingUrl, retried.drawingUrl)
        assertEquals(true, retried.isFailed)
        assertEquals(uploads, image.parentFile!!.list()!!.size)
        assertNotNull(processor.getPendingNotesState().value.single().drawingUrl)
    }
}
