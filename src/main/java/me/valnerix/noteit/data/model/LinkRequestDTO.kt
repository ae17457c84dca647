/*
 * Request body carrying one non-null code string, serialized by Moshi.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class LinkRequestDTO(
    @Json(name= "code") val code: String
)
