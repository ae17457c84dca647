/*
 * Holds one suggested friend-of-friend user as Moshi maps it from JSON; only userId is non-null,
 * so it must be present, while every other field may be absent or null.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class SuggestedFriendsOfFriendsDTO(
    @Json(name = "userId") val userId: String,
    @Json(name = "firebaseId") val firebaseId: String?,
    @Json(name = "phoneNumber") val phoneNumber: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "partnerId") val partnerId: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "avatarUrl") val avatarUrl: String?,
    @Json(name = "thumbnailAvatarUrl") val thumbnailAvatarUrl: String?,
)
