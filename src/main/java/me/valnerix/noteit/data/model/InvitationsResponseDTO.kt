/*
 * Wraps a list of invitations; the list itself is declared non-null.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class InvitationsResponseDTO(
    @Json(name = "invitations") val invitations: List<InvitationItemDTO>
)
