/*
 * Describes one suggested contact decoded by Moshi, keyed by a local contact id, with optional
 * account, name, phone and avatar details.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json

import androidx.annotation.Keep

/**
 * Only localContactId is required; hasProfilePicture is a nullable Boolean, so null marks an
 * absent or null key, distinct from false.
 */
@Keep
data class SuggestedContactsDTO(
    @Json(name = "localContactId") val localContactId: String,
    @Json(name = "userFirebaseId") val userFirebaseId: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "displayName") val displayName: String?,
    @Json(name = "phoneNumber") val phoneNumber: String?,
    @Json(name = "hasProfilePicture") val hasProfilePicture: Boolean?,
    @Json(name = "avatarUrl") val avatarUrl: String?
)
