/*
 * Request for AI image generation: an input image URL and a style.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class GenerateAiImageRequestDTO(
    @Json(name = "inputImageUrl") val inputImageUrl: String,
    @Json(name = "style") val style: String
)
