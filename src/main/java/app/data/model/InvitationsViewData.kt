/*
 * Groups three untyped invitation lists; items are Any, so readers must type-check each one.
 */
package app.data.model

data class InvitationsViewData(
        val allFriendsAndInvitations: List<Any>,
        val contactInvitations: List<Any>,
        val inAppInvitations: List<Any>
)
