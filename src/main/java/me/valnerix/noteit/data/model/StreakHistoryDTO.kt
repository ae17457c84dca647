/*
 * Describes one past streak as Moshi decodes it, with its attached drawing entries.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json

import androidx.annotation.Keep

/**
 * id, count and notes are non-null, so Moshi requires those keys.
 */
@Keep
data class StreakHistoryDTO(
    @Json(name = "id")
    val id: String,

    @Json(name = "count")
    val count: Int,

    @Json(name = "status")
    val status: String?,

    @Json(name = "notes")
    val notes: List<DrawingDTOWithId>
)
