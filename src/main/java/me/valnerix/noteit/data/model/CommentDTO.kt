/*
 * Moshi-mapped comment on a scorestreak, optionally carrying a nested CommentNoteDTO.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * All fields are nullable; isRead and isMine are var, so they can be updated after parsing, and
 * isMine defaults to null.
 */
@Keep
data class CommentDTO(
    @Json(name = "id") val id: String?,
    @Json(name = "scorestreakId") val scorestreakId: String?,
    @Json(name = "commentText") val commentText: String?,
    @Json(name = "note") val note: CommentNoteDTO?,
    @Json(name = "avatarUrl") val avatarUrl: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "senderFirebaseId") val senderFirebaseId: String?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "isRead") var isRead: Boolean?,
    @Json(name = "isMine") var isMine: Boolean? = null
)
