/*
 * A suspend callback shaped like a flow catch handler; it ignores both the collector and the
 * error.
 */
package me.valnerix.noteit.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorHandlerJob : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(
        p1: FlowCollector<*>,
        p2: Throwable,
    ) {
    }
}
