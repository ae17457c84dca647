/*
 * Serializes a partnerId with limit, maxNotes and page integers under matching JSON keys; none is
 * nullable.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class FetchRecoverStreaksRequestDTO(
    @Json(name = "partnerId") val partnerId: String,
    @Json(name = "limit") val limit: Int,
    @Json(name = "maxNotes") val maxNotes: Int,
    @Json(name = "page") val page: Int
)
