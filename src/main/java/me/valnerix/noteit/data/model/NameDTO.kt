/*
 * Response wrapper with a success flag and an optional UserMeDataDTO payload.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class NameDTO(
    @Json(name= "success") val success: Boolean,
    @Json(name= "data") val data: UserMeDataDTO?,
)
