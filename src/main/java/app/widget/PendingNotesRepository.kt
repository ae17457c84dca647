/*
 * Keeps the queue of pending notes in the DAO, capped at three entries. Most calls switch to the
 * injected dispatcher. saveDralaVia checks the cap, then builds a pending record from the sketch
 * note, its media result and the recipient ids, and inserts it. Callers can then read the oldest
 * entry with getNext, edit entries with update or updateById, or remove them one by one or all
 * together.
 */
package app.widget

import app.avatar.IdList
import app.dralavia.entity.DralaVia as PendingNote
import app.sync.SyncFlags
import app.data.model.Media
import app.data.model.SketchNote
import app.model.DralaViaType
import app.model.PendingNotesResult
import app.dralavia.DralaViaDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Date

class PendingNotesRepository(private val pendingNotesDAO: DralaViaDao,
                             private val dispatcher: CoroutineDispatcher) {
    suspend fun getById(dralaViaId: String): PendingNote? = withContext(dispatcher) {
        return@withContext pendingNotesDAO.getById(dralaViaId)
    }

    suspend fun getAll(): List<PendingNote> = withContext(dispatcher) {
        return@withContext pendingNotesDAO.getAll()
    }

    suspend fun getNext(): PendingNote? = withContext(dispatcher) {
        return@withContext pendingNotesDAO.getOldestPending()
    }

    /**
     * The count is the size of the whole list loaded by getAll.
     */
    suspend fun getCount(): Int = withContext(dispatcher) {
        return@withContext pendingNotesDAO.getAll().size
    }

    suspend fun clearPendingNotes() = withContext(dispatcher) {
        pendingNotesDAO.deleteAll()
    }

    /**
     * The flag is true once three or more notes are stored: two notes give false, three give true.
     */
    suspend fun getPendingNotesStatus(): PendingNotesResult {
        val notes = pendingNotesDAO.getAll()
        // allow only 3 pending notes and show their status on the layout
        return PendingNotesResult(notes.size >= 3, notes)
    }

    suspend fun saveDralaVia(
        sketchNote: SketchNote,
        streakNotesIds: List<String>?,
        mediaResult: Media,
        downloadIds: List<String>
    ): PendingNote =
        withContext(dispatcher) {
            // The cap is checked before anything is built. With three notes already stored the
            // call throws IllegalStateException and inserts nothing.
            if (isPendingLimitReached()) {
                throw IllegalStateException("Cannot have more than 3 pending notes")
            }
            // The record reuses the sketch note's id and starts in the UPLOAD_IMAGE state, stored
            // as that constant's ordinal. The first download id becomes the partner id and is also
            // kept in the full friend id list. createdAt holds the current time in epoch
            // milliseconds.
            val dralaVia = PendingNote(
                id = sketchNote.id,
                state = DralaViaType.UPLOAD_IMAGE.ordinal,
                textInputs = streakNotesIds?.let { IdList(streakNotesIds) },
                null,
                null,
                null,
                null,
                videoDuration = mediaResult.timestamp,
                isVideoCriteriaMet = mediaResult.hasFiles(),
                partnerIdToSend = downloadIds.firstOrNull() ?: "",
                friendIdsToSend = IdList(downloadIds),
                IdList(emptyList()),
                false,
                createdAt = Date().time,
                isFromCameraRoll = sketchNote.isFromGallery,
                isLastStreakImage = sketchNote.hasLastStreakImage,
                isVideoRecording = sketchNote.videoRecordingPath != null,
                useVideoAudio = sketchNote.useVideoAudio,
                hasImage = sketchNote.hasBackgroundImage
            )
            pendingNotesDAO.insert(dralaVia)
            // The caller gets back the same object that was passed to insert.
            dralaVia
        }

    /**
     * Uses the same threshold of three as getPendingNotesStatus, so both agree on when the queue
     * is full.
     */
    suspend fun isPendingLimitReached(): Boolean =
        pendingNotesDAO.getAll().size >= 3

    suspend fun delete(id: String) {
        withContext(dispatcher) {
            pendingNotesDAO.delete(id)
        }
    }

    suspend fun setAllFailed(failed: Boolean) {
        withContext(dispatcher) {
            // The boolean passes through SyncFlags.toFlags before it reaches the DAO.
            pendingNotesDAO.setAllFailed(SyncFlags.toFlags(failed))
        }
    }

    suspend fun update(dralaVia: PendingNote) {
        withContext(dispatcher) {
            pendingNotesDAO.update(dralaVia)
        }
    }

    /**
     * The read, the in-place edit and the write-back all happen in one dispatcher block. If no row
     * matches the id, editBlock never runs and nothing is written.
     */
    suspend fun updateById(dralaViaId: String, editBlock: PendingNote.() -> Unit) {
        withContext(dispatcher) {
            pendingNotesDAO.getById(dralaViaId)?.let {
                editBlock(it)
                pendingNotesDAO.update(it)
            }
        }
    }

    companion object
}
