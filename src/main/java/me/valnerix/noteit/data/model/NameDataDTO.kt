/*
 * Maps a user's ids, name, avatar and optional settings from JSON via Moshi.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class NameDataDTO(
    @Json(name = "id") val id: String?,
    @Json(name = "firebaseId") val firebaseId: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "avatarUrl") val avatarUrl: String?,
    @Json(name = "settings") val settings: Settings? = null
) {
    /**
     * A null or blank lastName yields firstName, or an empty string if that is null. A null
     * firstName yields lastName alone. Otherwise both are joined with one space.
     */
    val fullName: String
        get() = if (lastName.isNullOrBlank()) firstName ?: "" else if (firstName == null) lastName else "$firstName $lastName"
}
