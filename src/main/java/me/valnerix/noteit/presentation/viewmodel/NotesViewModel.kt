/*
 * On creation it clears the notes cache and then conducts the pending notes. Each later call
 * enqueues, refreshes, retries or publishes notes in its own coroutine.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.asLiveData
import base.BaseViewModel
import com.arthenica.ffmpegkit.FFmpegKit
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.model.NoteWithTags
import app.notes.DralaViaProcessor

/**
 * Exposes the pending-note queue and forwards each queue action to DralaViaProcessor on the
 * view model's scope.
 */
@HiltViewModel
class NotesViewModel @Inject constructor(
    private val noteCreationUseCases: DralaViaProcessor,
) : BaseViewModel() {

    val pendingNotes = noteCreationUseCases.getPendingNotesState().asLiveData()

    init {
        // Both calls run in order inside one coroutine, so the cache is cleared before conducting
        // starts.
        launch {
            noteCreationUseCases.clearNotesCache()
            noteCreationUseCases.conductPendingNotes()
        }
    }

    fun enqueueNote(dralaVia: NoteWithTags) {
        launch {
            noteCreationUseCases.enqueueDralaVia(dralaVia)

            // The FFmpeg session tied to the note is cancelled only after the note is enqueued.
            // The id is held as a string and must parse with toLong, or the call throws.
            dralaVia.ffmpegSessionId?.let {
                FFmpegKit.cancel(it.toLong())
            }
        }
    }

    fun refreshNote(dralaVia: NoteWithTags) {
        launch {
            noteCreationUseCases.refreshNote(dralaVia.cacheId)
        }
    }

    fun retryNote(cacheId: String) {
        launch {
            noteCreationUseCases.retryNote(cacheId)
        }
    }

    fun publishAndConduct() {
        launch {
            // Publishing is called before conducting again, in order within the same coroutine.
            noteCreationUseCases.publishPendingNotes()
            noteCreationUseCases.conductPendingNotes()
        }
    }
}
