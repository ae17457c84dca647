/*
 * Describes a new note as JSON: partner ids, text inputs, media URLs, a local id and two flags.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Every field is nullable, so any part may be left out; by default Moshi omits null fields on
 * output.
 */
@Keep
data class CreateNoteRequestDTO(
    @Json(name = "partnerIds") val partnerIds: List<String>?,
    @Json(name = "textInputs") val textInputs: List<String>?,
    @Json(name = "drawingUrl") val drawingUrl: String?,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String?,
    @Json(name = "widgetUrl") val widgetUrl: String?,
    @Json(name = "rawVideoUrl") val rawVideoUrl: String?,
    @Json(name = "localId") val localId: String?,
    @Json(name = "hasImage") val hasImage: Boolean?,
    @Json(name = "isFromCameraRoll") val isFromCameraRoll: Boolean?,
)
