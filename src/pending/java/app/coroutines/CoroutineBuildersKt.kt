@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts this block immediately in the current thread until its first suspension point.
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>,
) {
    val coroutine = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // Installs the completion context's thread-local elements for the synchronous part of the
        // run; the finally restores the caller's values whether the block returns, suspends or
        // throws.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, coroutine)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw before the first suspension completes the coroutine with a failure instead of
        // reaching the caller.
        coroutine.resumeWith(Result.failure(e))
        return
    }
    // Only a value returned without suspending is delivered here; a suspended block resumes the
    // continuation itself later.
    if (result !== COROUTINE_SUSPENDED) coroutine.resumeWith(Result.success(result as T))
}

/**
 * Runs [block] undispatched within [coroutine] and returns its result,
 * or [COROUTINE_SUSPENDED] if it suspended or still waits for children.
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> awaitTimeoutResult(
    coroutine: ScopeCoroutine<T>,
    value: R,
    block: suspend R.() -> T,
): Any? = try {
    (block as Function2<R, Continuation<T>, Any?>).invoke(value, coroutine)
} catch (e: Throwable) {
    // Wrapping the throw lets it go through makeCompletingOnce, so running children are still
    // awaited.
    CompletedExceptionally(e)
}.let { result ->
    when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        // a block that threw is completed with CompletedExceptionally
        else -> when (val state = coroutine.makeCompletingOnce(result)) {
            // Children are still running, so the caller suspends until they finish.
            COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            // CompletedExceptionally should be rethrown
            is CompletedExceptionally -> throw state.cause
            else -> state.unboxState()
        }
    }
}

/**
 * Same as awaitTimeoutResult, except that a timeout raised by this coroutine is not rethrown.
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> startUndispatchedOrReturnIgnoreTimeout(
    coroutine: ScopeCoroutine<T>,
    value: R,
    block: suspend R.() -> T,
): Any? = try {
    (block as Function2<R, Continuation<T>, Any?>).invoke(value, coroutine)
} catch (e: Throwable) {
    CompletedExceptionally(e)
}.let { result ->
    when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        // a block that threw is completed with CompletedExceptionally
        else -> when (val state = coroutine.makeCompletingOnce(result)) {
            COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            // if the cause is a TimeoutCancellationException of `coroutine` itself,
            // it is not propagated: the block's own exception or result is used instead
            is CompletedExceptionally -> {
                val cause = state.cause
                // Any other cause, or a timeout belonging to a different coroutine, is rethrown.
                if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) throw cause
                // For its own timeout, the block's own exception or return value is used instead.
                if (result is CompletedExceptionally) throw result.cause
                result
            }
            else -> state.unboxState()
        }
    }
}
