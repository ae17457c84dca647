/*
 * Carries a comment sender's name, avatar URLs and partner type as Moshi parses them; every field
 * is nullable, so callers must handle missing values.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class CommentSenderDataDTO(
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "avatarUrl") val avatarUrl: String?,
    @Json(name = "partnerType") val partnerType: String?,
    @Json(name = "avatarUrlCdn") val avatarUrlCdn: String?,
)
