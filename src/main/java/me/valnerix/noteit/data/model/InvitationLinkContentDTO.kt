/*
 * Wraps the short URL of an invitation, which may be null.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class InvitationLinkContentDTO(
    @Json(name = "invitationShortUrl") val invitationShortUrl: String?
)
