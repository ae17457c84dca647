package app.widget

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.util.Log
import app.cache.CacheResult
import java.io.File
import java.util.Date

class VideoCache(private val context: Context) {

    fun deleteOldVideos() {
        // The files are ordered newest first, so takeLast(3) deletes the three oldest. With 5
        // files, the 2 newest remain.
        val sortedFiles = cacheDir.listFiles()?.sortedBy { it.lastModified() }?.reversed()?.toMutableList() ?: mutableListOf()
        if (sortedFiles.size > 3) {
            sortedFiles.takeLast(3).forEach { it.delete() }
        }
    }

    fun clear() {
        cacheDir.listFiles()?.forEach { it.delete() }
    }

    fun getCachedVideo(id: String): CacheResult {
        if (!cacheDir.exists())
            cacheDir.mkdirs()
        val file = File(cacheDir, "$id.mp4")
        // Touching the file on lookup makes recently requested videos sort as newest and survive
        // pruning.
        file.setLastModified(Date().time)
        return when (val exist = file.exists()) {
            true -> CacheResult(exist, file)
            else -> CacheResult(exist, file)
        }
    }

    fun hasRoomForFile(file: File): Boolean {
        var totalSpace: Long
        var availableSpace: Long

        with(cacheDir.listFiles()?.sortedBy { it.lastModified() }?.reversed()?.toMutableList()) {
            // A null listing, from a missing or unreadable directory, makes the method return
            // false.
            if (this == null) {
                Log.d("VIDEO CACHING", "Something went wrong. sorted files should not be null")
                return false
            }
            val capacity = 75
            val minCapacityCushion = 3
            //max out at 75 files
            if (this.size > capacity) {
                // This removes only the newest entry from the working list, without deleting its
                // file, so it is never pruned below.
                this.removeFirst()
            }

            //set cache limit to 75MBs
            val cacheLimit: Long = 75 * (1024 * 1024) //in bytes
            var minimum75MBCapacity: Long = cacheLimit

            with(this.sumOf { it.length() }) {
                totalSpace = this
                Log.d("VIDEO CACHE TOTAL SPACE", "$totalSpace")
            }
            with(StatFs(cacheDir.path)) {
                //if there is less than 75MB of space left, make minimum = what is remaining
                if (availableBytes < minimum75MBCapacity) {
                    minimum75MBCapacity = availableBytes
                }
                //report at least 5MB of available space
                availableSpace = if (availableBytes < (5 * (1024 * 1024))) {
                    5L * (1024 * 1024)
                } else {
                    availableBytes
                }
            }

            //if too much space, delete videos while more than 3 are cached
            if (totalSpace > minimum75MBCapacity) {
                // The list is newest first, so it is walked from its end to delete the oldest first.
                for (track in this.reversed()) {
                    // The list keeps its size as files are deleted, so this check gives the same
                    // result on every pass.
                    if (this.size > minCapacityCushion) {
                        totalSpace -= track.length()
                        track.delete()
                        //if after this, we don't need to delete anymore, break loop
                        if (totalSpace < cacheLimit) {
                            break
                        }
                    } else {
                        break
                    }
                }
            }
        }
        // With 4 MB free, availableSpace is 5 MB, so a 6 MB file returns false.
        return availableSpace >= file.length()
    }

    val cacheDir: File
        get() = File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "raw-video-cache/")

}
