/*
 * Models a pushed comment payload that nests comment and sender data objects beside nullable
 * refresh, type and cookie strings.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PushCommentResponseDTO(
    @Json(name = "refresh") val refresh: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "data") val data: CommentResponseDataDTO?,
    @Json(name = "senderData") val senderData: CommentSenderDataDTO?,
    @Json(name = "Cloud-CDN-Cookie") val cookie: String?,
)
