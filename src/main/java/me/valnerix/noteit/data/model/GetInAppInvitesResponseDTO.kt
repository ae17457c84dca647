/*
 * Wraps the in-app invites response as a success flag plus a data payload that may be null.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class GetInAppInvitesResponseDTO(
    @Json(name = "success") val success: Boolean,
    @Json(name = "data") val data: InAppInvitesResponseDTO?,
)
