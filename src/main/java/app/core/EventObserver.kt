package app.core

import androidx.lifecycle.Observer

/**
 * Adapts a LiveData observer to a callback on the event content.
 */
class EventObserver<T>(private val eventContentChanged: (T) -> Unit): Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        dispatchEvent(value)
    }

    fun dispatchEvent(value: Event<T>){
        // The callback runs only when the content has not been handled yet.
        value.getContentIfNotHandled()?.let(eventContentChanged)
    }
}
