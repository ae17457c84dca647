package me.valnerix.noteit.data.model

import Q7.g_2

import androidx.annotation.Keep

/**
 * All fields are required; totalNumberOfContacts is set separately, not derived from contacts.
 */
@Keep
data class ContactsUploadDTO(
    @g_2(name = "syncId") val syncId: String,
    @g_2(name = "totalNumberOfContacts") val totalNumberOfContacts: Int,
    @g_2(name = "sourcePlatform") val sourcePlatform: String,
    @g_2(name = "contacts") val contacts: List<ContactUploadDTO>
)
