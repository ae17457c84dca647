/*
 * Holds a streak snapshot: the current count, the last broken count, and the current and end
 * times, kept as raw strings.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Every field is nullable, so a partial object may come back and each value needs a null check
 * before use.
 */
@Keep
data class ScoreStreakDTO (

  @Json(name = "streakCount") val streakCount: Int?,
  @Json(name = "lastBrokenStreakCount") val lastBrokenStreakCount: Int?,
  @Json(name = "now") val now: String?,
  @Json(name = "streakEndsAt") val streakEndsAt: String?,
  @Json(name = "scorestreakId") val scorestreakId: String?

)
