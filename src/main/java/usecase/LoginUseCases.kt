package usecase

import app.comments.model.LoadingState
import auth.VerifiedCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import me.valnerix.noteit.data.model.PhoneNumberDTO
import me.valnerix.noteit.data.model.StatusDTO
import me.valnerix.noteit.data.service.NoteItService
import state.Resource

/**
 * SMS sign-in over the app's own REST API (the v2 auth routes, which carry the App Check header).
 * Each flow reports Loading, then Idle when the server answers without an error, or Error with the
 * answer when it carries one; a thrown exception ends the flow as Exception.
 */
class LoginUseCases(private val service: NoteItService) {

    fun sendSmsCode(phoneNumber: String): Flow<Resource<LoadingState, StatusDTO>> = flow {
        emit(Resource.Success(LoadingState.Loading))
        val status = service.requestPhoneNumberRegistrationCodeV2(PhoneNumberDTO(phoneNumber))
        if (status.error == null) emit(Resource.Success(LoadingState.Idle)) else emit(Resource.Error(status))
    }.catch { emit(Resource.Exception(it)) }

    fun verifyCode(phoneNumberDTO: PhoneNumberDTO): Flow<Resource<LoadingState, VerifiedCode>> = flow {
        emit(Resource.Success(LoadingState.Loading))
        val status = service.validatePhoneNumberRegistrationCodeV2(phoneNumberDTO)
        if (status.error == null) emit(Resource.Success(LoadingState.Idle)) else emit(Resource.Error(status))
    }.catch { emit(Resource.Exception(it)) }
}
