package app.model

import history.HistoryStatus

/**
 * status may be null, so callers must handle a missing status.
 */
data class StreakHistoryItem(
    val id: String,
    val count: Int,
    val status: HistoryStatus?,
    val notes: List<NoteWithTags>
)
