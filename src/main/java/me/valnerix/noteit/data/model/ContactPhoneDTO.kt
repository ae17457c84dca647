/*
 * Describes one phone number of an uploaded contact; number is declared non-null, while label and
 * localId may be null.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
data class ContactPhoneDTO(
    @Json(name = "number") val number: String,
    @Json(name = "label") val label: String?,
    @Json(name = "localId") val localId: String?
)
