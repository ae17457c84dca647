package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * Both ids are required. The timestamps stay as nullable strings and are not parsed dates.
 */
@Keep
data class InvitationItemDTO(
    @g_2(name = "invitationId") val invitationId: String,
    @g_2(name = "localContactId") val localContactId: String,
    @g_2(name = "createdAt") val createdAt: String?,
    @g_2(name = "remindedAt") val remindedAt: String?
)
