package app.model

/**
 * Which push notifications the user has turned on.
 */
data class NotificationPreferences(
    val newNotes: Boolean,
    val scorestreakExpiration: Boolean,
)
