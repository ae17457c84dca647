/*
 * Declares an abstract query type over CancellableBase whose static helpers for the callback,
 * cancellation signal, executor and query each throw NullPointerException at once, ignoring their
 * arguments, so any caller of them must handle that exception.
 */
package query

import android.os.Bundle
import android.os.CancellationSignal
import java.util.concurrent.Executor
import callback.QueryCallback
import base.CancellableBase

abstract class CancellableQuery() : CancellableBase() {

    companion object {
        @JvmStatic
        fun getCallback(instance: CancellableQuery): QueryCallback {
            throw NullPointerException()
        }

        @JvmStatic
        fun getCancellationSignal(instance: CancellableQuery): CancellationSignal {
            throw NullPointerException()
        }

        @JvmStatic
        fun getExecutor(instance: CancellableQuery): Executor {
            throw NullPointerException()
        }

        @JvmStatic
        fun query(instance: CancellableQuery, bundle: Bundle, function: (Any?, Any?) -> Any?, executor: Executor, callback: QueryCallback, signal: CancellationSignal): Boolean {
            throw NullPointerException()
        }
    }
}
