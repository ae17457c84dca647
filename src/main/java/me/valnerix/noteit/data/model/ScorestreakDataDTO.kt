/*
 * Describes a score streak shared with a partner. It holds note counts in total and for each side,
 * a status, the break time and an optional note to display.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Only partnerId and status are non-null, so the JSON must carry them. Comparing breaksAt with now
 * means parsing both strings first.
 */
@Keep
data class ScorestreakDataDTO(
    @Json(name = "partnerId") val partnerId: String,
    @Json(name = "numNotesTotal") val numNotesTotal: Int?,
    @Json(name = "numNotesUser") val numNotesUser: Int?,
    @Json(name = "numNotesPartner") val numNotesPartner: Int?,
    @Json(name = "scorestreakId") val scorestreakId: String?,
    @Json(name = "status") val status: String,
    @Json(name = "breaksAt") val breaksAt: String?,
    @Json(name = "now") val now: String?,
    @Json(name = "displayNote") val displayNote: NoteDTO?,
)
