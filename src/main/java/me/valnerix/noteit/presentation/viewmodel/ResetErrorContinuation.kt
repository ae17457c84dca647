/*
 * Catch-style handler that, for any Throwable, clears the invite-sending flag and then posts a
 * Unit Event to session.
 */
package me.valnerix.noteit.presentation.viewmodel

import app.core.Event

internal class ResetErrorContinuation(private val model: HomeViewModel) {
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<app.comments.model.ViewState>, e: Throwable) {
        model.setInviteSending(false)
        model.session.postValue(Event(Unit))
    }
}
