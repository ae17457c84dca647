/*
 * Catch-style handler for a ViewState flow that ignores the collector and the Throwable and only
 * clears the view model's invite-in-flight flag.
 */
package me.valnerix.noteit.presentation.viewmodel

internal class ClearLoadingContinuation(private val model: HomeViewModel) {
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<app.comments.model.ViewState>, e: Throwable) {
        model.setInviteInFlight(false)
    }
}
