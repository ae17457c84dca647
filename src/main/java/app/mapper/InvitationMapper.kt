/*
 * Builds FriendViewData rows from two sources. One is server invitations joined to local contacts,
 * and the other is cached in-app friend requests. Each method returns an empty list when the
 * response, its data or its list is null. matchContacts does the same join as toInvitations but
 * returns the matched contacts themselves.
 */
package app.mapper

import app.model.NoteitLocalContact
import app.partner.PartnerType
import app.data.model.FriendViewData
import me.valnerix.noteit.data.model.CacheInAppInvitesObject
import me.valnerix.noteit.data.model.FriendDTO
import me.valnerix.noteit.data.model.GetInvitationsResponseDTO

class InvitationMapper {

    fun toInvitations(
        invitedContactsResponse: GetInvitationsResponseDTO?,
        contacts: List<NoteitLocalContact>,
        defaultName: String
    ) : List<FriendViewData>{
        // Each invitation's localContactId is compared with each contact's shaCustomId, and the
        // first match wins. Invitations with no match are dropped, so the result can be shorter
        // than the invitation list.
        return invitedContactsResponse?.data?.invitations?.mapNotNull { invitation ->
            val localContact = contacts.firstOrNull{ it.shaCustomId == invitation.localContactId }
            if(localContact != null) {
                // A null or blank first name shows defaultName, so the !! is reached only for a
                // non-blank name.
                val name = if (localContact.firstName.isNullOrBlank()) defaultName else localContact.firstName!!
                // Rows start unselected and not loading, with a zero streak and type FRIEND, and
                // they carry the invitation's id.
                FriendViewData(
                    isSelected = false,
                    isLoading = false,
                    text = name,
                    friend = FriendDTO(
                        firebaseId = localContact.firebaseId,
                        firstName = localContact.firstName,
                        lastName = localContact.lastName,
                        avatarUrl = localContact.photoUri,
                        thumbnailAvatarUrl = localContact.noteitAvatarUrl
                    ),
                    partnerType = PartnerType.FRIEND,
                    contact = localContact,
                    streakCount = 0,
                    addFriend = false,
                    invitationId = invitation.invitationId

                )
            }else {
                    // ??? we no longer have this contact
                    null
                }
        } ?: listOf()
    }

    /**
     * Uses the same join as toInvitations, in invitation order. A contact matched by two
     * invitations appears twice.
     */
    fun matchContacts(invitedContactsResponse: GetInvitationsResponseDTO?, contacts: List<NoteitLocalContact>) : List<NoteitLocalContact>{
        return invitedContactsResponse?.data?.invitations?.mapNotNull { invitation ->
            contacts.firstOrNull { it.shaCustomId == invitation.localContactId }
        } ?: listOf()
    }

    /**
     * Every cached request becomes a row without a local contact. The name falls back to
     * defaultName only when the display name is null, not when it is blank. The type string is
     * resolved through PartnerType.find.
     */
    fun toFriendRequests(cacheInAppInvitesObject: CacheInAppInvitesObject?, defaultName: String, uid : String): List<FriendViewData>{
        return cacheInAppInvitesObject?.friendRequests?.map { friendRequest ->
            FriendViewData(
                isSelected = false,
                isLoading = false,
                text = friendRequest.friendDisplayName ?: defaultName,
                friend = FriendDTO(
                    firebaseId = friendRequest.friendFirebaseId,
                    firstName = friendRequest.invitedUserFirstName,
                    lastName = friendRequest.invitedUserLastName,
                    avatarUrl = friendRequest.friendAvatarUrl,
                    thumbnailAvatarUrl = null
                ),
                contact = null,
                streakCount = 0,
                addFriend = false,
                invitationId = friendRequest.friendRequestId,
                inAppInvite = true,
                fromFriend = friendRequest.isFromFriend,
                partnerType = PartnerType.find(friendRequest.type),
            )
        } ?: listOf()
    }
}
