/*
 * Asks for an invitation link; inviteeName is required, while partnerType and localContactId may
 * be null.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class InvitationLinkRequestDTO(
    @Json(name = "inviteeName") val inviteeName: String,
    @Json(name = "partnerType") val partnerType: String?,
    @Json(name = "localContactId") val localContactId: String?
)
