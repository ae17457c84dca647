/*
 * Handles a ViewState whose success leads to a push-contacts reload. Loading goes to
 * progressBarState, Data optionally posts the message and then calls loadPushContacts, and errors
 * go to handleError.
 */
package me.valnerix.noteit.presentation.viewmodel

import app.comments.model.ViewState
import app.core.Event

internal class MessageStateHandlerContinuation(private val model: HomeViewModel, private val message: String?) {
    suspend operator fun invoke(value: app.comments.model.ViewState) = invokeTyped(value)
    suspend fun invokeTyped(value: app.comments.model.ViewState) {
        when (value) {
            is ViewState.Loading -> model.progressBarState.postValue(Event(value.progressBarState))
            is ViewState.Data -> {
                // A null message skips the message Event, but loadPushContacts still runs.
                message?.let { msg -> model.message.postValue(Event(msg)) }
                model.loadPushContacts()
            }
            is ViewState.UseComponent -> model.handleError(value.uiComponent)
        }
    }
}
