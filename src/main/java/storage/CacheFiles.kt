package storage

import app.video.VideoEditor
import java.io.File

/** Where the app keeps its files in the cache directory. */
object CacheFiles {
    fun editedVideoPath(cacheDir: File): String = VideoEditor.getEditedVideoPath(cacheDir)

    /** The playback screen's video of a note (downloaded, or made from the recordings). */
    fun rawVideoPath(cacheDir: File): String = File(cacheDir, "playback_raw.mp4").path

    /** The playback screen's TikTok video and its temporary file. */
    fun tiktokVideoPath(cacheDir: File): String = File(cacheDir, "playback_tiktok.mp4").path

    fun tiktokTempPath(cacheDir: File): String = File(cacheDir, "playback_tiktok_temp.mp4").path
}
