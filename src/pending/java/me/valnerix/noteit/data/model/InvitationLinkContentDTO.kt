package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * invitationShortUrl is nullable, so callers must handle a response with no link.
 */
@Keep
data class InvitationLinkContentDTO(
    @g_2(name = "invitationShortUrl") val invitationShortUrl: String?
)
