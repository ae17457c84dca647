package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * Only inviteeName is required. partnerType and localContactId may both be null.
 */
@Keep
data class InvitationLinkRequestDTO(
    @g_2(name = "inviteeName") val inviteeName: String,
    @g_2(name = "partnerType") val partnerType: String?,
    @g_2(name = "localContactId") val localContactId: String?
)
