/*
 * Moves the friend-profile DAO's sync and delete calls onto the injected dispatcher, so a caller
 * suspends until each call finishes instead of running it on its own thread.
 */
package app.widget

import app.dralavia.FriendProfileDao
import app.dralavia.ProfileDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FriendProfileRepository(
    private val profileDao: ProfileDao,
    private val friendProfileDao: FriendProfileDao,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun syncFriendProfiles() = withContext(dispatcher) {
        friendProfileDao.sync()
    }

    suspend fun deleteFriendProfile(friendId: String?) = withContext(dispatcher) {
        friendProfileDao.delete(friendId)
    }
}
