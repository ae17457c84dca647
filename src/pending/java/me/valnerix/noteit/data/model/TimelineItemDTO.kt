package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import json.JsonName

@Keep
data class TimelineItemDTO(
    @JsonName(name = "type")           val type: String,
    @JsonName(name = "id")             val id: String,
    @JsonName(name = "partnerId")      val partnerId: String?,
    @JsonName(name = "status")         val status: String?,
    @JsonName(name = "numNotesTotal")  val numNotesTotal: Int?,
    @JsonName(name = "url")            val url: String?,
    @JsonName(name = "rawVideoUrl")    val rawVideoUrl: String?,
    @JsonName(name = "tiktokVideoUrl") val tiktokVideoUrl: String?,
    @JsonName(name = "thumbnailUrl")   val thumbnailUrl: String?,
    @JsonName(name = "isRead")         val isRead: Boolean?,
    @JsonName(name = "breaksAt")       val breaksAt: String?,
    @JsonName(name = "createdAt")      val createdAt: String?,
    @JsonName(name = "localId")        val localId: String?,
    @JsonName(name = "textInputs")     val textInputs: List<TextDTO>?,
    @JsonName(name = "hasImage")       val hasImage: Boolean?,
    @JsonName(name = "isFromCameraRoll") val isFromCameraRoll: Boolean?,
    @JsonName(name = "isNoteArchived") val isNoteArchived: Boolean?,
    @JsonName(name = "scoreStreakId")  val scoreStreakId: String?,
    @JsonName(name = "note")           val note: CommentNoteDTO?,
    @JsonName(name = "senderFirebaseId") val senderFirebaseId: String?,
    @JsonName(name = "commentText")    val commentText: String?,
    @JsonName(name = "avatarUrl")      val avatarUrl: String?,
)
