/*
 * Top-level friend suggestion reply: a success flag plus nullable data holding the friend lists.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class FriendSuggestionResponseDTO(
    @Json(name = "success") val success: Boolean,
    @Json(name = "data") val data: FriendSuggestionDataDTO?
)
