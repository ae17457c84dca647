/*
 * Streak record in which only id and value are public, and the companion object is empty.
 */
package app.model

import java.util.Date

data class Streak(
    val id: String?,
    val value: Int,
    private val drawingsSentByMe: Int,
    private val status: StreakStatus?,
    private val streakEndsAt: Date?,
    private val timeDifference: Long?
) {

    companion object
}
