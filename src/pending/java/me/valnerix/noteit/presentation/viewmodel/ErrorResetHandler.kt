package me.valnerix.noteit.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/** Notifies the view model when saving the shared file fails. */
internal class ErrorResetHandler(private val model: TimelineViewModel) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        // Every failure takes this same path; the throwable is ignored.
        TimelineViewModel.onShareFailed(this.model)
    }
}
