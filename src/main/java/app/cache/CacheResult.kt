package app.cache

import java.io.File

/**
 * A cache lookup: the file where the entry is or would be kept, and whether it was there.
 */
class CacheResult(private val cached: Boolean, private val file: File) {
    fun isCached(): Boolean = cached

    fun file(): File = file
}
