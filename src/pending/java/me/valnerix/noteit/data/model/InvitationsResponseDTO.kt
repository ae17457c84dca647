package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * invitations is declared non-null, and an empty list means there are no invitations.
 */
@Keep
data class InvitationsResponseDTO(
    @g_2(name = "invitations") val invitations: List<InvitationItemDTO>
)
