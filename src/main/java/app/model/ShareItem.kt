package app.model

/**
 * The share targets of the add-friend screen: ShareTargetProvider builds them under the name
 * ShareItem and ImageSelectAdapter shows them; the class is ShareItemAddFriends (name = label,
 * backgroundRes = the icon, iconRes = its pressed form, shareAction, analytics tag).
 */
typealias ShareItem = ShareItemAddFriends

/** ShareItem under the parameter names ShareTargetProvider uses. */
fun ShareItem(
    label: String?,
    imageVector: Int,
    imageVectorPressed: Int,
    action: ShareAction,
    valueRaw: String
): ShareItem = ShareItemAddFriends(label, imageVector, imageVectorPressed, action, valueRaw)
