/*
 * Records, one Boolean per named app, which apps are reported as installed; every flag defaults to
 * false when not passed.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class InstalledAppsDTO(
    val asana: Boolean = false,
    val skype: Boolean = false,
    val slack: Boolean = false,
    val sendit: Boolean = false,
    val linkit: Boolean = false,
    val msteams: Boolean = false,
    val linkedin: Boolean = false,
    val snapchat: Boolean = false,
    val google_calendar: Boolean = false
)
