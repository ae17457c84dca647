/*
 * Runs the email sign-in, credential-linking and reset actions for a screen and publishes their
 * progress, results and messages as LiveData of Event wrappers. Each action collects a ViewState
 * flow from loginUseCases and sends its Loading, Data and UseComponent cases into private
 * MutableLiveData holders. Each public property is read-only and points at the same object as its
 * private holder. Values are set through value, which LiveData allows only on the main thread, so
 * the flows must emit there.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.comments.model.LoadingState
import app.comments.model.Message
import app.comments.model.ViewState
import app.navigation.StartDestination
import app.core.Event
import app.notes.LocaleFeatureChecker
import app.notes.SignInViewModel
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginUseCases: SignInViewModel,
    private val localizationUseCases: LocaleFeatureChecker
) : BaseViewModel() {

    /**
     * Observers get a read-only view and can only be updated through the methods of this class.
     */
    private val _loginResultLiveData = MutableLiveData<Event<StartDestination>>()
    val loginResult: LiveData<Event<StartDestination>> = _loginResultLiveData

    private val _emailErrorLiveData = MutableLiveData<Event<LoadingState>>()
    val emailError: LiveData<Event<LoadingState>> = _emailErrorLiveData

    private val _passwordErrorLiveData = MutableLiveData<Event<StartDestination>>()
    val passwordError: LiveData<Event<StartDestination>> = _passwordErrorLiveData

    private val _generalErrorLiveData = MutableLiveData<Event<LoadingState>>()
    val generalError: LiveData<Event<LoadingState>> = _generalErrorLiveData

    private val _registerSuccessLiveData = MutableLiveData<Event<LoadingState>>()
    val registerSuccess: LiveData<Event<LoadingState>> = _registerSuccessLiveData

    private val _navigateEvent = MutableLiveData<Event<Any>>()
    val navigateEvent: LiveData<Event<Any>> = _navigateEvent

    private val _toastMessageEvent = MutableLiveData<Event<Message>>()
    val toastMessage: LiveData<Event<Message>> = _toastMessageEvent

    private val _localization = MutableLiveData<Boolean>()
    val localization: LiveData<Boolean> = _localization

    /**
     * Loading states go to generalError, Data values go to passwordError and UI components go to
     * toastMessage.
     */
    fun register(email: String?, password: String?) {
        launch {
            // launchIn(this) makes the collection a child of the coroutine just launched, so it
            // stops when that scope is cancelled; a Data value that is not a StartDestination
            // throws ClassCastException inside the collector.
            loginUseCases.linkEmailCredentialFlow(email, password)
                .onEach { state ->
                    when (state) {
                        is ViewState.Loading -> _generalErrorLiveData.value = Event(state.progressBarState)
                        is ViewState.Data -> _passwordErrorLiveData.value = Event(state.value as StartDestination)
                        is ViewState.UseComponent -> _toastMessageEvent.value = Event(state.uiComponent)
                    }
                }.launchIn(this)
        }
    }

    fun refreshLocalization() {
        // Runs synchronously on the caller's thread, so observers see the new Boolean before this
        // method returns.
        _localization.value =
            localizationUseCases.isInSmsBlacklist()
    }

    fun login(email: String?, password: String?) {
        launch {
            // Loading states go to emailError and Data values go to loginResult, so the same
            // screen can watch loginResult for both login and reset.
            loginUseCases.signInWithEmailFlow(email, password)
                .onEach { state ->
                    when (state) {
                        is ViewState.Loading -> _emailErrorLiveData.value = Event(state.progressBarState)
                        is ViewState.Data -> _loginResultLiveData.value = Event(state.value as StartDestination)
                        is ViewState.UseComponent -> _toastMessageEvent.value = Event(state.uiComponent)
                    }
                }.launchIn(this)
        }
    }

    fun resetPassword(email: String?) {
        launch {
            // Loading states for this action go to registerSuccess.
            loginUseCases.signInWithGoogleToken(email)
                .onEach { state ->
                    when (state) {
                        is ViewState.Loading -> _registerSuccessLiveData.value = Event(state.progressBarState)
                        is ViewState.Data -> {
                            // One Data value is sent to both loginResult and passwordError, with
                            // loginResult set first.
                            _loginResultLiveData.value = Event(state.value as StartDestination)
                            _passwordErrorLiveData.value = Event(state.value as StartDestination)
                        }
                        is ViewState.UseComponent -> _toastMessageEvent.value = Event(state.uiComponent)
                    }
                }.launchIn(this)
        }
    }
}
