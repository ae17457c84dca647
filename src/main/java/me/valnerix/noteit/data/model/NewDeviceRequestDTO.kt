/*
 * The JSON keys are "OS" and "token", and both values are non-null.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class NewDeviceRequestDTO(
    @Json(name= "OS") val OS: String,
    @Json(name= "token") val token: String
)
