/*
 * Hides a note for a given friend through the API inside a timeout flow with loading. It emits
 * Unit as data once the request returns.
 */
package app.notes

import android.util.Log
import api.remote.ApiRepository
import app.base2.BaseErrorHandler
import app.comments.model.ViewState
import app.prefs.UserPreferences
import me.valnerix.noteit.data.model.DeleteNoteRequestDTO

class DeleteNoteUseCase(
    private val preferences: UserPreferences,
    private val functionRepository: ApiRepository
) : BaseErrorHandler() {
    fun deleteNote(
        noteId: String?,
        currentFriendId: String?
    ) = createTimeoutFlow()
        .withLoading()
        .onError { flowCollector, throwable ->
            Log.d("DELETE_NOTE_ERROR_LOG", throwable.message.toString())
            // Each failure is first logged under its own tag and then passed to handleExceptions
            // with false.
            handleExceptions(flowCollector, throwable, false)

        }
        .execute {
            // Only null is rejected here, so blank ids still reach hideNote.
            if (currentFriendId == null) throw NullPointerException("null currentFriendId")
            if(noteId == null) throw NullPointerException("null noteId")

            functionRepository.hideNote(
                DeleteNoteRequestDTO(noteId = noteId, partnerId = currentFriendId)
            )

            // Unit is emitted only after hideNote returns, so collectors can treat this data state
            // as completion.
            emit(ViewState.Data(Unit))
        }
}
