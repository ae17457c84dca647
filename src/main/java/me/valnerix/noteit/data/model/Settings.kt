/*
 * Nests the notification flags under the notifications JSON key.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Settings(
    @Json(name = "notifications") val notifications: Notifications
)
