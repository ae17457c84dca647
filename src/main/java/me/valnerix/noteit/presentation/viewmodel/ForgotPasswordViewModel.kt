/*
 * Sends a password reset request by passing the email to the sign-in use case's flow and turning
 * each emitted view state into LiveData for the screen: a Data state posts a success event, and UI
 * components go to handleUiComponent.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.notes.SignInViewModel
import app.core.Event
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.comments.model.ViewState

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
	private val loginUseCases: SignInViewModel,
) : BaseViewModel() {

	private val mutableSuccess = MutableLiveData<Event<Unit>>()
	val success: LiveData<Event<Unit>> = mutableSuccess

	private val mutableError = MutableLiveData<Event<Any>>()
	val error: LiveData<Event<Any>> = mutableError

	fun requestPasswordReset(email: String?) {
		launch {
			// launchIn(this) collects the flow inside the enclosing launch's scope, so each call
			// starts its own collection as a child of that coroutine.
			loginUseCases.signInWithPhoneFlow(email)
				.onEach { state ->
					when (state) {
						is ViewState.Loading -> mutableError.value = Event(state.progressBarState)
						is ViewState.Data -> mutableSuccess.value = Event(Unit)
						is ViewState.UseComponent -> handleUiComponent(state.uiComponent)
					}
				}
				.launchIn(this)
		}
	}
}
