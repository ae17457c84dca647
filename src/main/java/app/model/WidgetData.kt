package app.model

/**
 * What a home-screen widget shows for the last received note: the saved background image, the
 * sender's saved avatar, the comment and whether the note was read. It is stored as JSON, one per
 * PartnerType. The widgets read some fields under shorter names (imageUrl, avatarUrl, text...).
 */
data class WidgetData(
    val widgetUrl: String,
    val widgetIsRead: Boolean,
    val senderProfilePicPath: String?,
    val senderId: String?,
    val widgetId: String,
    val widgetSentTimestamp: String?,
    val widgetImageWidth: Int?,
    val widgetComment: String?,
) {
    val imageUrl: String get() = widgetUrl
    val url: String get() = widgetUrl
    val avatarUrl: String? get() = senderProfilePicPath
    val profileUri: String? get() = senderProfilePicPath
    val width: Int? get() = widgetImageWidth
    val maxWidth: Int? get() = widgetImageWidth
    val sizeLimit: Int? get() = widgetImageWidth
    val text: String? get() = widgetComment
    val title: String? get() = widgetComment
}
