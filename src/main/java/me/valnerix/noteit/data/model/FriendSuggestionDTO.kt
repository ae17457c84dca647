/*
 * Describes one suggested friend received as JSON, nesting its buttons and phone numbers as lists.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

/**
 * The id fields and lastName accept null, while firstName, displayInitials, matched and both lists
 * stay non-null; profilePictureUrl is the only var, so it can be reassigned after construction.
 */
@Keep
data class FriendSuggestionDTO(
    @Json(name = "contactId") val contactId: String? = "",
    @Json(name = "contactUserId") val contactUserId: String? = "",
    @Json(name = "localContactId") val localContactId: String? = "",
    @Json(name = "partnerFirebaseId") val partnerFirebaseId: String? = "",
    @Json(name = "suggestedFriendFirebaseId") val suggestedFriendFirebaseId: String? = "",
    @Json(name = "firstName") val firstName: String = "",
    @Json(name = "lastName") val lastName: String? = "",
    @Json(name = "displayInitials") val displayInitials: String = "",
    @Json(name = "profilePictureUrl") var profilePictureUrl: String? = "",
    @Json(name = "matched") val matched: Boolean = false,
    @Json(name = "buttons") val buttons: List<FriendButtonDTO> = emptyList(),
    @Json(name = "phoneNumbers") val phoneNumbers: List<FriendPhoneNumberDTO> = emptyList()
)
