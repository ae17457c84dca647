package app.notes

import app.base2.BaseErrorHandler
import app.comments.model.FlowBuilder
import app.comments.model.ViewState
import kotlinx.coroutines.flow.FlowCollector

/** The name the note use-cases call [BaseErrorHandler.createTimeoutFlow] by. */
fun BaseErrorHandler.flowBuilder(): FlowBuilder = createTimeoutFlow()

/** [FlowBuilder.onError] with the collector passed as the first parameter. */
@JvmName("onErrorWithCollector")
fun FlowBuilder.onError(block: suspend (FlowCollector<ViewState>, Throwable) -> Unit): FlowBuilder =
    setErrorHandler { block(this, it) }
