package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * Both ids are required and non-null, with no defaults to fall back on.
 */
@Keep
data class FriendRequestIdentificationDTO(
    @g_2(name = "contactUserId") val contactUserId: String,
    @g_2(name = "contactId") val contactId: String
)
