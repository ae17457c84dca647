/*
 * Holds one timeline entry decoded by Moshi, with each property read from the JSON key named in
 * its @Json annotation. Only type and id are non-null, so decoding fails when either is missing or
 * null. Every other key may be absent or null and then arrives as null. The text inputs decode as
 * a list of TextDTO and the note as a CommentNoteDTO.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class TimelineItemDTO(
    @Json(name = "type")           val type: String,
    @Json(name = "id")             val id: String,
    @Json(name = "partnerId")      val partnerId: String?,
    @Json(name = "status")         val status: String?,
    @Json(name = "numNotesTotal")  val numNotesTotal: Int?,
    @Json(name = "url")            val url: String?,
    @Json(name = "rawVideoUrl")    val rawVideoUrl: String?,
    @Json(name = "tiktokVideoUrl") val tiktokVideoUrl: String?,
    @Json(name = "thumbnailUrl")   val thumbnailUrl: String?,
    @Json(name = "isRead")         val isRead: Boolean?,
    @Json(name = "breaksAt")       val breaksAt: String?,
    @Json(name = "createdAt")      val createdAt: String?,
    @Json(name = "localId")        val localId: String?,
    @Json(name = "textInputs")     val textInputs: List<TextDTO>?,
    @Json(name = "hasImage")       val hasImage: Boolean?,
    @Json(name = "isFromCameraRoll") val isFromCameraRoll: Boolean?,
    @Json(name = "isNoteArchived") val isNoteArchived: Boolean?,
    @Json(name = "scoreStreakId")  val scoreStreakId: String?,
    @Json(name = "note")           val note: CommentNoteDTO?,
    @Json(name = "senderFirebaseId") val senderFirebaseId: String?,
    @Json(name = "commentText")    val commentText: String?,
    @Json(name = "avatarUrl")      val avatarUrl: String?,
)
