/*
 * Holds a single invitationId, written under that same JSON key.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DiscardInvitationRequestDTO(
    @Json(name = "invitationId") val invitationId: String
)
