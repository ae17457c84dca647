package app.sync

/**
 * A flag as it is stored: 1 for true and 0 for false. codeFor gives the same digit as text.
 */
object SyncFlags {
    fun toFlags(value: Boolean): Int = if (value) 1 else 0

    fun codeFor(value: Boolean): String = toFlags(value).toString()
}
