package usecase

import app.comments.model.ViewState
import app.notes.ConversationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import resource.Resource
import me.valnerix.noteit.domain.model.Drawing
import result.DataResult

/**
 * The most recent drawings of a conversation for the share sheet's streak choice (CF
 * getConversationV2 through ConversationRepository), as DataResult.
 */
class DrawingUseCases(private val conversationRepository: ConversationRepository) {

    fun getDrawings(fromRecent: Int, currentConversation: String?): Flow<DataResult<List<Drawing>>> =
        conversationRepository.observeConversation(page = fromRecent, cursor = currentConversation).map { state ->
            when (state) {
                is ViewState.Loading -> DataResult.State(state.progressBarState)
                is ViewState.Data -> DataResult.Success(state.value as List<Drawing>)
                is ViewState.UseComponent -> DataResult.Failure(state.uiComponent)
            }
        }

    /** The newest drawing the current friend sent (first page of the conversation, newest first). */
    fun receivedDrawings(): Flow<Resource<Drawing>> =
        conversationRepository.observeConversation(page = 0).mapNotNull { state ->
            when (state) {
                is ViewState.Loading -> Resource.Loading(state.progressBarState)
                is ViewState.Data -> (state.value as List<Drawing>).firstOrNull { conversationRepository.isFromFriend(it) }?.let { Resource.Success(it) }
                is ViewState.UseComponent -> Resource.Error(state.uiComponent)
            }
        }

    /** The drawing's image URL. */
    fun imageUrlFor(drawing: Drawing): Flow<String> = flowOf(drawing.imageUrl)
}
