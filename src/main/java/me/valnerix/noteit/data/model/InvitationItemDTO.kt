/*
 * Describes one invitation tied to a local contact; both ids are required, while the two
 * timestamps are nullable strings.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class InvitationItemDTO(
    @Json(name = "invitationId") val invitationId: String,
    @Json(name = "localContactId") val localContactId: String,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "remindedAt") val remindedAt: String?
)
