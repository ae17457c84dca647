/*
 * Holds two on/off flags, one for new notes and one for streak expiration.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Notifications(
    @Json(name = "newNotes") val newNotes: Boolean,
    @Json(name = "scorestreakExpiration") val scorestreakExpiration: Boolean
)
