/*
 * Holds the details of one partner note as JSON fields, each mapped by Moshi through the name in
 * its @Json annotation.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PartnerNoteDetailsDTO(
    @Json(name = "noteId") val noteId: String?,
    @Json(name = "senderFirebaseId") val senderFirebaseId: String? = null,
    @Json(name = "senderAvatarUrl") val senderAvatarUrl: String? = null,
    @Json(name = "senderFirstName") val senderFirstName: String? = null,
    @Json(name = "senderLastName") val senderLastName: String? = null,
    @Json(name = "Cloud-CDN-Cookie") val cookie: String? = null,
    @Json(name = "drawingUrl") val drawingUrl: String? = null,
    @Json(name = "thumbUrl") val thumbUrl: String? = null,
    @Json(name = "widgetUrl") val widgetUrl: String? = null,
    @Json(name = "rawVideoUrl") val rawVideoUrl: String? = null,
    @Json(name = "isRead") val isRead: Boolean? = null,
    @Json(name = "now") val now: String? = null,
    @Json(name = "commentText") val commentText: String? = null,
    @Json(name = "conversationPartnerType") val conversationPartnerType: String? = null,
)
