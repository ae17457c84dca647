/*
 * Sends a first and last name to the profile repository and turns the view states it returns into
 * LiveData signals for the screen. A separate call writes a flag to the session preferences.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.Event
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.prefs.SessionPreferences
import app.comments.model.ViewState
import app.notes.ProfileRepositoryImpl

@HiltViewModel
class NameViewModel @Inject constructor(
    private val profileUseCase: ProfileRepositoryImpl,
    private val userPreferences: SessionPreferences,
) : BaseViewModel() {

    private val _success = MutableLiveData<Event<Unit>>()
    val success: LiveData<Event<Unit>> = _success

    private val _error = MutableLiveData<Event<Any>>()
    val error: LiveData<Event<Any>> = _error

    fun saveName(firstName: String?, lastName: String?) {
        launch {
            // updateName returns a flow. Data states post a success event, Loading states go to
            // the error LiveData, and UseComponent states go to showUiComponent. launchIn(this)
            // collects the flow as a child of the enclosing launch.
            profileUseCase.updateName(
                firstName = firstName,
                lastName = lastName
            ).onEach { viewState ->
                when (viewState) {
                    is ViewState.Loading -> _error.value = Event(viewState.progressBarState)
                    is ViewState.Data -> _success.value = Event(Unit)
                    is ViewState.UseComponent -> showUiComponent(viewState.uiComponent)
                }
            }.launchIn(this)
            
        }
    }

    /**
     * Writes false to the has-name flag in the session preferences and emits nothing on success or
     * error.
     */
    fun dismissNamePrompt() {
        userPreferences.setHasName(false)
    }
}
