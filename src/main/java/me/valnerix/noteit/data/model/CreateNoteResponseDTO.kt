/*
 * Wraps the JSON "notes" array as a list of created-note entries.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CreateNoteResponseDTO(
    @Json(name = "notes") val notes: List<CreateNoteResponseNoteDTO>
)
