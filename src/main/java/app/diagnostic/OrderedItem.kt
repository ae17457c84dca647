package app.diagnostic

import app.diagnostic.Severity

/**
 * Represents an ordered item with a key and lock status.
 *
 * This abstract class provides functionality to compare items based on their key and lock status.
 * The key is used for primary comparison; if keys are equal, this item is considered greater
 * when it is not locked and the other item is locked.
 */
abstract class OrderedItem : Comparable<OrderedItem> {

    /**
     * The key used for comparing items.
     */
    abstract val key: Severity

    /**
     * The lock status of the item.
     */
    abstract val isLocked: Boolean

    /**
     * Compares this item with another [OrderedItem].
     *
     * @param other the other [OrderedItem] to compare with.
     * @return a negative integer, zero, or a positive integer as this item is less than, equal to,
     * or greater than the specified item.
     */
    open fun compareWith(other: OrderedItem): Int {
        // The key decides the order first. The lock status only matters when the keys are equal.
        val comparingResult = key.compareTo(other.key)
        // When keys are equal, an unlocked item ranks above a locked one. For example, equal keys
        // with this unlocked and the other locked gives 1, the reverse gives -1, and equal lock
        // states give 0.
        return if (comparingResult == 0) {
            other.isLocked.compareTo(this.isLocked)
        } else {
            comparingResult
        }

    }

    /**
     * Compares this item with another [OrderedItem].
     *
     * @param other the other [OrderedItem] to compare with.
     * @return a negative integer, zero, or a positive integer as this item is less than, equal to,
     * or greater than the specified item.
     */
    override fun compareTo(other: OrderedItem): Int = compareWith(other)
}
