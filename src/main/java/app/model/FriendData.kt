/*
 * Whether a person is the user themself, plus a display name that may be null.
 */
package app.model

data class FriendData(
     val isMyself: Boolean,
     val displayName: String?,
)
