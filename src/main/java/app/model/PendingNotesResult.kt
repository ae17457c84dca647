package app.model

import app.dralavia.entity.DralaVia

/**
 * The stored pending notes and whether they have reached the limit of three.
 */
data class PendingNotesResult(
    val isLimitReached: Boolean,
    val notes: List<DralaVia>,
)
