/*
 * Builds flows that load streak data and conversation drawings for the friend stored in
 * preferences as the current timeline friend. Each flow comes from the inherited createTimeoutFlow
 * and build, runs on the IO dispatcher and has a retry wrapper added. The streak calls throw when
 * no friend id is set. The conversation flow checks connectivity first, drops commented drawings
 * and retries only on its own network exception.
 */
package app.notes

import android.accounts.NetworkErrorException
import api.remote.ApiRepository
import app.base2.BaseErrorHandler
import app.cloud.NetworkUtils
import app.comments.model.Message
import app.comments.model.ViewState
import filter.ConversationFilter
import app.core.emitValue
import app.core.retryWithDelay
import app.mapper.DrawingMapper
import app.prefs.UserPreferences
import app.widget.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import me.valnerix.noteit.R
import me.valnerix.noteit.data.model.FetchRecoverStreaksRequestDTO
import me.valnerix.noteit.data.model.GetConversationRequestDTO
import me.valnerix.noteit.data.model.GetStreakRequestDTO
import me.valnerix.noteit.domain.model.Drawing

class ConversationRepository(
    private val functionRepository: ApiRepository,
    private val session: SessionManager,
    private val networkUtils: NetworkUtils,
    private val drawingsMapper: DrawingMapper,
    private val preferences: UserPreferences,
) : BaseErrorHandler() {
    /**
     * Emits the streak response for the current friend with the flag set to true. A missing friend
     * id throws inside the builder, and retryWithDelay is applied with attempts = 2.
     */
    fun observeLastBrokenStreak() =
        createTimeoutFlow().build {
            emitValue(
                functionRepository.getStreak(
                    GetStreakRequestDTO(
                        preferences.currentTimelineFriendId
                            ?: throw NullPointerException("Null friend id when calling fetchLastBrokenStreak"),
                        true,
                    ),
                ),
            )
        }.flowOn(Dispatchers.IO).retryWithDelay(attempts = 2)

    /**
     * Reuses fetchStreakHistory with page 1, page size 6 and screen width 1, and emits only the
     * first entry of that response.
     */
    fun observeLatestStreakHistory(): Flow<ViewState> =
        createTimeoutFlow().build { emitValue(fetchStreakHistory(page = 1, pageSize = 6, screenWidth = 1).first()) }.flowOn(Dispatchers.IO)

    /**
     * Packs the friend id and paging values into one request, and throws before any network call
     * when no friend is selected.
     */
    suspend fun fetchStreakHistory(
        page: Int,
        pageSize: Int,
        screenWidth: Int,
    ) = FetchRecoverStreaksRequestDTO(
        preferences.currentTimelineFriendId
            ?: throw NullPointerException("Null friend id when calling fetchStreakHistory"),
        page,
        pageSize,
        screenWidth,
    ).run {
        functionRepository.fetchRecoverStreaks(this)
    }

    fun observeConversation(
        page: Int,
        lastDrawingId: String? = null,
        filter: ConversationFilter? = null,
        cursor: String? = null,
    ) = createTimeoutFlow().setErrorHandler { cause: Throwable ->
        if (cause is NetworkErrorException) {
            // Offline failures show the no-connection snackbar, while any other failure emits
            // Message.None and is logged.
            emit(ViewState.UseComponent(Message.SnackBar(stringInjector.toText(R.string.no_internet_connection))))
        } else {
            emit(ViewState.UseComponent(Message.None()))
            logger.logException(cause)
        }
    }.build {
        // Fails fast when offline. The error handler turns this exception into the no-connection snackbar,
        // and isNetworkError lets the retry repeat only for it.
        if (!networkUtils.isConnected()) {
            throw NetworkErrorException()
        }
        // Unlike the streak calls, a missing friend id ends the block without emitting anything.
        val friendId = preferences.currentTimelineFriendId ?: return@build
        GetConversationRequestDTO(
            friendId,
            176,
            lastDrawingId,
            page,
            filter,
            cursor,
            showComments = true,
        ).run {
            drawingsMapper.toDrawings(functionRepository.getConversation(this).results)
                .toMutableList().let { drawings ->
                    // Remove all drawings that have a comment text until the last drawing
                    val drawingsWithComments = mutableListOf<Drawing>()
                    drawings.forEach {
                        // The size minus one cap collects at most all but one drawing. For
                        // example, with three drawings that all have comment text, the first two
                        // are collected and removed, and only the third is emitted.
                        if (!it.commentText.isNullOrBlank() && drawingsWithComments.size < drawings.size - 1) {
                            drawingsWithComments += it
                        }
                    }
                    drawings.removeAll(drawingsWithComments)
                    emit(ViewState.Data(drawings))
                }
        }
    }.flowOn(Dispatchers.IO).retryWithDelay(condition = ::isNetworkError)

    /** Whether the drawing came from the current friend (its receiver is not that friend). */
    fun isFromFriend(drawing: Drawing) = drawing.partnerId != preferences.currentTimelineFriendId

    /**
     * Serves as the retry predicate for observeConversation, so only the offline exception
     * triggers another attempt.
     */
    private fun isNetworkError(it: Throwable) = it is NetworkErrorException
}
