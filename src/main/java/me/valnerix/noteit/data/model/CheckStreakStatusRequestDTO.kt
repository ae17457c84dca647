/*
 * Moshi-mapped request body; scorestreakId defaults to null, so only partnerId is required.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CheckStreakStatusRequestDTO(
    @Json(name = "scorestreakId") val scorestreakId: String? = null,
    @Json(name = "partnerId") val partnerId: String
)
