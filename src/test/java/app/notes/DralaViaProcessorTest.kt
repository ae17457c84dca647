package app.notes

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.model.NoteWithTags
import java.io.File
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.fragment.DrawScreen
import me.valnerix.noteit.presentation.viewmodel.NotesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The send's pending-notes queue (DralaViaProcessor) from Home's canvas: a note the server refuses
 * stays queued as failed, with its drawing uploaded; at most three notes wait, so a fourth send is
 * not queued; the next start sends the waiting notes without uploading their drawings again.
 */
@RunWith(RobolectricTestRunner::class)
class DralaViaProcessorTest {
    @After
    fun tearDown() = AuthScreens.cleanUp()

    private fun queue(activity: MainActivity): LiveData<List<NoteWithTags>> =
        ViewModelProvider(activity)[NotesViewModel::class.java].pendingNotes.also { it.observeForever {} }

    @Test
    fun refusedNotesWaitUpToThreeAndTheNextStartSendsThemWithoutUploadingAgain() {
        var hu = ""
        val home = AuthScreens.startOnHome { hu = it }
        // Pat unlinks Hu on another device; Hu's app still sends to Pat.
        AuthScreens.asUser("Pat") { AuthScreens.call("unlinkPartnerV2", mapOf("partnerFirebaseId" to hu)) }
        val canvas = DrawScreen.of(home)
        val waiting = queue(home.requireActivity() as MainActivity)
        DrawScreen.stroke(canvas)
        for (sent in 1..4) {
            canvas.binding.mainButtons.getBtnMain().performClick()
            val expected = minOf(sent, 3)
            AuthScreens.waitFor { waiting.value.orEmpty().let { it.size == expected && it.all { note -> note.isFailed } } }
        }
        repeat(20) { AuthScreens.idle() }
        assertEquals(3, waiting.value!!.size)
        // The folders of the drawings uploaded before the server refused their notes.
        val drawings = waiting.value!!.mapNotNull { it.drawingUrl }.map { File(Uri.parse(it).path!!).parentFile!! }.distinct()
        val uploads = drawings.sumOf { it.list()!!.size }

        // Linked again, Hu starts the app anew: the queue sends the three waiting notes.
        val code = (AuthScreens.call("getInviteCodeV2", null)["data"] as Map<*, *>)["code"]
        AuthScreens.asUser("Pat") { AuthScreens.call("linkPartnerV2", mapOf("code" to code)) }
        val restarted = queue(AuthScreens.launch())
        AuthScreens.waitFor { restarted.value?.isEmpty() == true }
        assertEquals(uploads, drawings.sumOf { it.list()!!.size })
        AuthScreens.asUser("Pat") { assertEquals(3, (AuthScreens.call("getInboxV4", mapOf("appVersion" to 176))["data"] as List<*>).size) }
    }
}
