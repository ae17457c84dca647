/*
 * Maps a friend request's JSON to a partner id plus optional type and action strings.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class InAppFriendRequestDTO(
	@Json(name = "partnerFirebaseId") val partnerFirebaseId: String,
	@Json(name = "type") val type: String?,
	@Json(name = "action") val action: String?
)
