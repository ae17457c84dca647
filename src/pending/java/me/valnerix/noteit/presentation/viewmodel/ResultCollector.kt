/*
 * Routes each UiResult to TimelineViewModel: a Success value is posted as a result Event, a
 * Failure error goes to handleUiComponent, and any other result is ignored.
 */
package me.valnerix.noteit.presentation.viewmodel

import result.UiResult
import app.core.Event
import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(private val model: TimelineViewModel) : FlowCollector<UiResult> {

    override suspend fun emit(value: UiResult) { this.emitResult(value) }

    suspend fun emitResult(result: UiResult) {
        if (result is UiResult.Success) {
            TimelineViewModel.resultEvent(this.model).value = Event(result.value)
        } else if (result is UiResult.Failure) {
            this.model.handleUiComponent(result.error)
        }
    }
}
