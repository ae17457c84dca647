/*
 * Response envelope pairing a non-null success flag with a non-null result object.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class PartnerNoteDTO(
    @Json(name = "success") val success: Boolean,
    @Json(name = "result") val result: PartnerNoteDetailsDTO
)
