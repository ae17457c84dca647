package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * friendLists is required and non-null, but the list itself may be empty.
 */
@Keep
data class FriendSuggestionDataDTO(
    @g_2(name = "friendLists") val friendLists: List<FriendListsDTO>
)
