/*
 * Runs the phone verification steps: requestSMS and validateCode each launch a coroutine that
 * collects a flow from LoginUseCases and routes every Resource it emits to one of the LiveData
 * streams below, with the payload wrapped in Event. Screens observe the read-only properties,
 * while only this class writes the mutable ones. Exception results go to handleException from
 * BaseViewModel, and validateCode also posts the submitted DTO to credential first.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import auth.VerifiedCode
import base.BaseViewModel
import app.comments.model.LoadingState as LoadState
import state.Resource
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.valnerix.noteit.data.model.PhoneNumberDTO
import me.valnerix.noteit.data.model.StatusDTO
import usecase.LoginUseCases
import app.core.Event

class VerificationViewModel(
    private val loginUseCases: LoginUseCases
) : BaseViewModel() {

    /**
     * Receives the data of an Error result from validateCode, not of a Success.
     */
    private val mutableCodeVerified = MutableLiveData<Event<VerifiedCode>>()
    val codeVerified: LiveData<Event<VerifiedCode>> = mutableCodeVerified

    private val mutableValidated = MutableLiveData<Event<LoadState>>()
    val validated: LiveData<Event<LoadState>> = mutableValidated

    private val mutableSmsError = MutableLiveData<Event<StatusDTO>>()
    val smsError: LiveData<Event<StatusDTO>> = mutableSmsError

    private val mutableSmsSent = MutableLiveData<Event<LoadState>>()
    val smsSent: LiveData<Event<LoadState>> = mutableSmsSent

    private val mutableCredential = MutableLiveData<Event<PhoneNumberDTO>>()
    val credential: LiveData<Event<PhoneNumberDTO>> = mutableCredential

    /**
     * Gets the submitted DTO when validateCode receives an Error; credential gets it on an
     * Exception.
     */
    private val mutableCredentialError = MutableLiveData<Event<PhoneNumberDTO>>()
    val credentialError: LiveData<Event<PhoneNumberDTO>> = mutableCredentialError

    /**
     * Request for SMS with verification code
     * @param phoneNumber user's phone number
     * @see VerificationViewModel
     */
    fun requestSMS(phoneNumber: String) {
        launch {
            // launchIn(this) collects in the scope of the launched coroutine, so collection stops
            // when that coroutine is cancelled, and each emission is handled on its own. Assigning
            // value calls LiveData.setValue, which must run on the main thread, so launch has to
            // dispatch there.
            loginUseCases.sendSmsCode(phoneNumber)
                .onEach { res ->
                    when (res) {
                        is Resource.Success -> mutableSmsSent.value = Event(res.data)
                        is Resource.Error -> mutableSmsError.value = Event(res.data)
                        is Resource.Exception -> handleException(res.data)
                    }
                }.launchIn(this)
        }
    }

    /**
     * Validates the code, linked with user's phone number
     * @param phoneNumberDTO user's phone number and verification code, encapsulated in phonenumberto
     * object
     * @see VerificationViewModel
     */
    fun validateCode(phoneNumberDTO: PhoneNumberDTO) {
        launch {
            loginUseCases.verifyCode(phoneNumberDTO).onEach { res ->
                when (res) {
                    is Resource.Success -> mutableValidated.value = Event(res.data)
                    is Resource.Error -> {
                        // Set before codeVerified, so active observers of credentialError receive
                        // the DTO ahead of the error data.
                        mutableCredentialError.value = Event(phoneNumberDTO)
                        mutableCodeVerified.value = Event(res.data)
                    }
                    is Resource.Exception -> {
                        mutableCredential.value = Event(phoneNumberDTO)
                        handleException(res.data)
                    }
                }
            }.launchIn(this)
        }
    }
}
