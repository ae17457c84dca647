/*
 * Streak snapshot in which every field except status is nullable, and two fields are private.
 */
package app.model

import java.util.Date

data class ScorestreakData(
    val streakCount: Int?,
    private val lastBrokenStreakCount: Int?,
    private val now: String?,
    val streakEndsAt: Date?,
    val scorestreakId: String?,
    val status: StreakStatus,
    val timeDifference: Long?
)
