/*
 * Asks the server to recover a streak for the current timeline friend and emits a data state once
 * the request returns.
 */
package app.notes

import api.remote.ApiRepository
import app.base2.BaseErrorHandler
import app.comments.model.ViewState
import app.prefs.UserPreferences
import me.valnerix.noteit.data.model.RecoverStreakRequestDTO

class StreakRecovery(
    private val functions: ApiRepository,
    private val preferences: UserPreferences,
) : BaseErrorHandler() {

    fun recoverStreak(streakId: String) = createTimeoutFlow()
        .distinctUntilChanged()
        .transformTo {
            val friendId = preferences.currentTimelineFriendId
            // A null or blank friend id throws before any request is sent, so no empty partner id
            // reaches the server.
            if (friendId.isNullOrBlank()) {
                throw NullPointerException("Partner id cannot be null when attempting to recover streaks")
            }
            functions.recoverStreak(RecoverStreakRequestDTO(
                scorestreakId = streakId,
                partnerId = friendId
            ))
            emit(ViewState.Data(Unit))
        }
}
