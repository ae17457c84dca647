/*
 * Tracks loading for one InvitationAction on the user with this `firebaseId`.
 */
package app.data.model

data class InvitationsInboxLoadingData(
        val firebaseId: String,
        val isLoading: Boolean,
        val action: InvitationAction
)
