/*
 * One past streak with its count, optional status and its drawings.
 */
package app.model

import app.model.StreakStatus as HistoryStatus
import me.valnerix.noteit.domain.model.Drawing

data class StreakHistoryItem(
    val id: String,
    val count: Int,
    val status: HistoryStatus?,
    val notes: List<Drawing>
)
