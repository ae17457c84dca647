/*
 * Reports whether the invitation with this id is currently loading.
 */
package app.data.model

data class InvitationLoading(val isLoading: Boolean, val invitationId: String)
