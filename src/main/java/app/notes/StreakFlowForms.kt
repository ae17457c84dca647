package app.notes

import app.comments.model.FlowBuilder
import app.comments.model.ViewState
import app.widget.SessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The FlowBuilder steps under the names StreakRecovery and GenerateAiImageUseCase call them: both
 * callers' view models read the Loading states, so the flow reports its progress (enable) and
 * keeps the builder's timeout and error handler.
 */
fun FlowBuilder.distinctUntilChanged(): FlowBuilder = enable()

fun FlowBuilder.timeoutSafe(): FlowBuilder = enable()

fun FlowBuilder.transformTo(useCase: suspend FlowCollector<ViewState>.() -> Unit): Flow<ViewState> = build(useCase)

fun FlowBuilder.flow(useCase: suspend FlowCollector<ViewState>.() -> Unit): Flow<ViewState> = build(useCase)

/**
 * The session's user id (SessionManager.userId): null when no one is signed in.
 */
fun SessionManager.getUserId(): String? = userId
