/*
 * Pairs comment text with its note and partner ids, all required non-null strings.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CreateCommentRequestDTO(
    @Json(name = "noteId") val noteId: String,
    @Json(name = "comment") val comment: String,
    @Json(name = "partnerId") val partnerId: String,
)
