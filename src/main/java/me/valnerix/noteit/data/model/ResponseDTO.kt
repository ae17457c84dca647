/*
 * Generic response with a success flag and a nullable message.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ResponseDTO(
    @Json(name = "success") val success: Boolean,
    @Json(name = "message") val message: MessageDTO?
)
