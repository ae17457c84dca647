/*
 * Wraps the invitations response as a success flag plus an InvitationsResponseDTO payload that may
 * be null.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class GetInvitationsResponseDTO(
    @Json(name = "success") val success: Boolean,
    @Json(name = "data") val data: InvitationsResponseDTO?
)
