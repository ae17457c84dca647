package app.widget

import android.content.Context
import android.os.Environment
import android.os.StatFs
import app.data.model.SketchNote
import app.dralavia.entity.DralaVia
import app.model.ImageType
import app.model.RecordingFolder
import java.io.File
import java.util.UUID

/**
 * Files of the drawing in progress (the sketch) and of the notes queued from it, which keep the
 * sketch's id. Videos sit under the app's external Movies folder, beside VideoCache's
 * raw-video-cache, so a finished video can be renamed into it; images sit under filesDir.
 *
 * Movies/recording-sketch/<id>.mp4   one recording of the sketch (camera or imported video)
 * Movies/recording-sketch/<id>/      the sketch's recorded segments, named by start time
 * Movies/recording-pending/...       the same two, once the sketch is queued as a note
 * Movies/pending-video/<id>.mp4      the note's processed video, before upload
 * files/drawing/<id>/                image.png, photo.png, ai_image.png of the sketch (ImageType)
 * files/<partner|friend|all>_profile, files/<partner|friend|all>_image   widget pictures
 *
 * The current sketch is the newest folder under recording-sketch; clearTemporary removes it.
 */
class CacheManager(private val context: Context) {

    private val videoRoot: File
        get() = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: context.filesDir

    private fun root(folder: RecordingFolder) = File(videoRoot, folder.folderName).apply { mkdirs() }

    private val videoDir: File
        get() = File(videoRoot, VIDEO_DIR).apply { mkdirs() }

    private val drawingRoot: File
        get() = File(context.filesDir, DRAWING_DIR).apply { mkdirs() }

    private fun imagePath(id: String, type: ImageType): String {
        val dir = File(drawingRoot, id).apply { mkdirs() }
        return File(dir, "${type.name.lowercase()}.png").path
    }

    fun latestSketch(): SketchNote? {
        val folder = root(RecordingFolder.RECORDING_SKETCH)
            .listFiles()
            ?.filter { it.isDirectory }
            ?.maxByOrNull { it.lastModified() }
            ?: return null
        return sketchOf(folder.name)
    }

    fun getSketch(): SketchNote? = latestSketch()

    fun createSketch(): SketchNote {
        val id = UUID.randomUUID().toString()
        getFolder(id, RecordingFolder.RECORDING_SKETCH).mkdirs()
        return sketchOf(id)
    }

    // Only what the disk shows is filled in; the bitmaps are loaded by the callers.
    private fun sketchOf(id: String): SketchNote {
        val recording = getRecordingFile(id, RecordingFolder.RECORDING_SKETCH)
        return SketchNote(
            id = id,
            isFromGallery = false,
            drawing = null,
            backgroundImage = null,
            aiImage = null,
            hasBackgroundImage = File(getCachedPath(id)).exists(),
            hasLastStreakImage = false,
            filter = null,
            videoRecordingPath = if (recording.exists()) recording.path else null,
            useVideoAudio = null,
        )
    }

    fun getFolder(id: String, folder: RecordingFolder): File = File(root(folder), id)

    fun getRecordingFile(id: String, folder: RecordingFolder): File = File(root(folder), "$id.mp4")

    fun getFile(id: String, folder: RecordingFolder): File = getRecordingFile(id, folder)

    /**
     * The segments in recording order (their names are start times); empty when there are none.
     */
    fun getRecordingFiles(id: String, folder: RecordingFolder): List<File> =
        getFolder(id, folder).listFiles()?.sortedBy { it.name } ?: emptyList()

    fun listFiles(id: String, folder: RecordingFolder): List<File> = getRecordingFiles(id, folder)

    fun clearFolder(id: String, folder: RecordingFolder) {
        getFolder(id, folder).deleteRecursively()
    }

    /**
     * A new segment file for the current sketch, which is created when there is none.
     */
    fun fileFor(folder: RecordingFolder): File {
        val id = (latestSketch() ?: createSketch()).id
        val dir = getFolder(id, folder).apply { mkdirs() }
        return File(dir, "${System.currentTimeMillis()}.mp4")
    }

    fun getVideoPath(id: String): String = File(videoDir, "$id.mp4").path

    fun getFreeSpace(): Long = StatFs(videoRoot.path).availableBytes

    fun getImagePath(type: ImageType): String = imagePath((latestSketch() ?: createSketch()).id, type)

    fun getBackgroundPath(id: String): String = imagePath(id, ImageType.IMAGE)

    fun getCachePath(id: String): String = getBackgroundPath(id)

    fun getFilePath(id: String): String = getBackgroundPath(id)

    fun getCachedPath(id: String): String = imagePath(id, ImageType.PHOTO)

    fun getDrawingPath(id: String): String = imagePath(id, ImageType.AI_IMAGE)

    fun partnerProfileDir(): File = File(context.filesDir, "partner_profile")

    fun friendProfileDir(): File = File(context.filesDir, "friend_profile")

    fun allProfileDir(): File = File(context.filesDir, "all_profile")

    fun partnerImageDir(): File = File(context.filesDir, "partner_image")

    fun friendImageDir(): File = File(context.filesDir, "friend_image")

    fun allImageDir(): File = File(context.filesDir, "all_image")

    /**
     * Drops the sketch: its recordings and segments. Its images stay until cleanUp, because a note
     * queued from it keeps using them.
     */
    fun clearTemporary() {
        root(RecordingFolder.RECORDING_SKETCH).listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * Removes a finished note's images and pending recording; its processed video is left for the
     * caller to move into the video cache.
     */
    fun deleteNoteFiles(id: String) {
        getRecordingFile(id, RecordingFolder.RECORDING_PENDING).delete()
        File(drawingRoot, id).deleteRecursively()
    }

    /**
     * Removes pending recordings, videos and images that belong neither to one of these notes nor
     * to the current sketch.
     */
    fun cleanUp(notes: List<DralaVia>) {
        val keep = notes.map { it.id }.toMutableSet()
        latestSketch()?.let { keep.add(it.id) }
        listOf(root(RecordingFolder.RECORDING_PENDING), videoDir, drawingRoot).forEach { dir ->
            dir.listFiles()?.forEach { file ->
                if (file.name.removeSuffix(".mp4") !in keep) file.deleteRecursively()
            }
        }
    }

    companion object {
        private const val DRAWING_DIR = "drawing"
        private const val VIDEO_DIR = "pending-video"
    }
}
