package app.widget

import app.converter.IdList
import app.entity.PendingNote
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
    suspend fun getDralaVia(dralaViaId: String): PendingNote? = withContext(dispatcher) {
        return@withContext pendingNotesDAO.getDralaVia(dralaViaId)
    }

    suspend fun getPendingNotes(): List<PendingNote> = withContext(dispatcher) {
        return@withContext pendingNotesDAO.getAllNotes()
    }

    suspend fun clearPendingNotes() = withContext(dispatcher) {
        pendingNotesDAO.loadNotes()
    }

    suspend fun getPendingNotesStatus(): PendingNotesResult {
        val notes = pendingNotesDAO.loadNotes()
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
            // Throws before inserting when three or more notes already exist, so the note is never
            // saved in that case.
            if (isPendingLimitReached()) {
                throw IllegalStateException("Cannot have more than 3 pending notes")
            }
            val dralaVia = PendingNote(
                id = sketchNote.id,
                type = DralaViaType.UPLOAD_IMAGE.ordinal,
                eligibleFor = streakNotesIds?.let { IdList(streakNotesIds) },
                null,
                null,
                null,
                null,
                millis = mediaResult.timestamp,
                hasSingleFile = mediaResult.hasFiles(),
                fileId = downloadIds.firstOrNull() ?: "",
                fileIds = IdList(downloadIds),
                IdList(emptyList()),
                false,
                createdAt = Date().time,
                isFromGallery = sketchNote.isFromGallery,
                hasLastStreakImage = sketchNote.hasLastStreakImage,
                hasVideoRecording = sketchNote.videoRecordingPath != null,
                useVideoMusic = sketchNote.useVideoAudio,
                hasBackgroundImage = sketchNote.hasBackgroundImage
            )
            pendingNotesDAO.insertDralaVia(dralaVia)
            dralaVia
        }

    suspend fun isPendingLimitReached(): Boolean =
        pendingNotesDAO.loadNotes().size >= 3

    suspend fun deleteDralaVia(id: String) {
        withContext(dispatcher) {
            pendingNotesDAO.delete(id)
        }
    }

    suspend fun updateSyncState(isSynced: Boolean) {
        withContext(dispatcher) {
            pendingNotesDAO.updateSyncFlags(SyncFlags.toFlags(isSynced))
        }
    }

    suspend fun updateDralaVia(dralaVia: PendingNote) {
        withContext(dispatcher) {
            pendingNotesDAO.updateDralaVia(dralaVia)
        }
    }

    suspend fun editDralaVia(dralaViaId: String, editBlock: (PendingNote) -> Unit) {
        withContext(dispatcher) {
            // An unknown id leaves the block uncalled; otherwise the block changes the loaded note
            // in place before it is written back.
            pendingNotesDAO.getDralaVia(dralaViaId)?.let {
                editBlock(it)
                pendingNotesDAO.updateDralaVia(it)
            }
        }
    }

    companion object
}
