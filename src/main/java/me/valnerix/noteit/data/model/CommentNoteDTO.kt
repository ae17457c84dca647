/*
 * Moshi-mapped note attached to a comment; only id is var and can be reassigned later.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CommentNoteDTO(
    @Json(name = "id") var id: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "sender") val sender: String?,
    @Json(name = "imageCdn") val imageCdn: String?
)
