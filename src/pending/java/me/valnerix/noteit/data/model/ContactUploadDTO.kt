package me.valnerix.noteit.data.model

import Q7.g_2

import androidx.annotation.Keep

/**
 * localContactId and both lists are non-nullable, so pass empty lists when there are none.
 * hasProfilePicture and dob stay mutable after construction.
 */
@Keep
data class ContactUploadDTO(
    @g_2(name = "localContactId") val localContactId: String,
    @g_2(name = "firstName") val firstName: String?,
    @g_2(name = "lastName") val lastName: String?,
    @g_2(name = "hasProfilePicture") var hasProfilePicture: Boolean,
    @g_2(name = "dob") var dob: String?,
    @g_2(name = "phoneNumbers") val phoneNumbers: List<ContactPhoneDTO>,
    @g_2(name = "emails") val emails: List<ContactEmailDTO>
)
