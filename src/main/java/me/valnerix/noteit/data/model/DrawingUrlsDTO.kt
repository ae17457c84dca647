/*
 * Groups a drawing's required URL with its two optional video URLs.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class DrawingUrlsDTO(
    val drawingUrl: String,
    val rawVideoUrl: String?,
    val tiktokVideoUrl: String?
)
