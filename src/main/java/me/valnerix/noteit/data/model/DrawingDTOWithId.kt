/*
 * Describes a drawing read from JSON through Moshi, adding an id, text inputs, a comment and flags
 * that the Firestore model lacks.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class DrawingDTOWithId(
    @Json(name = "id") val id: String,
    @Json(name = "partnerId") val partnerId: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "drawingUrl") val drawingUrl: String? = null,
    @Json(name = "rawVideoUrl") val rawVideoUrl: String?,
    @Json(name = "thumbUrl") val thumbUrl: String?,
    @Json(name = "isRead") val isRead: Boolean?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "textInputs") val textInputs: List<TextDTO>?,
    @Json(name = "localId") val localId: String? = null,
    @Json(name = "hasImage") val hasImage: Boolean? = null,
    @Json(name = "isFromCameraRoll") val isFromCameraRoll: Boolean? = null,
    @Json(name = "isNoteArchived") val isNoteArchived: Boolean? = null,
    @Json(name = "commentText") val commentText: String? = null,
    @Json(name = "note") val note: CommentNoteDTO? = null
)
