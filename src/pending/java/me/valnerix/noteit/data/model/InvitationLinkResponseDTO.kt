package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * data is nullable independently of success, so check both before reading the link.
 */
@Keep
data class InvitationLinkResponseDTO(
    @g_2(name = "success") val success: Boolean,
    @g_2(name = "data") val data: InvitationLinkContentDTO?
)
