/*
 * Moshi request body sending profile changes: appVersion is a required Int, and every other field
 * is nullable.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UpdateNameDTO(
    @Json(name = "appVersion") val appVersion: Int,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "avatarUrl") val avatarUrl: String? = null,
    @Json(name = "thumbnailAvatarUrl") val thumbnailAvatarUrl: String? = null,
    @Json(name = "settings") val settings: SettingsDTO? = null,
    @Json(name = "aiDrawingsEntDecrease") val aiDrawingsEntDecrease: Int? = null
)
