package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Drawing element that carries its required id.
 */
@Keep
data class DrawingWithIdDTO(
    @Json(name = "id") val id: String,
    @Json(name = "partnerId") val partnerId: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "drawingUrl") val drawingUrl: String? = null,
    @Json(name = "rawVideoUrl") val rawVideoUrl: String?,
    @Json(name = "thumbUrl") val thumbUrl: String?,
    @Json(name = "isRead") val isRead: Boolean?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "textInputs") val textInputs: List<TextDTO>?,
)
