/*
 * Uploads a recorded note video to storage under the signed-in user and the drawing, and logs the
 * resulting URL to analytics. It then attaches that URL to the drawing's notes. onComplete and
 * onRetry are passed straight through to the uploader.
 */
package app.notes

import analytics.events.NoteCreationEvents
import api.remote.ApiRepository
import api.remote.ImageUploader
import app.base2.BaseErrorHandler
import app.data.model.VideoType as NoteInfo
import app.model.NoteStep
import app.dralavia.entity.DralaVia
import app.widget.SessionManager
import com.google.firebase.storage.StorageTask
import com.google.firebase.storage.UploadTask
import java.io.File
import me.valnerix.noteit.data.model.UpdateNoteDTO

class NoteVideoUploader(
    private val storageRepository: ImageUploader,
    private val functionRepository: ApiRepository,
    private val session: SessionManager,
    private val analyticsNoteCreation: NoteCreationEvents
) : BaseErrorHandler() {

    /**
     * Throws before uploading when dralaVia or its drawingId is null. Returns the uploaded
     * video URL.
     */
    suspend fun upload(file: File, dralaVia: DralaVia?, noteInfo: NoteInfo, onComplete: suspend (Int) -> Unit, onRetry: suspend (StorageTask<UploadTask.TaskSnapshot>) -> Unit): String {
        if (dralaVia == null) throw NullPointerException("Drawing id cannot be null when uploading video")
        val drawingId = dralaVia.drawingId ?: throw NullPointerException("Drawing id cannot be null when uploading video")
        // requireUserId is called after the drawing checks, so a missing drawing id throws first.
        val userId = session.requireUserId()
        val videoNotes = dralaVia.videoNotes
        val uploadedVideoUrl = storageRepository.uploadFile(file, userId, drawingId, noteInfo.name, onComplete, onRetry)
        analyticsNoteCreation.logStepCompletedWithUrl(drawingId, NoteStep.CREATE_VIDEO_URL, uploadedVideoUrl)
        // Video note ids are paired with note ids by list position. For video ids [v1, v2] and
        // notes [n1], only (n1, v1) is updated and v2 is skipped. Each pair is sent as its own
        // updateNotes call.
        videoNotes?.ids?.forEachIndexed { index, videoNoteId ->
            val originalNoteId = dralaVia.notes?.ids?.getOrNull(index)
            if (originalNoteId != null) {
                functionRepository.updateNotes(
                        listOf(UpdateNoteDTO(originalNoteId, videoNoteId, rawVideoUrl = uploadedVideoUrl))
                )
            }
        }
        return uploadedVideoUrl
    }
}
