/*
 * Reply to an AI image request; unlike the friend reply, data here is non-null.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class GenerateAiImageResponseDTO(
    @Json(name = "success") val success: Boolean,
    @Json(name = "data") val data: AiImageResponseData
)
