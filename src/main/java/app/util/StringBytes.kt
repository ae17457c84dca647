package app.util

object StringBytes {
    /**
     * Concatenates an array of strings to `ByteArray`, one byte per character
     */
    fun concatToBytes(strings: Array<String?>): ByteArray {
        val sizeOfFinalByteArray = strings.sumOf { it!!.length }
        val ret = ByteArray(sizeOfFinalByteArray)
        var offset = 0
        for (string in strings) for (element in string!!) {
            // Keeps only each char's low 8 bits, e.g. 'é' (233) becomes byte -23.
            ret[offset++] = element.code.toByte()
        }
        return ret
    }
}
