/*
 * Describes one note change as a Moshi JSON object. noteId and partnerId are required, and every
 * other field defaults to null, which Moshi's default null handling leaves out of the written
 * JSON.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UpdateNoteDTO(
    @Json(name = "noteId")
    val noteId: String,
    @Json(name = "partnerId")
    val partnerId: String,
    @Json(name = "drawingUrl")
    val drawingUrl: String? = null,
    @Json(name = "thumbUrl")
    val thumbUrl: String? = null,
    @Json(name = "widgetUrl")
    val widgetUrl: String? = null,
    @Json(name = "rawVideoUrl")
    val rawVideoUrl: String? = null,
    @Json(name = "isRead")
    val isRead: Boolean? = null,
    @Json(name = "senderFirebaseId")
    val senderFirebaseId: String? = null,
    @Json(name = "targetFirebaseId")
    val targetFirebaseId: String? = null
)
