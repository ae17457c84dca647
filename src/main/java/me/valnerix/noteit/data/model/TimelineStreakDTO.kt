/*
 * Moshi model of a timeline streak: type and id must be non-null, while the other four fields
 * accept null or missing JSON values.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class TimelineStreakDTO(
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: String?,
    @Json(name = "numNotesTotal") val numNotesTotal: Int?,
    @Json(name = "breaksAt") val breaksAt: String?,
    @Json(name = "createdAt") val createdAt: String?
)
