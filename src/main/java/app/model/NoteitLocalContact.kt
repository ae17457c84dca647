package app.model

import me.valnerix.noteit.data.model.ContactEmailDTO
import me.valnerix.noteit.data.model.ContactPhoneDTO

/**
 * firebaseId, noteitAvatarUrl, dob and photoUri default to null and hasProfilePicture to false;
 * reassigning the var fields changes equality and hash.
 */
data class NoteitLocalContact(
    val localId: String,
    var shaCustomId: String,
    val firstName: String?,
    val lastName: String?,
    var hasProfilePicture: Boolean = false,
    val noteitAvatarUrl: String? = null,
    var dob: String? = null,
    val phoneNumbers: MutableList<ContactPhoneDTO>,
    val emails: MutableList<ContactEmailDTO>,
    var photoUri: String? = null,
    val version: String?,
    val firebaseId: String? = null
)
