package util

import java.io.File

/** Paths of files the app keeps in its cache. */
object FileUtils {
    /** Where the received-note screen keeps the video it downloaded (one at a time). */
    fun getCacheFilePath(cacheDir: File): String = File(cacheDir, "received_note_video.mp4").path
}
