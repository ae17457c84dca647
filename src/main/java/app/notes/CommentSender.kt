/*
 * Posts a comment on a note for the friend selected in preferences and emits the result as a
 * mapped comment view state. sendComment wraps the work in a timeout flow with loading, logs
 * failures through the logger and Log, and applies withRetry(1L). The input checks run before
 * createComment, so invalid input never reaches the API.
 */
package app.notes

import android.util.Log
import api.remote.ApiRepository
import app.base2.BaseErrorHandler
import app.comments.model.ViewState
import app.core.withRetry
import app.mapper.ThreadsCommentMapper
import app.prefs.UserPreferences
import app.widget.SessionManager
import me.valnerix.noteit.data.model.CreateCommentRequestDTO

class CommentSender(
    private val functions: ApiRepository,
    private val preferences: UserPreferences,
    private val timelineMapper: ThreadsCommentMapper,
    private val paginatedTimelineUseCases: TimelineViewModel2,
    private val session: SessionManager
) : BaseErrorHandler() {
    fun sendComment(
        noteId: String?,
        comment: String?
    ) = createTimeoutFlow()
        .withLoading()
        .onError { _, throwable ->
            logger.logException(throwable)
            Log.d("COMMENT_FAILURE", throwable.message.toString())
        }
        .execute {
            // Null and blank are both rejected for the comment and for the note id.
            if (comment.isNullOrBlank()) throw NullPointerException("comment cannot be null")
            if (noteId.isNullOrBlank()) throw NullPointerException("null noteId when attempting to create comment in note thread")

            // The partner comes from preferences rather than from a parameter, so the send fails
            // when no friend is selected.
            val currentFriendId = preferences.currentTimelineFriendId
                ?: throw NullPointerException("null currentFriendId when attempting to send comment")

            val request =  CreateCommentRequestDTO(
                noteId = noteId,
                comment = comment,
                partnerId = currentFriendId
            )
            val response = functions.createComment(request)

            // The returned note, if present, is given the id the comment was sent for before the
            // result is mapped.
            response.result.note?.let {
                it.id = noteId
            }

            response.result.apply {
                val mappedComment = timelineMapper.toComment(
                    this,
                    paginatedTimelineUseCases.getSenderName(true)
                )

                // The sender id comes from the session. requireUserId runs only after the request
                // has already been sent.
                mappedComment.senderFirebaseId = session.requireUserId()

                emit(ViewState.Data(mappedComment))
            }
        }
        .withRetry(1L)
}
