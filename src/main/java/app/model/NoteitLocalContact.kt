package app.model

/**
 * firebaseId defaults to null; reassigning the var fields changes equality and hash.
 */
data class NoteitLocalContact(
    val localId: String,
    var shaCustomId: String,
    val firstName: String?,
    val lastName: String?,
    var hasProfilePicture: Boolean,
    val noteitAvatarUrl: String?,
    var dob: String?,
    val phoneNumbers: List<String>,
    val emails: List<String>,
    var photoUri: String?,
    val version: String?,
    val firebaseId: String? = null
)
