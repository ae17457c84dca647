/*
 * Routes a note-load ViewState. Loading goes to progressBarState, Data posts the payload to
 * noteData and then reloads notifications, and errors go to handleError.
 */
package me.valnerix.noteit.presentation.viewmodel

import app.comments.model.ViewState
import app.core.Event

internal class ResultNavigationContinuation(private val model: HomeViewModel) {
    suspend operator fun invoke(value: app.comments.model.ViewState) = invokeTyped(value)
    suspend fun invokeTyped(value: app.comments.model.ViewState) {
        when (value) {
            is ViewState.Loading -> model.progressBarState.postValue(Event(value.progressBarState))
            is ViewState.Data -> {
                // The payload is wrapped in an Event without a cast, so noteData receives whatever
                // type the ViewState carried.
                model.noteData.postValue(Event(value.value))
                model.loadNotifications()
            }
            is ViewState.UseComponent -> model.handleError(value.uiComponent)
        }
    }
}
