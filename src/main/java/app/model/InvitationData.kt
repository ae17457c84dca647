/*
 * Invitation state for one friend, with separate cancel and accept loading flags.
 */
package app.model

data class InvitationData(
    val friendId: String,
    val isFromFriend: Boolean,
    val isCancelLoading: Boolean,
    val isAcceptLoading: Boolean
)
