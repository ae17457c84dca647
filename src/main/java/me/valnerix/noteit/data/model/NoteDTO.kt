/*
 * Moshi model for one note: noteId is required, while every other field defaults to null, so
 * absent JSON keys still decode and callers can build a note from its id alone.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class NoteDTO(
    @Json(name= "noteId") val noteId: String,
    @Json(name= "drawingUrl") val drawingUrl: String? = null,
    @Json(name= "thumbUrl") val thumbUrl: String? = null,
    @Json(name= "widgetUrl") val widgetUrl: String? = null,
    @Json(name= "rawVideoUrl") val rawVideoUrl: String? = null,
    @Json(name= "isRead") val isRead: Boolean? = null,
    @Json(name= "senderFirebaseId") val senderFirebaseId: String? = null,
    @Json(name= "targetFirebaseId") val targetFirebaseId: String? = null
)
