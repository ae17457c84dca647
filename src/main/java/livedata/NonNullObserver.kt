package livedata

import androidx.lifecycle.Observer
import app.core.Event

/**
 * Observer that passes on only non-null content: a one-shot [Event] is unwrapped (once; an event
 * already handled is skipped) and a null value is skipped.
 */
class NonNullObserver<T : Any>(private val onValue: (T) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val content = if (value is Event<*>) value.getContentIfNotHandled() else value
        @Suppress("UNCHECKED_CAST")
        (content as T?)?.let(onValue)
    }
}
