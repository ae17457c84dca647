package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * data is nullable regardless of success, so check it before use.
 */
@Keep
data class FriendSuggestionResponseDTO(
    @g_2(name = "success") val success: Boolean,
    @g_2(name = "data") val data: FriendSuggestionDataDTO?
)
