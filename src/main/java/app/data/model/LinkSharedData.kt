package app.data.model

/**
 * The result of sharing an invitation link from the link screen: whether it invited a partner
 * (LinkFragment then opens the shared-link screen) or a friend.
 */
data class LinkSharedData(
    val isPartner: Boolean?
)
