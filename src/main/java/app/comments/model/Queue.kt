/*
 * A first-in, first-out queue over a list the caller passes in, which it keeps and changes in
 * place.
 */
package app.comments.model

class Queue(private val items: MutableList<Any?>) {

    fun add(element: Any?) {
        items.add(element)
    }

    fun size2(): Int = items.size

    /**
     * Unlike peek, this throws when the queue is empty instead of returning null.
     */
    fun element(): Any? {
        if(isEmpty()) throw Exception("fun 'element' threw an exception: Nothing in the queue.")
        return items[0]
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    fun peek(): Any? {
        return if(isEmpty()) null else items[0]
    }

    /**
     * Removing index 0 shifts every remaining item down by one.
     */
    fun remove(): Any? {
        if(isEmpty()) throw Exception("fun 'remove' threw an exception: Nothing to remove from the queue.")
        return items.removeAt(0)
    }

    override fun toString(): String {
        return items.toString()
    }

}
