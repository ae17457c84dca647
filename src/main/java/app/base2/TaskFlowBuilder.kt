package app.base2

import app.comments.model.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Builds a flow that runs one task and emits its result as ViewState.Data. A failure goes to the
 * catching handler and ends the flow without a result; inBackground runs the task on the IO
 * dispatcher.
 */
class TaskFlowBuilder {
    private var errorHandler: suspend (Throwable) -> Unit = {}
    private var background = false

    fun catching(handler: suspend (Throwable) -> Unit): TaskFlowBuilder {
        errorHandler = handler
        return this
    }

    fun inBackground(): TaskFlowBuilder {
        background = true
        return this
    }

    fun <T> execute(task: suspend () -> T): Flow<ViewState> {
        val result = flow { emit(ViewState.Data(task())) }
        return (if (background) result.flowOn(Dispatchers.IO) else result)
            .catch { errorHandler(it) }
    }
}
