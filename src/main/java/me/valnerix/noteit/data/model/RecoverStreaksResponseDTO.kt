/*
 * Top-level streak recovery response, pairing a success flag with the streak history payload.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class RecoverStreaksResponseDTO(
    @Json(name = "success") val success: Boolean,
    @Json(name = "data") val data: RecoverStreakResponseData
)
