/*
 * Saves a first and last name through the profile use case and maps each emitted Resource onto
 * LiveData for the sheet to observe. Loading states go to nameResult, a success fires saveStatus,
 * and errors go to the base class's handleError. Both streams are read-only views of private
 * mutable LiveData.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.core.Event
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.comments.model.LoadingState
import resource.Resource
import usecase.ProfileUseCase

class SaveNameSheetViewModel(
    private val profileUseCase: ProfileUseCase
): BaseViewModel() {

    private val mutableSaveStatus = MutableLiveData<Event<Unit>>()
    val saveStatus: LiveData<Event<Unit>> get() = mutableSaveStatus

    private val mutableNameResult = MutableLiveData<Event<LoadingState>>()
    val nameResult: LiveData<Event<LoadingState>> get() = mutableNameResult

    fun saveName(
        firstName: String?,
        lastName: String?
    ) {
        // The view model itself is the coroutine scope
        launch {
            // The returned flow is collected with launchIn(this), where this is the scope of the
            // enclosing launch coroutine, so collection runs as its child.
            profileUseCase.saveName(firstName, lastName)
                .onEach { result ->
                    when(result) {
                        is Resource.Loading -> {
                            mutableNameResult.value = Event(result.data)
                        }

                        is Resource.Success -> {
                            mutableSaveStatus.value = Event(Unit)
                        }

                        is Resource.Error -> {
                            handleError(result.error)
                        }
                    }
                }.launchIn(this)
        }
    }
}
