package app.dralavia

import androidx.room.Dao
import androidx.room.Query

/**
 * Access to the locally kept friend profiles.
 */
@Dao
interface FriendProfileDao {
    /**
     * Called once every partner has been unlinked, so no stored profile is current any more: all
     * are removed.
     */
    @Query("DELETE FROM FriendProfileEntity")
    suspend fun sync()

    @Query("DELETE FROM FriendProfileEntity WHERE friendId=:friendId")
    suspend fun delete(friendId: String?)
}
