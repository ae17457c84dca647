package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * Every field defaults to an empty string, so an instance can be built with no arguments.
 */
@Keep
data class FriendPhoneNumberDTO(
    @g_2(name = "number") val number: String = "",
    @g_2(name = "label") val label: String = "",
    @g_2(name = "localId") val localId: String = "",
    @g_2(name = "contactMethodId") val contactMethodId: String = ""
)
