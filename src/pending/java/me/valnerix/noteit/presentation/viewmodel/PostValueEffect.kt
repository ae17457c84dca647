/*
 * Coroutine body that posts the held ScheduleState, wrapped in an Event, to the view model's
 * schedule event; the scope argument is not used.
 */
package me.valnerix.noteit.presentation.viewmodel

import app.core.Event
import app.data.model.ScheduleState
import kotlinx.coroutines.CoroutineScope

internal class PostValueEffect(
    private val model: TimelineViewModel,
    private val scheduleState: ScheduleState
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        TimelineViewModel.scheduleEvent(this.model).value = Event(this.scheduleState)
    }
}
