/*
 * Holds one timeline note decoded by Moshi, where type, id and drawingId must be present and
 * non-null. The thumbnail is read from the "thumbUrl" key.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class TimelineNoteDTO(
    @Json(name = "type")          val type: String,
    @Json(name = "id")            val id: String,
    @Json(name = "drawingId")     val drawingId: String,
    @Json(name = "createdAt")     val createdAt: String?,
    @Json(name = "partnerId")     val partnerId: String?,
    @Json(name = "url")           val url: String?,
    @Json(name = "rawVideoUrl")   val rawVideoUrl: String?,
    @Json(name = "thumbUrl")      val thumbUrl: String?,
    @Json(name = "isRead")        val isRead: Boolean?,
    @Json(name = "textInputs")    val textInputs: List<TextDTO>?,
)
