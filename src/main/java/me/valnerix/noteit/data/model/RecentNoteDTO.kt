/*
 * Holds one recent inbox item as read by Moshi, keyed by the JSON names in each annotation.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Only type, id, userId and partnerId are non-nullable; the other seven fields may be null.
 */
@Keep
data class RecentNoteDTO(
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: String,
    @Json(name = "userId") val userId: String,
    @Json(name = "partnerId") val partnerId: String,
    @Json(name = "displayName") val displayName: String?,
    @Json(name = "drawingUrl") val drawingUrl: String?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "textInputs") val textInputs: List<TextDTO>?,
    @Json(name = "isRead") val isRead: Boolean?,
    @Json(name = "commentText") val commentText: String?,
    @Json(name = "avatarUrl") val avatarUrl: String?
)
