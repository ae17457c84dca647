package app.notes

import androidx.lifecycle.ViewModelProvider
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.fragment.DrawScreen
import me.valnerix.noteit.presentation.viewmodel.NotesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 18: Hu (signed up, named, linked with Pat) draws on Home's canvas and presses send: the
 * drawing is queued as a pending note (Room), the queue uploads it and creates the note, and Pat's
 * inbox lists it.
 */
@RunWith(RobolectricTestRunner::class)
class SendNoteTest {
    @After
    fun tearDown() = AuthScreens.cleanUp()

    @Test
    fun drawingSentFromHomeIsQueuedAndReachesThePartnersInbox() {
        var hu = ""
        val home = AuthScreens.startOnHome { hu = it }
        val canvas = DrawScreen.of(home)
        val queue = ViewModelProvider(home.requireActivity())[NotesViewModel::class.java].pendingNotes
        val queued = mutableSetOf<String>()
        queue.observeForever { notes -> notes.forEach { queued += it.id } }

        DrawScreen.stroke(canvas)
        canvas.binding.mainButtons.getBtnMain().performClick()
        AuthScreens.waitFor { queued.isNotEmpty() && queue.value.isNullOrEmpty() }

        var inbox = emptyList<Map<String, Any?>>()
        @Suppress("UNCHECKED_CAST")
        AuthScreens.asUser("Pat") { inbox = AuthScreens.call("getInboxV4", mapOf("appVersion" to 176))["data"] as List<Map<String, Any?>> }
        assertEquals(listOf(hu), inbox.map { it["userId"] })
        assertEquals(1, queued.size)
    }
}
