package usecase

import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.notes.ProfileRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import resource.Resource

/**
 * Saves the user's name through the profile repository (CF updateUserMeV2). The flow reports
 * Loading, then Success once the name is saved or Error with the repository's message, then Idle.
 */
class ProfileUseCase(private val profileRepository: ProfileRepositoryImpl) {

    fun saveName(firstName: String?, lastName: String?): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading(LoadingState.Loading))
        profileRepository.updateName(firstName, lastName).collect { state ->
            when (state) {
                is ViewState.Loading -> Unit
                is ViewState.Data -> emit(Resource.Success(Unit))
                is ViewState.UseComponent -> emit(Resource.Error(state.uiComponent))
            }
        }
        emit(Resource.Loading(LoadingState.Idle))
    }
}
