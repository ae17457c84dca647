/*
 * Holds one streak response decoded by Moshi, with each @Json name matching its JSON key.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json

import androidx.annotation.Keep

/**
 * Only success is non-null; other absent keys decode as null, and times stay unparsed strings.
 */
@Keep
data class StreakDTO(
    @Json(name = "success")
    val success: Boolean,

    @Json(name = "scorestreak")
    val scorestreak: Int?,

    @Json(name = "drawingsSentByMe")
    val drawingsSentByMe: Int?,

    @Json(name = "scorestreakId")
    val scorestreakId: String?,

    @Json(name = "status")
    val status: String?,

    @Json(name = "streakEndsAt")
    val streakEndsAt: String?,

    @Json(name = "now")
    val now: String?
)
