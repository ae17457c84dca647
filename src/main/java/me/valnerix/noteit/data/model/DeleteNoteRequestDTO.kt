/*
 * Pairs a noteId with a partnerId, each written under the same-named JSON key.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DeleteNoteRequestDTO(
    @Json(name = "noteId") val noteId: String,
    @Json(name = "partnerId") val partnerId: String
)
