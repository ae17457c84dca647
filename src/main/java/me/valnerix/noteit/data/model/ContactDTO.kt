/*
 * Describes one contact by its local id, name parts and phone numbers.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class ContactDTO(
    val localContactId: String,
    val givenName: String,
    val familyName: String,
    val phoneNumbers: List<ContactPhoneDTO>,
)
