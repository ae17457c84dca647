/*
 * Maps one invite record from JSON. friendRequestId and isFromFriend are non-null, so Moshi's
 * Kotlin adapter rejects a payload missing either, while absent nullable fields become null.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Each property names its JSON key explicitly, so renaming a Kotlin property leaves the wire
 * format unchanged.
 */
@Keep
data class UsefulInviteDTO(
    @Json(name = "friendRequestId")
    val friendRequestId: String,
    @Json(name = "type")
    val type: String?,
    @Json(name = "friendFirebaseId")
    val friendFirebaseId: String?,
    @Json(name = "friendDisplayName")
    val friendDisplayName: String?,
    @Json(name = "friendAvatarUrl")
    val friendAvatarUrl: String?,
    @Json(name = "isFromFriend")
    val isFromFriend: Boolean,
    @Json(name = "userFirstName")
    val userFirstName: String?,
    @Json(name = "userLastName")
    val userLastName: String?,
    @Json(name = "userDisplayName")
    val userDisplayName: String?,
    @Json(name = "invitedUserFirstName")
    val invitedUserFirstName: String?,
    @Json(name = "invitedUserLastName")
    val invitedUserLastName: String?
)
