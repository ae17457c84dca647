/*
 * Holds one inbox row; isRead, isLottieAnimationActive and invitationData are mutable, so changing
 * them alters equality and hash.
 */
package app.model

data class InboxRecentsAdapterItem(
    val id: String,
    val friendFirebaseId: String,
    val imageUrl: String?,
    val displayName: String,
    val description: String,
    val type: ItemKind?,
    var isRead: Boolean,
    val isMine: Boolean,
    val createdAt: String?,
    var isLottieAnimationActive: Boolean,
    var invitationData: InvitationData?
)
