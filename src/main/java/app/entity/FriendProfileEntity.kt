package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The locally kept profile of a linked friend, keyed by the friend's id.
 */
@Entity
data class FriendProfileEntity(
    @PrimaryKey val friendId: String,
)
