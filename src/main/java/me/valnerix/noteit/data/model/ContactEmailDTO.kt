/*
 * Describes one email of an uploaded contact; address is declared non-null, while label and
 * localId may be null.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class ContactEmailDTO(
    @Json(name = "address") val address: String,
    @Json(name = "label") val label: String?,
    @Json(name = "localId") val localId: String?
)
