/*
 * Describes one device contact for upload, with its phones and emails nested as ContactPhoneDTO
 * and ContactEmailDTO lists; both lists are non-null, so a contact without any sends an empty
 * list.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json

import androidx.annotation.Keep

/**
 * hasProfilePicture and dob are var, so they can be changed after the object is built.
 */
@Keep
data class ContactUploadDTO(
    @Json(name = "localContactId") val localContactId: String,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "hasProfilePicture") var hasProfilePicture: Boolean,
    @Json(name = "dob") var dob: String?,
    @Json(name = "phoneNumbers") val phoneNumbers: List<ContactPhoneDTO>,
    @Json(name = "emails") val emails: List<ContactEmailDTO>
)
