/*
 * Error payload decoded by Moshi: an optional code string, a nested ErrorCodeDTO and details text.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class MessageDTO(
    @Json(name= "code") val code: String?,
    @Json(name= "httpErrorCode") val httpErrorCode: ErrorCodeDTO?,
    @Json(name= "details") val details: String?
)
