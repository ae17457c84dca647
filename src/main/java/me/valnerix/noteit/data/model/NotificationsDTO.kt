/*
 * Holds two nullable notification switches, read from the JSON keys newNotes and
 * scorestreakExpiration.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class NotificationsDTO(
    @Json(name = "newNotes") val newNotes: Boolean?,
    @Json(name = "scorestreakExpiration") val scorestreakExpiration: Boolean?
)
