/*
 * Wraps a PushCommentResponseDTO under a JSON key named data, which adds one level of nesting.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PushCommentResponseDataDTO(
    @Json(name = "data") val data: PushCommentResponseDTO?,
)
