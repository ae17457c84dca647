/*
 * Wraps a Kotlin function as a lifecycle Observer and passes each changed value to it.
 */
package me.valnerix.noteit.presentation.fragment.base

import androidx.lifecycle.Observer

internal class ObserverAdapter<T>(
  private val function: (T) -> Unit
) : Observer<T>, kotlin.jvm.internal.FunctionAdapter {
  override fun onChanged(t: T) {
    function.invoke(t)
  }

  override val functionDelegate: Function<*>
    get() = function

  /**
   * Equality and hash follow the wrapped function, so two adapters over one lambda count as the
   * same observer.
   */
  override fun equals(other: Any?): Boolean {
    return other is Observer<*> &&
      other is kotlin.jvm.internal.FunctionAdapter &&
      this.functionDelegate == other.functionDelegate
  }

  override fun hashCode(): Int {
    return functionDelegate.hashCode()
  }
}
