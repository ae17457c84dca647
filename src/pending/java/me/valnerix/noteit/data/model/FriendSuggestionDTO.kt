package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * The id fields, lastName and profilePictureUrl are nullable yet default to empty, so readers must
 * handle both null and empty. profilePictureUrl is the only mutable field.
 */
@Keep
data class FriendSuggestionDTO(
    @g_2(name = "contactId") val contactId: String? = "",
    @g_2(name = "contactUserId") val contactUserId: String? = "",
    @g_2(name = "localContactId") val localContactId: String? = "",
    @g_2(name = "partnerFirebaseId") val partnerFirebaseId: String? = "",
    @g_2(name = "suggestedFriendFirebaseId") val suggestedFriendFirebaseId: String? = "",
    @g_2(name = "firstName") val firstName: String = "",
    @g_2(name = "lastName") val lastName: String? = "",
    @g_2(name = "displayInitials") val displayInitials: String = "",
    @g_2(name = "profilePictureUrl") var profilePictureUrl: String? = "",
    @g_2(name = "matched") val matched: Boolean = false,
    @g_2(name = "buttons") val buttons: List<FriendButtonDTO> = emptyList(),
    @g_2(name = "phoneNumbers") val phoneNumbers: List<FriendPhoneNumberDTO> = emptyList()
)
