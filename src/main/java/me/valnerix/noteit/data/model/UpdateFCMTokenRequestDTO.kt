/*
 * Moshi request body that nests one NewDeviceRequestDTO under the JSON key newDevice.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UpdateFCMTokenRequestDTO(
    @Json(name = "newDevice") val newDevice: NewDeviceRequestDTO
)
