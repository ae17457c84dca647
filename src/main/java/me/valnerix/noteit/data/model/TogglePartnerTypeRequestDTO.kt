/*
 * Moshi request body pairing a partnerId with a newPartnerType string; neither field may be null.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class TogglePartnerTypeRequestDTO(
    @Json(name = "partnerId") val partnerId: String,
    @Json(name = "newPartnerType") val newPartnerType: String
)
