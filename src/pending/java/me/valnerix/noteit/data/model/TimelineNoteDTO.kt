package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import json.JsonName

/**
 * Unlike TimelineItemDTO, drawingId is non-null here alongside type and id, and the thumbnail key
 * is "thumbUrl" rather than "thumbnailUrl".
 */
@Keep
data class TimelineNoteDTO(
    @JsonName(name = "type")          val type: String,
    @JsonName(name = "id")            val id: String,
    @JsonName(name = "drawingId")     val drawingId: String,
    @JsonName(name = "createdAt")     val createdAt: String?,
    @JsonName(name = "partnerId")     val partnerId: String?,
    @JsonName(name = "url")           val url: String?,
    @JsonName(name = "rawVideoUrl")   val rawVideoUrl: String?,
    @JsonName(name = "thumbUrl")      val thumbUrl: String?,
    @JsonName(name = "isRead")        val isRead: Boolean?,
    @JsonName(name = "textInputs")    val textInputs: List<TextDTO>?,
)
