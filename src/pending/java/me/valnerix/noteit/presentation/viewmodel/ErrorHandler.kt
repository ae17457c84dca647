package me.valnerix.noteit.presentation.viewmodel

import app.core.Event
import kotlinx.coroutines.flow.FlowCollector

/** Resets the loading flag when the upstream flow fails. */
internal class ErrorHandler(private val model: TimelineViewModel) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        // Only the loading flag is cleared; the throwable itself is dropped and not reported.
        TimelineViewModel.loadingEvent(this.model).value = Event(false)
    }
}
