/*
 * Collects the streak flow for one friend and routes each emitted result to observers. Success
 * data goes to drawings, Loading state goes optionally to streakData, and errors go to the
 * inherited handleError.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.core.Event
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.valnerix.noteit.domain.model.Drawing
import app.comments.model.LoadingState
import resource.Resource
import usecase.StreakUseCases

class EditVideoViewModel(
    private val streakUseCases: StreakUseCases
) : BaseViewModel() {

    private val _drawings = MutableLiveData<Event<List<Drawing>>>()
    val drawings: LiveData<Event<List<Drawing>>> = _drawings

    private val _streakData = MutableLiveData<Event<LoadingState>>()
    val streakData: LiveData<Event<LoadingState>> = _streakData

    /**
     * Each call starts a new collection of the flow. A previous collector keeps running until its
     * scope ends or its flow completes, so repeated calls can deliver results more than once.
     */
    fun getCurrentStreakFromCloud(withLoading: Boolean = true, friendId: Int) {
        launch {
            streakUseCases.getStreak(friendId).onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        _drawings.value = Event(result.data)
                    }
                    is Resource.Error -> handleError(result.id)
                    is Resource.Loading -> {
                        // Loading is the only case that writes streakData, so with withLoading
                        // false this call never changes streakData.
                        if (withLoading)
                            _streakData.value = Event(result.data)
                    }
                }
            }.launchIn(this)
        }
    }
}
