/*
 * Bundles a list of UpdateNoteDTO changes with an optional top-level partnerId into one request
 * body.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UpdateNotesRequestDTO(
    @Json(name = "partnerId")
    val partnerId: String?,
    @Json(name = "notes")
    val notes: List<UpdateNoteDTO>
)
