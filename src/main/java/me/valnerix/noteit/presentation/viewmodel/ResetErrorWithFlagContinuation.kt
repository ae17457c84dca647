/*
 * Catch-style handler that, for any Throwable, clears the invite-sending flag and then posts a
 * Unit Event to done.
 */
package me.valnerix.noteit.presentation.viewmodel

import app.core.Event

internal class ResetErrorWithFlagContinuation(private val model: HomeViewModel) {
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<app.comments.model.ViewState>, e: Throwable) {
        model.setInviteSending(false)
        model.done.postValue(Event(Unit))
    }
}
