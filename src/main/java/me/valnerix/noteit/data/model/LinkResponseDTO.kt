/*
 * Response wrapper pairing a non-null success flag with a non-null UserLinkDTO payload.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class LinkResponseDTO(
    @Json(name= "success") val success: Boolean,
    @Json(name= "data") val data: UserLinkDTO
)
