/*
 * Maps a friend's id, names and avatar URLs, with Gson and Moshi annotations giving both libraries
 * the same JSON keys; every field is nullable, so missing keys become null.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@Keep
data class FriendDTO(
    @SerializedName("firebaseId")
    @Json(name = "firebaseId") val firebaseId: String?,
    @SerializedName("firstName")
    @Json(name = "firstName") val firstName: String?,
    @SerializedName("lastName")
    @Json(name = "lastName") val lastName: String?,
    @SerializedName("avatarUrl")
    @Json(name = "avatarUrl") val avatarUrl: String?,
    @SerializedName("thumbnailAvatarUrl")
    @Json(name = "thumbnailAvatarUrl") val thumbnailAvatarUrl: String?
)
