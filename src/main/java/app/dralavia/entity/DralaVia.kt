package app.dralavia.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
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
)
