package app.notes

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.component.BaseApplication
import app.dralavia.entity.DralaVia
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import me.valnerix.noteit.AppStartTestAccess
import me.valnerix.noteit.presentation.viewmodel.NewNoteViewModel
import me.valnerix.noteit.presentation.viewmodel.NotesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.junit.After

/**
 * Job 18: a drawing sent from NewNoteViewModel is queued as a pending note; NotesViewModel starts
 * the queue and the processor uploads the image to Storage before calling createNote. createNote
 * cannot succeed here (the friend is not linked; before the createNote handler is merged the
 * callable is unknown), so the note is marked failed; a retry reuses the stored drawing url
 * instead of uploading again.
 */
@RunWith(RobolectricTestRunner::class)
class DralaViaProcessorTest {

    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The component's DralaViaProcessor binding, for a signed-in user. */
    @Suppress("UNCHECKED_CAST")
    private fun processor(app: BaseApplication): DralaViaProcessor {
        app.getSharedPreferences("SESSION", Context.MODE_PRIVATE).edit().putString("USER_ID", "drawer-1").commit()
        val component = app.generatedComponent()
        val field = component.javaClass.getDeclaredField("dralaViaProcessorProvider")
        field.isAccessible = true
        return (field.get(component) as Provider<DralaViaProcessor>).get()
    }

    private fun DralaViaProcessor.stored(): List<DralaVia> {
        var notes: List<DralaVia>? = null
        launch { notes = loadNotesFromDisk().notes }
        waitFor { notes != null }
        return notes!!
    }

    @Test
    fun queuedDrawingIsUploadedAndAFailedNoteRetriesWithoutUploadingAgain() {
        val activity = AppStartTestAccess.launch() as ComponentActivity
        val processor = processor(activity.application as BaseApplication)
        fun stored() = processor.stored()

        ViewModelProvider(activity)[NewNoteViewModel::class.java]
            .createNote(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), listOf("hello"), listOf("not-a-partner"))
        waitFor { stored().isNotEmpty() }
        assertEquals(listOf("not-a-partner"), stored().single().friendIdsToSend!!.ids)

        ViewModelProvider(activity)[NotesViewModel::class.java] // starts the queue
        waitFor { stored().single().isFailed == true }
        val failed = stored().single()
        assertNull(failed.noteId)
        val image = File(Uri.parse(failed.drawingUrl!!).path!!)
        assertTrue(image.isFile && image.path.contains("drawer-1"))
        val uploads = image.parentFile!!.list()!!.size

        var retried = false
        processor.launch { processor.retryNote(failed.id); retried = true }
        waitFor { retried }
        assertEquals(failed.drawingUrl, stored().single().drawingUrl)
        assertEquals(true, stored().single().isFailed)
        assertEquals(uploads, image.parentFile!!.list()!!.size)
    }

    @Test
    fun aFourthDrawingIsNotQueuedWhileThreeWait() {
        val processor = processor(ApplicationProvider.getApplicationContext())
        val drawing = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        val results = (1..4).map {
            var states: List<Any?>? = null
            processor.launch { states = processor.createDralaVia(drawing, null, listOf("friend")).toList() }
            waitFor { states != null }
            states!!.size
        }
        assertEquals(listOf(1, 1, 1, 0), results)
        assertEquals(3, processor.stored().map { it.id }.distinct().size)
    }
}
