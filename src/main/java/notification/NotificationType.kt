package notification

/**
 * The notification setting a settings toggle changes; it picks the progress bar that follows the
 * update.
 */
enum class NotificationType {
    NEW_NOTES,
    STREAK_EXPIRATION
}
