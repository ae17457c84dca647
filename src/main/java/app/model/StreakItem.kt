/*
 * A streak's state; breaksAt is what FeedItem.createdAt2 uses as its timestamp.
 */
package app.model

import com.google.firebase.Timestamp

data class StreakItem(
    val id: String,
    val status: StreakStatus?,
    val numNotesTotal: Int?,
    val breaksAt: Timestamp?,
    val createdAt: Timestamp?,
    val indicatorColor: Int
)
