package me.valnerix.noteit.presentation.fragment

import functions.FunctionBase

import callbacks.OneArgCallback

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// Lets a plain function act as a LiveData observer; equality follows the wrapped function.
class ObserverFunctionAdapter<T>(private val function: OneArgCallback<T>): Observer<T>,
    FunctionAdapter {

    override fun onChanged(value: T) { function.invoke(value) }

    /**
     * Adapters wrapping the same function are equal, so either can remove the other's registered
     * observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
        other is FunctionAdapter &&
        functionDelegate == other.functionDelegate

    /**
     * Hash follows the delegate, matching equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override val functionDelegate: FunctionBase<*>
        get() = function
}
