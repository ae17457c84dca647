/*
 * Wraps an optional comment data object under the JSON key "data".
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CreateCommentBodyDTO(
    @Json(name = "data") val data: CreateCommentDataDTO?
)
