/*
 * Wraps a function as a LiveData Observer that forwards each changed value to it.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData observer, comparing by the wrapped function.
internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equal only to another Observer that is also a FunctionAdapter wrapping an equal function;
     * anything else, including null, is unequal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int = functionDelegate.hashCode()
}
