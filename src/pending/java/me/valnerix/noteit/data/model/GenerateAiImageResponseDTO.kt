package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * Unlike the friend suggestion response, data here is non-null with no default.
 */
@Keep
data class GenerateAiImageResponseDTO(
    @g_2(name = "success") val success: Boolean,
    @g_2(name = "data") val data: AiImageResponseData
)
