package app.data.model

/**
 * What the user does with a friend invitation. serverValue is the action sent with the friend
 * request.
 */
enum class LinkAction(val serverValue: String) {
    ACCEPT("accept"),
    DECLINE("decline"),
    CANCEL("cancel")
}

/**
 * The invitation inbox names the same actions InvitationAction.
 */
typealias InvitationAction = LinkAction
