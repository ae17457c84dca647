/*
 * Request body naming which scorestreak to recover and for which partner.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class RecoverStreakRequestDTO(
    @Json(name = "scorestreakId") val scorestreakId: String,
    @Json(name = "partnerId") val partnerId: String
)
