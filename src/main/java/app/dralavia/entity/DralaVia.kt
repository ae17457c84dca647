package app.dralavia.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.avatar.IdList
import app.avatar.IdListConverter

/**
 * A note that is still being created or sent: one row of PENDING_NOTE. state is the ordinal of its
 * DralaViaType step. Every column except id may be NULL; the flags then mean "unset".
 */
@Entity(tableName = "PENDING_NOTE")
@TypeConverters(IdListConverter::class)
data class DralaVia(
    @PrimaryKey val id: String,
    var state: Int?,
    var textInputs: IdList?,
    var noteId: String?,
    var drawingUrl: String?,
    var rawVideoUrl: String?,
    var serverCreatedAt: String?,
    var videoDuration: Long?,
    var isVideoCriteriaMet: Boolean?,
    var partnerIdToSend: String?,
    var friendIdsToSend: IdList?,
    var friendNoteIds: IdList?,
    @ColumnInfo(name = "failed") var isFailed: Boolean?,
    var createdAt: Long?,
    var isFromCameraRoll: Boolean?,
    var isLastStreakImage: Boolean?,
    var isVideoRecording: Boolean?,
    @get:JvmName("isUseVideoAudio") var useVideoAudio: Boolean?,
    @get:JvmName("isHasImage") var hasImage: Boolean?,
) {
    /** Whether the note's current step is running; held in memory only, not a PENDING_NOTE column. */
    @Ignore var isSaving: Boolean? = null

    /**
     * Whether the drawing was made over a camera recording, whose frame the image is combined with
     * before upload (VideoExporter.prepareImage).
     */
    val hasEdits: Boolean?
        get() = isVideoRecording

    // Read-only views of the stored columns under the names the mapper and uploader use.

    /** The uploaded drawing's id: the last segment of users/{uid}/drawingImage/{id} in drawingUrl. */
    val drawingId: String?
        get() = drawingUrl?.substringBefore('?')?.replace("%2F", "/")?.substringAfterLast('/')

    /** The server notes made by createNote, one per friend, in the order of [videoNotes]. */
    val notes: IdList?
        get() = friendNoteIds

    /** The friends the note goes to; each one's server note gets the video. */
    val videoNotes: IdList?
        get() = friendIdsToSend

    val partnerIds: IdList?
        get() = friendIdsToSend

    /** True once createNote has answered with the server note. */
    val isUploaded: Boolean
        get() = noteId != null

    val timeMillis: Long?
        get() = createdAt

    val videoUrl: String?
        get() = rawVideoUrl

    val text: String?
        get() = textInputs?.ids?.joinToString(" ")

    // A note still being sent is never pinned or archived.
    val isPinned: Boolean?
        get() = null

    val isArchived: Boolean?
        get() = null
}
