package app.core

/**
 * Wraps a value that is delivered once: getContentIfNotHandled returns it the first time and null
 * afterwards, while peekContent and content read it without consuming it.
 */
open class Event<out T>(val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content

    /** getContentIfNotHandled read as a property. */
    @get:JvmName("contentIfNotHandledValue")
    val contentIfNotHandled: T? get() = getContentIfNotHandled()
}
