/*
 * Holds an in-app user's identity and profile fields, all nullable; only `displayName` has a
 * default, so callers must pass the rest.
 */
package app.data.model

data class InAppUserData(
    val firebaseId: String?,
    val displayName: String? = null,
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val avatarUrl: String?,
    val hasProfilePicture: Boolean?,
    val isFromFriend: Boolean?
)
