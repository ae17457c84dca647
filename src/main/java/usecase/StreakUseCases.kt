package usecase

import app.comments.model.ViewState
import app.notes.ConversationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import me.valnerix.noteit.domain.model.Drawing
import resource.Resource

/**
 * The drawings of a streak for the streak / recap video screens (CF getConversationV2 through
 * ConversationRepository, as ShareViewModel.loadStreakHistory reads them), as Resource: loading
 * states, the drawings, or the message to show.
 */
class StreakUseCases(private val conversationRepository: ConversationRepository) {

    fun getDrawings(limit: Int, noteTitle: String?): Flow<Resource<List<Drawing>>> =
        conversationRepository.observeConversation(page = limit, cursor = noteTitle).map { state ->
            when (state) {
                is ViewState.Loading -> Resource.Loading(state.progressBarState)
                is ViewState.Data -> Resource.Success(state.value as List<Drawing>)
                is ViewState.UseComponent -> Resource.Error(state.uiComponent)
            }
        }
}
