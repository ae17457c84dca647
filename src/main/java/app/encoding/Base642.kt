/*
 * Converts between byte arrays and Base64 text. decode reads the standard and URL-safe alphabets,
 * skipping whitespace, and returns null on bad input. encode writes the standard alphabet with '='
 * padding unless another 64-entry map is passed. Both work on groups of four six-bit values that
 * pack into three bytes.
 */
package app.encoding

import okio.ByteString.Companion.encodeUtf8

private val standardMap = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()
private val urlSafeMap = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().toByteArray()

fun String.decode(): ByteArray? {
    // Ignore trailing padding and whitespace.
    var end = length
    while (end > 0) {
        val ch = this[end - 1]
        if (ch != '=' && ch != '\n' && ch != '\r' && ch != ' ' && ch != '\t') {
            break
        }
        end--
    }
    // This is an upper bound, because whitespace inside the text is counted too, so the array is
    // trimmed at the end. For example, "TQ" gives 2 * 6 / 8 = 1 byte.
    val out = ByteArray((end * 6L / 8L).toInt())

    var buffer = 0
    var chars = 0
    var outIndex = 0
    for (index in 0 until end) {
        val c = this[index]
        val decoded = when (c) {
            in 'A'..'Z' -> c - 'A'
            in 'a'..'z' -> c - 'a' + 26
            in '0'..'9' -> c - '0' + 52
            '+', '-' -> 62
            '/', '_' -> 63
            '\n', '\r', ' ', '\t' -> continue
            else -> return null
        }
        // buffer is never cleared: older bits shift off the top of the Int, and only bits 0 to 23
        // are read when four chars are complete.
        buffer = buffer shl 6 or decoded
        chars++
        if (chars % 4 == 0) {
            out[outIndex++] = (buffer shr 16).toByte()
            out[outIndex++] = (buffer shr 8).toByte()
            out[outIndex++] = buffer.toByte()
        }
    }

    when (chars % 4) {
        // One byte missing
        3 -> {
            // This pads three chars to 24 bits so the main loop's shifts yield two bytes; for
            // example, "TWE" gives 2 bytes.
            buffer = buffer shl 6
            out[outIndex++] = (buffer shr 16).toByte()
            out[outIndex++] = (buffer shr 8).toByte()
        }
        // Two bytes missing
        2 -> {
            buffer = buffer shl 12
            out[outIndex++] = (buffer shr 16).toByte()
        }
        // A single leftover character can't encode a whole byte.
        1 -> {
            return null
        }
    }
    return if (outIndex == out.size) out else out.copyOf(outIndex)
}

fun ByteArray.encode(map: ByteArray = standardMap): String {
    // There are four chars for every started group of three bytes, so 4 bytes give (4 + 2) / 3 * 4
    // = 8 chars and an empty array gives "".
    val result = ByteArray((size + 2) / 3 * 4)
    val outStarter = size - size % 3
    var outIndex = 0
    var inIndex = 0
    while (inIndex < outStarter) {
        // The "and 0xff" undoes sign extension, so negative bytes become 0 to 255 before shifting.
        val b0 = this[inIndex++].toInt() and 0xff
        val b1 = this[inIndex++].toInt() and 0xff
        val b2 = this[inIndex++].toInt() and 0xff
        result[outIndex++] = map[b0 shr 2]
        result[outIndex++] = map[(b0 and 0x3) shl 4 or (b1 shr 4)]
        result[outIndex++] = map[(b1 and 0xf) shl 2 or (b2 shr 6)]
        result[outIndex++] = map[b2 and 0x3f]
    }
    when (size - outStarter) {
        2 -> {
            val b0 = this[inIndex++].toInt() and 0xff
            val b1 = this[inIndex++].toInt() and 0xff
            result[outIndex++] = map[b0 shr 2]
            result[outIndex++] = map[(b0 and 0x3) shl 4 or (b1 shr 4)]
            result[outIndex++] = map[(b1 and 0xf) shl 2]
            result[outIndex] = '='.code.toByte()
        }
        // One leftover byte becomes two chars plus "==". For 0x4D, 0x4D shr 2 = 19 gives 'T' and
        // (1 shl 4) = 16 gives 'Q', so the result is "TQ==".
        1 -> {
            val b0 = this[inIndex].toInt() and 0xff
            result[outIndex++] = map[b0 shr 2]
            result[outIndex++] = map[(b0 and 0x3) shl 4]
            result[outIndex++] = '='.code.toByte()
            result[outIndex] = '='.code.toByte()
        }
    }
    return result.decodeUtf8()
}
