/*
 * Groups FriendSuggestionDTO entries under a type label; neither field accepts null.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class FriendListsDTO(
    @Json(name = "type") val type: String,
    @Json(name = "friends") val friends: List<FriendSuggestionDTO>
)
