/*
 * Wraps a list of recent notes with nullable success and limit fields; data itself is
 * non-nullable.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class RecentNotesDTO (
    @Json(name = "success") val success: Boolean?,
    @Json(name = "limit") val limit: Int?,
    @Json(name = "data") val data: List<RecentNoteDTO>
)
