/*
 * Describes a streak recovery by its id, count and status string, with the drawings attached as
 * notes.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class StreakRecoveryDTO(
    @Json(name = "id") val id: String,
    @Json(name = "count") val count: Int,
    @Json(name = "status") val status: String,
    @Json(name = "notes") val notes: List<DrawingWithIdDTO>,
)
