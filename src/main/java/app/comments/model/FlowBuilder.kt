package app.comments.model

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withTimeout

class FlowBuilder{

    private var enabled = false
    private var timeoutMillis:Long?=null
    private lateinit var errorHandler: suspend FlowCollector<ViewState>.(Throwable) -> Unit
    var methodName:String?=null
    var className:String?=null

    fun setErrorHandler(
        block: suspend FlowCollector<ViewState>.(message: Throwable) -> Unit
    ): FlowBuilder{
        errorHandler = block
        return this
    }

    fun setTimeoutMillis(millis:Long): FlowBuilder{
        this.timeoutMillis = millis
        return this
    }

    fun enable(): FlowBuilder{
        this.enabled = true
        return this
    }

    fun clearTimeout(): FlowBuilder{
        this.timeoutMillis = null
        return this
    }

    /**
     * Loading is emitted before the use case runs. Idle is emitted afterwards, whether the flow
     * succeeds, fails or is cancelled.
     */
    fun build(
        useCase: suspend FlowCollector<ViewState>.() -> Unit
    ): Flow<ViewState> = flow {
        if(enabled) emit(ViewState.Loading(LoadingState.Loading))

        // An expired timeout throws TimeoutCancellationException, which the catch below hands to
        // errorHandler.
        timeoutMillis?.let { timeoutMillis ->
            withTimeout(timeoutMillis) {
                useCase()
            }
        } ?: run {
            useCase()
        }
    }.catch {
        Firebase.crashlytics.apply{
            log("method: $methodName")
            log("class: $className")
        }
        // setErrorHandler must be called before any error reaches here, because errorHandler is
        // lateinit.
        errorHandler(this,it)
    }.onCompletion {
        if(enabled) emit(ViewState.Loading(LoadingState.Idle))
    }

    /** The form the use-cases call: Loading before and Idle after the run (same as [enable]). */
    fun withLoading(): FlowBuilder = enable()

    /** The form the use-cases call for [setErrorHandler]. */
    fun onError(block: suspend FlowCollector<ViewState>.(Throwable) -> Unit): FlowBuilder = setErrorHandler(block)

    /** The form the use-cases call for [build]. */
    fun execute(useCase: suspend FlowCollector<ViewState>.() -> Unit): Flow<ViewState> = build(useCase)

    /** Keeps the error handler set so far (createTimeoutFlow's dialog for the failure). */
    fun withDefaultErrorHandler(): FlowBuilder = this

    /**
     * The use case as a plain flow of its own values, under the timeout. Failures are logged with
     * the calling method and class and passed on to the collector.
     */
    fun <T> toFlow(useCase: suspend FlowCollector<T>.() -> Unit): Flow<T> = flow {
        timeoutMillis?.let { timeoutMillis ->
            withTimeout(timeoutMillis) {
                useCase()
            }
        } ?: run {
            useCase()
        }
    }.catch {
        Firebase.crashlytics.apply {
            log("method: $methodName")
            log("class: $className")
        }
        throw it
    }
}
