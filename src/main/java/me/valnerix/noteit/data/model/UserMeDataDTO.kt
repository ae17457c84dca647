/*
 * Moshi maps a user profile in which every field may be null and the four nested objects default
 * to null, and fullName builds one display string from the two name parts.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UserMeDataDTO(
    @Json(name = "id") val id: String?,
    @Json(name = "firebaseId") val firebaseId: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "avatarUrl") val avatarUrl: String?,
    @Json(name = "thumbnailAvatarUrl") val thumbnailAvatarUrl: String?,
    @Json(name = "settings") val settings: SettingsDTO? = null,
    @Json(name = "subscription") val subscription: SubscriptionDTO? = null,
    @Json(name = "entitlements") val entitlements: EntitlementsDTO? = null,
    @Json(name = "partnerData") val partnerData: PartnerDataDTO? = null
) {
    /**
     * A null or blank lastName gives firstName alone, or "" if that is null too. A null firstName
     * gives lastName. Otherwise the two are joined by one space, so "Ann" and "Lee" give "Ann
     * Lee", and a blank firstName gives " Lee".
     */
    val fullName: String
        get() = if (lastName.isNullOrBlank()) {
            firstName ?: ""
        } else if (firstName == null) {
            lastName
        } else {
            "$firstName $lastName"
        }
}
