package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * Both the input image URL and the style must be supplied; neither has a default.
 */
@Keep
data class GenerateAiImageRequestDTO(
    @g_2(name = "inputImageUrl") val inputImageUrl: String,
    @g_2(name = "style") val style: String
)
