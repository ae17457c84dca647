/*
 * Holds the two lists of suggested contacts that Moshi reads from one JSON response.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class GetSuggestedContactsDTO(
	@Json(name = "friendsOnNoteit") val friendsOnNoteit: List<SuggestedContactsDTO>,
	@Json(name = "friendsOfFriends") val friendsOfFriends: List<SuggestedFriendsOfFriendsDTO>
)
