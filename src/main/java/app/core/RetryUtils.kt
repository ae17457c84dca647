package app.core

import app.comments.model.ViewState
import app.ffmpeg.monitor.RetryBackoff
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.retry

/**
 * Wraps a null value too, so ViewState.Data can hold null.
 */
suspend fun FlowCollector<ViewState>.emitValue(value: Any?) {
    emit(ViewState.Data(value))
}


// Retries up to [attempts] times, letting [condition] and the backoff decide each retry.
fun <T> Flow<T>.retryWithDelay(
    attempts: Long = 7,
    delay: Long = 500,
    condition: (Throwable) -> Boolean = ::shouldRetry,
): Flow<T> {
    val retryBackoff = RetryBackoff(delay)

    // Kotlin's retry counts retries, not attempts, so the default of 7 allows up to 8 collections.
    // The return value of doubleDelay decides each retry.
    return retry(attempts) { cause ->
        val isRetriable = condition(cause)
        retryBackoff.doubleDelay(isRetriable)
    }
}

/**
 * The default treats every error as retriable.
 */
@Suppress("UNUSED_PARAMETER")
private fun shouldRetry(cause: Throwable): Boolean {
    return true
}

/** The form the use-cases call: [retryWithDelay] with the default delay and condition. */
fun <T> Flow<T>.withRetry(attempts: Long): Flow<T> = retryWithDelay(attempts)
