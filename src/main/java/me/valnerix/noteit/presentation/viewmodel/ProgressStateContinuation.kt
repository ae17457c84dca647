/*
 * Consumes streak ViewStates. An Idle loading state clears the model's friends-loading flag, a
 * Data result is published as a Streak to two LiveData, and UseComponent errors are deliberately
 * dropped here.
 */
package me.valnerix.noteit.presentation.viewmodel

import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.core.Event
import app.model.Streak

internal class ProgressStateContinuation(private val model: HomeViewModel) {
    suspend operator fun invoke(value: app.comments.model.ViewState) = invokeTyped(value)
    suspend fun invokeTyped(value: app.comments.model.ViewState) {
        // Loading states other than Idle leave the flag untouched, so this handler only ever sets
        // it to false.
        when (value) {
            is ViewState.Loading -> if (value.progressBarState == LoadingState.Idle) model.setFriendsLoading(false)
            is ViewState.Data -> {
                // A Data result must carry a Streak. dismissLiveData receives it raw; streakData
                // receives it as an Event.
                val streak = value.value as Streak
                model.dismissLiveData.postValue(streak)
                model.streakData.postValue(Event(streak))
            }
            is ViewState.UseComponent -> Unit
        }
    }
}
