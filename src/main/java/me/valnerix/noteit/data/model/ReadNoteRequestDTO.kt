/*
 * Request body carrying only a partner identifier, serialized by Moshi.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ReadNoteRequestDTO(
    @Json(name = "partnerId") val partnerId: String
)
