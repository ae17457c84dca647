/*
 * Pairs a success flag with link content that may be null.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class InvitationLinkResponseDTO(
    @Json(name = "success") val success: Boolean,
    @Json(name = "data") val data: InvitationLinkContentDTO?
)
