/*
 * Counts the UTF-8 bytes of a char range without encoding it, walking UTF-16 units. A unit below
 * 0x80 counts one byte, below 0x800 two, a valid surrogate pair four, and any other char three.
 */
package app.encoding

/** Number of bytes the given range of this string takes when encoded as UTF-8. */
fun String.utf8Length(beginIndex: Int = 0, endIndex: Int = length): Long {
    require(beginIndex >= 0) { "beginIndex < 0: $beginIndex" }
    require(endIndex >= beginIndex) { "endIndex < beginIndex: $endIndex < $beginIndex" }
    require(endIndex <= length) { "endIndex > string.length: $endIndex > $length" }

    // The count is a Long because a string of up to Int.MAX_VALUE chars at three bytes each can
    // exceed Int.
    var count = 0L
    var index = beginIndex
    while (index < endIndex) {
        val c = this[index].code
        when {
            c < 0x80 -> {
                count++
                index++
            }
            c < 0x800 -> {
                count += 2
                index++
            }
            c in 0xd800..0xdfff -> {
                // The low half is looked up only before endIndex, so a pair cut by endIndex counts
                // as one byte.
                val low = if (index + 1 < endIndex) this[index + 1].code else 0
                // An unpaired surrogate counts as a single byte.
                if (c > 0xdbff || low !in 0xdc00..0xdfff) {
                    count++
                    index++
                } else {
                    count += 4
                    index += 2
                }
            }
            else -> {
                count += 3
                index++
            }
        }
    }
    return count
}
