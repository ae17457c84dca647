/*
 * Carries a single UserSettings value in its settings property.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class NotificationDTO(
    val settings: UserSettings
)
