/*
 * Holds one comment in a thread as Moshi maps it from JSON; every field is nullable, so any key
 * may be missing or null in the payload.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.google.firebase.Timestamp
import com.squareup.moshi.Json

@Keep
data class ThreadsComment(
    @Json(name = "id") val id: String?,
    @Json(name = "scorestreakId") val scorestreakId: String?,
    @Json(name = "commentText") val commentText: String?,
    @Json(name = "note") val note: CommentNoteDTO?,
    @Json(name = "avatarUrl") val avatarUrl: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "senderFirebaseId") var senderFirebaseId: String?,
    @Json(name = "createdAt") val createdAt: Timestamp?,
    @Json(name = "isRead") var isRead: Boolean?,
    @Json(name = "name") var name: String?,
    @Json(name = "isMine") var isMine: Boolean? = null
)
