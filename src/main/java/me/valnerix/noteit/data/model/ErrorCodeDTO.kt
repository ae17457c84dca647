/*
 * Carries an error's canonical name and numeric status, both nullable.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ErrorCodeDTO(
    @Json(name = "canonicalName") val canonicalName: String?,
    @Json(name = "status") val status: Int?
)
