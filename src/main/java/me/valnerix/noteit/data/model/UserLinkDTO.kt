/*
 * Holds two required, non-null strings that Moshi maps to the JSON keys firebaseUserId and
 * firebasePartnerId.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UserLinkDTO(
    @Json(name = "firebaseUserId") val firebaseUserId: String,
    @Json(name = "firebasePartnerId") val firebasePartnerId: String
)
