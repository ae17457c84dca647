/*
 * Pairs a contact's two identifiers; both are required, non-null strings with no defaults.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class FriendRequestIdentificationDTO(
    @Json(name = "contactUserId") val contactUserId: String,
    @Json(name = "contactId") val contactId: String
)
