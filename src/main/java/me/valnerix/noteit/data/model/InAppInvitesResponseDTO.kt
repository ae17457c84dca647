/*
 * Wraps the friendRequests JSON array as a list of invite entries.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class InAppInvitesResponseDTO(
	@Json(name = "friendRequests") val friendRequests: List<InAppInviteDTO>
)
