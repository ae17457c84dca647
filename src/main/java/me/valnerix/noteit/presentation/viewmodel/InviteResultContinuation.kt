/*
 * Maps the ViewState of an invite request onto LiveData. Loading goes to inviteLoadingState. Data
 * posts a toast with the constructor's message plus a notify Event. UseComponent is posted to
 * errorComponent.
 */
package me.valnerix.noteit.presentation.viewmodel

import app.comments.model.ViewState
import app.core.Event

internal class InviteResultContinuation(private val model: HomeViewModel, private val message: String) {
    suspend operator fun invoke(value: app.comments.model.ViewState) = invokeTyped(value)
    suspend fun invokeTyped(value: app.comments.model.ViewState) {
        when (value) {
            is ViewState.Loading -> model.inviteLoadingState.postValue(value.progressBarState)
            is ViewState.Data -> {
                value.value
                // The toast text is the fixed message given at construction and is not taken from
                // the result.
                model.toast.postValue(Event(message))
                model.notify.postValue(Event(Unit))
            }
            is ViewState.UseComponent -> model.errorComponent.postValue(Event(value.uiComponent))
        }
    }
}
