/*
 * Mutable holder for a single notification flag, off by default.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class UserSettings(
    var newDrawingNotification: Boolean = false
)
