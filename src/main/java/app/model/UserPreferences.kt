package app.model

/**
 * The user's settings as the server stores them (UserMe.settings).
 */
data class UserPreferences(
    val notifications: NotificationPreferences,
)
