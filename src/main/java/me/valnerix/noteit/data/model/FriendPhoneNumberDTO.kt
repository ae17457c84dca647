/*
 * Models one phone number listed in a friend suggestion's phoneNumbers, with every field
 * defaulting to an empty string.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class FriendPhoneNumberDTO(
    @Json(name = "number") val number: String = "",
    @Json(name = "label") val label: String = "",
    @Json(name = "localId") val localId: String = "",
    @Json(name = "contactMethodId") val contactMethodId: String = ""
)
