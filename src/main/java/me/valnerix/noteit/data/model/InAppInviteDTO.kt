/*
 * Models one friend request between a sending user and an invited user, as Moshi reads it from
 * JSON.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class InAppInviteDTO(
	@Json(name = "friendRequestId") val friendRequestId: String,
	@Json(name = "userId") val userId: String,
	@Json(name = "userDisplayName") val userDisplayName: String?,
	@Json(name = "userAvatarUrl") val userAvatarUrl: String?,
	@Json(name = "invitedUserId") val invitedUserId: String?,
	@Json(name = "invitedUserAvatarUrl") val invitedUserAvatarUrl: String?,
	@Json(name = "invitedUserDisplayName") val invitedUserDisplayName: String?,
	@Json(name = "userFirstName") val userFirstName: String?,
	@Json(name = "userLastName") val userLastName: String?,
	@Json(name = "invitedUserFirstName") val invitedUserFirstName: String?,
	@Json(name = "invitedUserLastName") val invitedUserLastName: String?,
	@Json(name = "type") val type: String?
)
