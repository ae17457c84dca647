/*
 * Helpers for skipping nulls, shrinking lists, mapping elements to their positions, and creating
 * hash containers sized by capacityFor.
 */
package app.util2

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet

fun <T> MutableCollection<T>.addIfNotNull(o: T?) {
    if (o != null) this.add(o)
}

// Initial capacity that holds i entries without rehashing at the default load factor
private fun capacityFor(i: Int): Int = if (i >= 3) (i + i.div(3) + 1) else 3

/**
 * Zero or one element gives a new immutable list; otherwise this same list is trimmed and
 * returned, so later changes to the receiver remain visible.
 */
fun <T> ArrayList<T>.optimizeList(): List<T> = if (size == 0) emptyList()
else if (size == 1) listOf(this.single())
else this.apply { trimToSize() }

/**
 * A duplicate element keeps the index of its last occurrence, because associateWith overwrites
 * earlier keys.
 */
fun <T> Iterable<T>.associateWithIndex(): Map<T, Int> {
    var i = 0
    return associateWith { i++ }
}

/**
 * For example, newHashMap(6) requests capacity 6 + 2 + 1 = 9, while any count below 3 requests 3.
 */
fun <K, V> newHashMap(i: Int): HashMap<K, V> = HashMap(capacityFor(i))
fun <T> newHashSet(i: Int): HashSet<T> = HashSet(capacityFor(i))
fun <T> newLinkedHashSet(i: Int): LinkedHashSet<T> = LinkedHashSet(capacityFor(i))
