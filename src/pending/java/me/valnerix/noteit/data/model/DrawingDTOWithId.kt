package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * Unlike DrawingDTO, id has no default and cannot be null, createdAt is a String rather than a
 * Timestamp, and the thumbnail field is thumbUrl.
 */
@Keep
data class DrawingDTOWithId(
    @g_2(name = "id") val id: String,
    @g_2(name = "partnerId") val partnerId: String?,
    @g_2(name = "url") val url: String?,
    @g_2(name = "drawingUrl") val drawingUrl: String? = null,
    @g_2(name = "rawVideoUrl") val rawVideoUrl: String?,
    @g_2(name = "thumbUrl") val thumbUrl: String?,
    @g_2(name = "isRead") val isRead: Boolean?,
    @g_2(name = "createdAt") val createdAt: String?,
    @g_2(name = "textInputs") val textInputs: List<TextDTO>?,
    @g_2(name = "localId") val localId: String? = null,
    @g_2(name = "hasImage") val hasImage: Boolean? = null,
    @g_2(name = "isFromCameraRoll") val isFromCameraRoll: Boolean? = null,
    @g_2(name = "isNoteArchived") val isNoteArchived: Boolean? = null,
    @g_2(name = "commentText") val commentText: String? = null,
    @g_2(name = "note") val note: CommentNoteDTO? = null
)
