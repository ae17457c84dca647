/*
 * Wraps one contacts upload: a syncId, the source platform name, a declared total and the list of
 * ContactUploadDTO entries.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json

import androidx.annotation.Keep

/**
 * The caller sets totalNumberOfContacts, and this class does not check it against contacts.size.
 */
@Keep
data class ContactsUploadDTO(
    @Json(name = "syncId") val syncId: String,
    @Json(name = "totalNumberOfContacts") val totalNumberOfContacts: Int,
    @Json(name = "sourcePlatform") val sourcePlatform: String,
    @Json(name = "contacts") val contacts: List<ContactUploadDTO>
)
