/*
 * Caches bitmap entries in two lists, primary and secondary, under one shared byte budget of a
 * quarter of the runtime's max memory. Adds append at the end and eviction takes from the front,
 * while the removeOldest methods take from the end. totalBytes is kept equal to the byte sum of
 * both lists by every add, removal and clear.
 */
package app.cache

class BitmapCache {

    private val primaryEntries = ArrayList<BitmapEntry>()
    private val secondaryEntries = ArrayList<BitmapEntry>()

    /**
     * Sum of byteCount over every entry in both lists.
     */
    private var totalBytes = 0L
    private val maxBytes: Long = Runtime.getRuntime().maxMemory() / 4

    /**
     * Dropping the secondary entries first means any eviction needed for the new entry can only
     * come from the primary list.
     */
    fun replacePrimary(action: BitmapEntry) {
        if (secondaryEntries.isNotEmpty()) {
            for (expiringEntry in secondaryEntries) {
                totalBytes -= expiringEntry.byteCount
            }
            secondaryEntries.clear()
        }
        addWithEviction(primaryEntries, action)
    }

    fun putSecondary(action: BitmapEntry) {
        addWithEviction(secondaryEntries, action)
    }

    fun putPrimary(action: BitmapEntry) {
        addWithEviction(primaryEntries, action)
    }

    // Entries larger than the whole budget are skipped; otherwise the oldest entries are evicted
    // while over budget, as long as more than MIN_CACHE_COUNT entries remain.
    private fun addWithEviction(list: MutableList<BitmapEntry>, entry: BitmapEntry) {
        if (entry.byteCount > maxBytes) return
        // The count check covers both lists, so with 50 entries or fewer in total nothing is
        // evicted and the total can go past the budget.
        while (totalBytes + entry.byteCount > maxBytes && primaryEntries.size + secondaryEntries.size > MIN_CACHE_COUNT) {
            evictOne()
        }
        list.add(entry)
        totalBytes += entry.byteCount
    }

    /**
     * Takes the entry at the end of the list, the one added last. An empty list throws
     * IndexOutOfBoundsException, so check isPrimaryEmpty first.
     */
    fun removeOldestPrimary(): BitmapEntry = removeLastFrom(primaryEntries)

    fun removeOldestSecondary(): BitmapEntry = removeLastFrom(secondaryEntries)

    /**
     * Returns the live internal list, so later changes to the cache show through it.
     */
    fun primaryList(): List<BitmapEntry> = primaryEntries

    fun isPrimaryEmpty(): Boolean {
        return primaryEntries.isEmpty()
    }

    fun isSecondaryEmpty(): Boolean {
        return secondaryEntries.isEmpty()
    }

    fun clear() {
        primaryEntries.clear()
        secondaryEntries.clear()
        totalBytes = 0L
    }

    fun getTags(): List<String?> {
        val tagged = ArrayList<BitmapEntry>()
        for (entry in primaryEntries) {
            if (!entry.tag.isNullOrBlank()) tagged.add(entry)
        }
        return tagged.map { it.tag }
    }

    private fun evictOne() {
        // Evicts from the longer list, primary on a tie: sizes 3 and 3 evict primary, 2 and 5
        // evict secondary. The caller's count check keeps both lists from being empty here.
        val evicted: BitmapEntry = if (primaryEntries.size >= secondaryEntries.size) {
            primaryEntries.removeAt(0)
        } else {
            secondaryEntries.removeAt(0)
        }
        totalBytes -= evicted.byteCount
    }

    private fun removeLastFrom(list: MutableList<BitmapEntry>): BitmapEntry {
        val expiringEntry = list[list.lastIndex]
        totalBytes -= expiringEntry.byteCount
        return list.removeAt(list.lastIndex)
    }

    companion object {
        private const val MIN_CACHE_COUNT = 50
    }
}
