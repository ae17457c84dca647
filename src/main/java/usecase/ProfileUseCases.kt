package usecase

import api.remote.ApiRepository
import app.comments.model.LoadingState
import app.comments.model.Message
import app.model.UserMe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import resource.Resource

/**
 * Reads the signed-in user's profile (CF getUserMeV2). The flow reports Loading, then the user or
 * Error, then Idle.
 */
class ProfileUseCases(private val apiRepository: ApiRepository) {

    fun getProfile(): Flow<Resource<UserMe>> = flow<Resource<UserMe>> {
        emit(Resource.Loading(LoadingState.Loading))
        val userMe = apiRepository.getUserMe() ?: throw NullPointerException("UserMe data is null when getting profile data")
        emit(Resource.Success(userMe))
    }.catch {
        emit(Resource.Error(Message.None(it.message)))
    }.onCompletion {
        emit(Resource.Loading(LoadingState.Idle))
    }
}
