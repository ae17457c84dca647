package me.valnerix.noteit.util

import androidx.core.app.NotificationManagerCompat

/**
 * True when the app's notifications are on at system level and none of its channels is turned off.
 */
fun NotificationManagerCompat.areAllChannelsEnabled(): Boolean =
    areNotificationsEnabled() &&
        notificationChannelsCompat.none { it.importance == NotificationManagerCompat.IMPORTANCE_NONE }
