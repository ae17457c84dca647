package storage

import app.video.VideoEditor
import java.io.File

/** Where the app keeps its files in the cache directory. */
object CacheFiles {
    fun editedVideoPath(cacheDir: File): String = VideoEditor.getEditedVideoPath(cacheDir)
}
