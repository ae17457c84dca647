/*
 * Wraps notification settings under the notifications key, which may be null.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class SettingsDTO (
  @Json(name = "notifications") val notifications: NotificationsDTO?
)
