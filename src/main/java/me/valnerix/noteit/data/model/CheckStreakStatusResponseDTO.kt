/*
 * Moshi-mapped response of a streak status check, with breaksAt and now left as unparsed strings.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CheckStreakStatusResponseDTO(
    @Json(name = "success") val success: Boolean,
    @Json(name = "id") val id: String,
    @Json(name = "breaksAt") val breaksAt: String,
    @Json(name = "status") val status: String,
    @Json(name = "now") val now: String
)
