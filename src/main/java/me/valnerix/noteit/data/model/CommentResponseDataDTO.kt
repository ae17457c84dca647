/*
 * Holds one comment as Moshi parses it, with each JSON key mapped by @Json; every field is
 * nullable, so callers must handle missing values.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class CommentResponseDataDTO(
    @Json(name = "id") val id: String?,
    @Json(name = "commentText") val commentText: String?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "note") val note: CommentNoteDTO?,
    @Json(name = "senderFirebaseId") val senderFirebaseId: String?,
)
