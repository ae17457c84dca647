package app.base2

import app.comments.model.FlowBuilder
import app.comments.model.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * DralaViaProcessor's form of [FlowBuilder]: one task whose result is emitted as ViewState.Data. A
 * failure goes to the catching handler and ends the flow without a result; inBackground runs the
 * task on the IO dispatcher.
 */
class TaskFlowBuilder {
    private val builder = FlowBuilder().setErrorHandler {}
    private var background = false

    fun catching(handler: suspend (Throwable) -> Unit): TaskFlowBuilder {
        builder.setErrorHandler { handler(it) }
        return this
    }

    fun inBackground(): TaskFlowBuilder {
        background = true
        return this
    }

    fun <T> execute(task: suspend () -> T): Flow<ViewState> {
        val result = builder.build { emit(ViewState.Data(task())) }
        return if (background) result.flowOn(Dispatchers.IO) else result
    }
}
