/*
 * One notes entry; only noteId is non-null, while drawingId, createdAt and localId accept null.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CreateNoteResponseNoteDTO(
    @Json(name = "noteId") val noteId: String,
    @Json(name = "drawingId") val drawingId: String?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "localId") val localId: String?
)
