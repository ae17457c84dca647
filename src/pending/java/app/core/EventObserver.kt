package app.core

import androidx.lifecycle.Observer

/**
 * Adapts a LiveData observer to a callback on the event content.
 */
class EventObserver(private val eventContentChanged: (Any?) -> Unit): Observer<Event> {
    override fun onChanged(value: Event) {
        dispatchEvent(value)
    }

    fun dispatchEvent(value: Event){
        // The callback runs only when getContent returns non-null.
        value.getContent()?.let(eventContentChanged)
    }
}
