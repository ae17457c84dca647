/*
 * Wraps the friendLists list carried in a friend suggestion response's data.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class FriendSuggestionDataDTO(
    @Json(name = "friendLists") val friendLists: List<FriendListsDTO>
)
