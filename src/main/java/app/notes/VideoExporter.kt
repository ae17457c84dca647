/*
 * Turns pending recordings, sketch recordings, drawing images and still frames into video or image
 * output by building FFmpeg commands through VideoEditor and running them on the injected
 * dispatcher. Each export method first deletes any existing output file, then builds either one
 * command string or an argument array, and maps the finished FFmpeg session to a ProcessingResult
 * through toProcessingResult. Flow-returning methods do nothing until collected. editRecording and
 * createTimelapse are suspend calls bounded by a ten-minute timeout, and they report the FFmpeg
 * session id through a callback before execution starts. The media lookup methods use durations
 * and a criteria check to decide whether a list of clips is returned or an empty media.
 */
package app.notes

import app.dralavia.entity.DralaVia as PendingNote
import app.processing.ProcessingResult
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Environment
import android.content.res.Resources
import android.util.Log
import androidx.core.content.ContextCompat
import app.analytics.ErrorCategory
import app.base2.BaseErrorHandler
import app.comments.model.Message
import app.core.getVideoDurationMs
import app.data.model.Media
import app.data.model.SketchNote
import app.model.ImageType
import app.model.RecordingFolder as RecordingType
import app.model.SpinnerState
import app.prefs.UserPreferences
import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.ui.util.createCdnRequest
import app.ui.util.combineBitmaps
import app.video.VideoCriteriaVerifier
import app.video.VideoEditor
import app.widget.CacheManager
import app.widget.WidgetCatalog
import analytics.events.ErrorEvents
import analytics.events.NoteCreationEvents
import analytics.events.TimelineScreenEvents
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.Drawing
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream

/**
 * cacheDir receives the temporary background and thumbnail images, and cacheManager supplies
 * per-id recording and video paths. The Mixpanel and event objects receive diagnostics alongside
 * each decision.
 */
class VideoExporter(
    private val context: Context,
    val cacheDir: File,
    private val cacheManager: CacheManager,
    private val videoCriteriaVerifier: VideoCriteriaVerifier,
    private val dispatcher: CoroutineDispatcher,
    private val mixpanel: MixpanelAPI,
    private val analytics: NoteCreationEvents,
    private val simplePreferences: UserPreferences,
    private val globalAnalytics: ErrorEvents,
    private val themeRepository: WidgetCatalog
) : BaseErrorHandler() {
    /**
     * Runs a whole command string synchronously through FFmpegKit.execute on the dispatcher. The
     * file argument is not written here; it only becomes the payload of a Success result.
     */
    private suspend fun runFfmpegCommand(command: String, file: File): ProcessingResult {
        return withContext(dispatcher) {
            Log.d("------ FFMPEG COMMAND ------", command)
            val session = FFmpegKit.execute(command)
            toProcessingResult(session, file)
        }
    }

    /**
     * Argument-array variant: creating the FFmpegSession first yields its id before any FFmpeg
     * work starts, so onSessionCreated and analytics receive it while the session is still
     * pending.
     */
    private suspend fun runFfmpegArguments(
        arguments: Array<String>,
        file: File,
        onSessionCreated: suspend (Long) -> Unit
    ): ProcessingResult {
        return withContext(dispatcher) {
            val session = FFmpegSession(arguments)
            val sessionId = session.sessionId
            onSessionCreated(sessionId)
            analytics.logSessionCreated(sessionId)
            // Blocks until FFmpeg finishes. The return code is only meaningful after this returns,
            // which is why toProcessingResult comes last.
            FFmpegKitConfig.ffmpegExecute(session)

            toProcessingResult(session, file)
        }
    }

    /**
     * Decision for non-video notes, using the criteria flag stored on the note. A duration above
     * VIDEO_MAX_DURATION passes regardless of the flag; otherwise the flag must be true and the
     * duration above VIDEO_MIN_DURATION. Example: 5000 ms with flag true fails, 30000 ms with flag
     * true passes, and 150000 ms with flag false passes.
     */
    private fun isVideoCriteriaMet(duration: Long, isCriteriaMet: Boolean): Boolean {
        val isDurationOk = isDurationOk(duration)
        val isDurationLongEnough = duration > VIDEO_MAX_DURATION
        // The inputs are sent as a tagged event before returning, so failing decisions are
        // recorded as well as passing ones.
        globalAnalytics.trackTaggedEventWithProperties(
            "video_log",
            "video_criteria",
            JSONObject().apply {
                put("isCriteriaMet", isCriteriaMet)
                put("isDurationOk", isDurationOk)
                put("isDurationLongEnough", isDurationLongEnough)
                put("duration", duration)
            }
        )
        Log.d(NOTE_CREATION, "process video criteria isVerifierOk: $isCriteriaMet, isCriteriaMet: $isCriteriaMet, isDurationLongEnough = $isDurationLongEnough")
        return (isCriteriaMet && isDurationOk) || isDurationLongEnough
    }

    /**
     * Same rule as isVideoCriteriaMet, but the flag comes live from videoCriteriaVerifier instead
     * of the note. Nothing is sent to analytics here; getSketchRecording logs the outcome itself.
     */
    private fun isMontageCriteriaMet(duration: Long): Boolean {
        val isCriteriaMet = videoCriteriaVerifier.isCriteriaMet()
        val isDurationOk = isDurationOk(duration)
        val isDurationLongEnough = duration > VIDEO_MAX_DURATION

        Log.d(NOTE_CREATION, "video criteria isVerifierOk: $isCriteriaMet, isDurationOk: $isDurationOk, duration = $duration, isDurationLongEnough = $isDurationLongEnough")
        return (isCriteriaMet && isDurationOk) || isDurationLongEnough
    }

    /**
     * Checks in a fixed order: a success return code wins, then cancellation. Anything else is
     * logged with the session's failure stack trace and becomes an Error carrying a two-string
     * dialog.
     */
    private fun toProcessingResult(session: FFmpegSession, file: File): ProcessingResult {
        val stack = session.failStackTrace

        return when {
            session.returnCode.isValueSuccess -> {
                Log.d(VIDEOPROCESSING, "EXEC -> SUCCESS")
                ProcessingResult.Success(file)
            }

            ReturnCode.isCancel(session.returnCode) -> {
                Log.d(VIDEOPROCESSING, "EXEC -> CANCEL")
                ProcessingResult.Cancelled
            }

            else -> {
                Log.d(VIDEOPROCESSING, "EXEC -> ELSE $stack")
                logger.logMessage("Video processing failure: $stack")

                ProcessingResult.Error(
                    Message.Dialog2(
                        stringInjector.getString(R.string.no_group_for_you_title),
                        stringInjector.getString(R.string.could_not_combine_group_video)
                    )
                )
            }
        }
    }

    /**
     * Writes lossless PNG to a fixed file name in cacheDir, so each call overwrites the previous
     * background. Write failures are logged under their own category and rethrown; inside
     * createTikTokVideo they then reach its catch and become an Error result.
     */
    private fun saveBackgroundBitmap(bitmap: Bitmap): File {
        val outFile = File(cacheDir, "tiktokBackground.png")

        return try {
            FileOutputStream(outFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
            }

            outFile
        } catch (e: Exception) {
            logger.logException(e, ErrorCategory.SAVE_TIK_TOK_BACKGROUND)

            throw e
        }
    }

    /**
     * Strictly greater, so exactly 8000 ms does not pass.
     */
    private fun isDurationOk(duration: Long): Boolean {
        return duration > VIDEO_MIN_DURATION
    }

    /**
     * Builds a 1080 by 1920 background from the selected widget. The large theme image fills the
     * canvas, a rounded square in the middle is cleared to transparency, and the theme's share
     * logo is drawn just below that square. Throws when no widget is selected or the widget has no
     * large image.
     */
    private fun createTikTokBackground(): File {
        val currentCustomization = themeRepository.getSelectedWidget()
            ?: throw NullPointerException("no selected theme when attempting to share to tiktok")

        val bitmapImage = ContextCompat.getDrawable(
            context,
            currentCustomization.imageIdBig ?: throw NullPointerException("no selected theme when attempting to share to tiktok")
        )!!

        val bitmap = Bitmap.createBitmap(
            BACKGROUND_IMAGE_WIDTH,
            BACKGROUND_IMAGE_HEIGHT,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        bitmapImage.setBounds(0, 0, canvas.width, canvas.height)
        bitmapImage.draw(canvas)

        // Padding is 6 dp converted with the system display density. At density 3 it is 18 px, so
        // videoSize is 1080 - 36 = 1044, and the square spans x 18 to 1062 and y 438 to 1482.
        val padding = (6 * Resources.getSystem().displayMetrics.density).toInt()
        val videoSize = canvas.width - padding * 2
        val x = (canvas.width - videoSize) / 2f
        val y = (canvas.height - videoSize) / 2f
        val right = x + videoSize
        val bottom = y + videoSize

        // CLEAR erases the pixels under the shape instead of painting over them, which leaves a
        // transparent window in the background image.
        val paint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        // Both corner radii are 50 dp, converted with the same system density as the padding.
        canvas.drawRoundRect(
            x,
            y,
            right,
            bottom,
            50 * Resources.getSystem().displayMetrics.density,
            50 * Resources.getSystem().displayMetrics.density,
            paint
        )

        // The logo is scaled to a fixed 407 by 111 pixels with filtering. Its top sits padding2 (8
        // dp) below the square, because canvas.height / 2 + videoSize / 2 is the square's bottom
        // edge. At density 3 that gives 960 + 522 + 24 = 1506.
        val padding2 = (8 * Resources.getSystem().displayMetrics.density).toInt()
        val logo = Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(context.resources, currentCustomization.shareLogo),
            407,
            111,
            true
        )
        // Horizontal centring uses integer division: (1080 - 407) / 2 = 336.
        canvas.drawBitmap(
            logo,
            ((canvas.width - logo.width) / 2).toFloat(),
            canvas.height / 2 + (videoSize / 2) + padding2.toFloat(),
            null
        )

        return saveBackgroundBitmap(bitmap)
    }

    /**
     * Crops the raw recording with the overlay image into the note's cached video path. The
     * recording's audio is kept only when useVideoAudio is true; null counts as false. A run past
     * VIDEO_PROCESSING_TIMEOUT throws TimeoutCancellationException out of withTimeout instead of
     * returning a result.
     */
    suspend fun editRecording(
        dralaVia: PendingNote,
        inputFile: File,
        overlayFile: File,
        onSessionCreated: suspend (Long) -> Unit
    ): ProcessingResult = withTimeout(VIDEO_PROCESSING_TIMEOUT) {
        // Removing the old file first keeps a file left at the same path by an earlier run from
        // being taken as new output.
        val outputFile = File(cacheManager.getVideoPath(dralaVia.id)).apply {
            if (exists()) delete()
        }

        val videoEditor = VideoEditor.create(context)
            .setOutputPath(outputFile.path)
            .setCropOverlay(overlayFile, inputFile, dralaVia.useVideoAudio ?: false)

        runFfmpegArguments(videoEditor.getArgs(), outputFile, onSessionCreated)
    }

    /**
     * Cold flow: nothing is deleted or run until collection. It then emits one result from
     * re-timing the input by speed into outputPath.
     */
    fun editVideoDuration(file: File, outputPath: String, speed: Float): Flow<ProcessingResult> {
        return flow {
            val outputFile = File(outputPath)
            if (outputFile.exists()) {
                outputFile.delete()
            }

            val command = VideoEditor.create(context)
                .setInputFile(file)
                .setOutputPath(outputPath)
                .setSpeed(speed)
                .getCommand()

            Log.d(VIDEOPROCESSING, "EDIT VIDEODURATION")
            emit(runFfmpegCommand(command, outputFile))
        }
    }

    /**
     * Resolves the drawing's image to a local file through Glide. A non-blank url is preferred and
     * commentImageUrl is the fallback; when both are missing the flow completes without emitting.
     * Failures are retried twice more, three attempts in total, and then logged and swallowed, so
     * a collector gets either one file or an empty flow.
     */
    fun loadDrawingBitmap(drawing: Drawing): Flow<File?> {
        return flow<File?> {
            val file = withContext(Dispatchers.IO) {
                // return@withContext null leaves only the IO block, so file becomes null and the
                // emit below is skipped.
                val url = drawing.url?.takeIf { it.isNotBlank() } ?: drawing.commentImageUrl ?: return@withContext null

                val model = simplePreferences.createCdnRequest(url)

                // get() blocks the calling thread until Glide finishes, which is why the download
                // runs inside Dispatchers.IO.
                Glide.with(context)
                    .asFile()
                    .load(model)
                    .submit()
                    .get()
            }

            if (file != null) emit(file)
        }
            .retry(IMAGE_TOTAL_RETRIES.toLong())
            .catch {
                logger.logException(it, ErrorCategory.GET_CACHED_IMAGE_FOR_MONTAGE)
            }
    }

    fun getFileDuration(file: File): Long {
        return file.getVideoDurationMs(context)
    }

    /**
     * FFmpeg extracts a thumbnail from the pending recording into a temporary JPEG. The thumbnail
     * is cropped around its vertical centre, and the given bitmap is stretched to the crop size
     * and combined with it. Returns null when FFmpeg does not report success.
     */
    suspend fun prepareImage(dralaVia: PendingNote, bitmap: Bitmap): Bitmap? {
        val pendingFile: File =
            cacheManager.getRecordingFile(dralaVia.id, RecordingType.RECORDING_PENDING)
        val croppedFile = File(cacheDir, "temporary-crop-image.jpg")
        val newBitmap: Bitmap?
        if (croppedFile.exists()) {
            croppedFile.delete()
        }
        val command = VideoEditor.create(context)
            .setOutputPath(croppedFile.path)
            .setThumbnail(pendingFile)
            .getCommand()
        val result = runFfmpegCommand(command, croppedFile)
        if (result is ProcessingResult.Success) {
            val thumbnailBitmap: Bitmap = BitmapFactory.decodeFile(croppedFile.path)
            // Crop height is 1.06 times the width, centred vertically. A 1080 by 1920 thumbnail
            // gives a cropHeight of 1144 and a top offset of (1920 - 1144) / 2 = 388. createBitmap
            // throws if the thumbnail is shorter than cropHeight.
            val cropMultiplier = 1.06
            val cropHeight = (thumbnailBitmap.width * cropMultiplier).toInt()

            val croppedVideoThumbnail = Bitmap.createBitmap(
                thumbnailBitmap,
                0,
                (thumbnailBitmap.height - cropHeight) / 2,
                thumbnailBitmap.width,
                cropHeight,
            )

            // Filtering off gives nearest-neighbour scaling. Matching the size hands
            // combineBitmaps two images of equal dimensions.
            val pendingBitmap =
                Bitmap.createScaledBitmap(bitmap, croppedVideoThumbnail.width, croppedVideoThumbnail.height, false)
            newBitmap = croppedVideoThumbnail.combineBitmaps(pendingBitmap)
            // The temporary JPEG is removed here only on success. After a failure it stays until
            // the next call deletes it at the start.
            croppedFile.delete()
        } else {
            newBitmap = null
        }

        return newBitmap
    }

    /**
     * Video notes use the single pending recording and measure its duration from the file. Other
     * notes use the pending file list, with the duration and criteria flag stored on the note. A
     * missing flag counts as met and a missing duration as 0, and 0 ms then fails the check,
     * giving EmptyMedia.
     */
    fun getMedia(dralaVia: PendingNote): Media {
        return if (dralaVia.isVideoRecording == true) {
            val pendingFile =
                cacheManager.getRecordingFile(dralaVia.id, RecordingType.RECORDING_PENDING)
            val duration: Long = getFileDuration(pendingFile)

            Media.FileMedia(pendingFile, duration)
        } else {
            val pendingFiles =
                cacheManager.getRecordingFiles(dralaVia.id, RecordingType.RECORDING_PENDING)
            val isCriteriaMet: Boolean =
                dralaVia.isVideoCriteriaMet ?: true // default true
            val duration = dralaVia.videoDuration ?: 0L
            val isCriteriaValid = isVideoCriteriaMet(
                duration,
                isCriteriaMet
            )

            if (isCriteriaValid) {
                Media.FileListMedia(pendingFiles, duration)
            } else {
                Media.EmptyMedia(duration)
            }
        }
    }

    /**
     * Sketches with a stored recording path use the one sketch recording. Otherwise the clip
     * durations are summed and the live criteria check chooses between the clip list and
     * EmptyMedia. For example, three 3000 ms clips total 9000 ms, which passes if the verifier
     * agrees.
     */
    fun getSketchRecording(sketch: SketchNote): Media {
        return if (sketch.videoRecordingPath != null) {
            val file = cacheManager.getRecordingFile(sketch.id, RecordingType.RECORDING_SKETCH)
            val duration: Long = getFileDuration(file)
            Media.FileMedia(file, duration)
        } else {
            val files = cacheManager.getRecordingFiles(sketch.id, RecordingType.RECORDING_SKETCH)
            val duration: Long = files.sumOf { file -> getFileDuration(file) }
            val isCriteriaMet = isMontageCriteriaMet(duration)

            // The outcome, total duration and clip count are logged for every list-based lookup,
            // including ones that return EmptyMedia.
            TimelineScreenEvents(mixpanel).logPlaybackVerification(isCriteriaMet, duration, files.size)
            // flush asks Mixpanel to send the queued events now instead of on its own schedule.
            mixpanel.flush()

            if (isCriteriaMet) {
                Media.FileListMedia(files, duration)
            } else {
                Media.EmptyMedia(duration)
            }
        }
    }

    /**
     * Cold flow that emits one result for a slideshow built from imageFiles. speed may be null and
     * is passed through to VideoEditor as is.
     */
    fun createMontage(imageFiles: List<File>, outputPath: String, speed: Float?): Flow<ProcessingResult> {
        return flow {
            val outputFile = File(outputPath).apply {
                if (exists()) delete()
            }

            val videoEditor = VideoEditor.create(context)
                .setOutputPath(outputPath)
                .setImages(imageFiles, speed)

            Log.d(VIDEOPROCESSING, "CREATE MONTAGE")
            emit(runFfmpegCommand(videoEditor.getCommand(), outputFile))
        }
    }

    fun createTikTokVideo(file: File, outputPath: String, spinner: SpinnerState, imageType: ImageType?): Flow<ProcessingResult> {
        return flow {
            // The background is rendered first, so a missing theme fails before the output file is
            // touched.
            val outputImage = createTikTokBackground()

            val outputFile = File(outputPath).apply {
                if (exists()) delete()
            }

            val filesDir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temporary_image")
            if (!filesDir.exists()) filesDir.mkdirs()

            val videoEditor = VideoEditor.create(context)
                .setInputFile(file)
                .setOutputPath(outputPath)
                .setOverlayImage(outputImage)

            Log.d(VIDEOPROCESSING, "CREATE TIKTOK")
            emit(runFfmpegCommand(videoEditor.getCommand(), outputFile))
        }.catch {
            logger.logException(it, ErrorCategory.CREATE_TIK_TOK)

            emit(
                ProcessingResult.Error(
                    Message.Dialog2(
                        stringInjector.getString(R.string.no_group_for_you_title),
                        stringInjector.getString(R.string.could_not_combine_group_video)
                    )
                )
            )
        }
    }

    /**
     * Same timeout as editRecording. A run past 10 minutes ends in TimeoutCancellationException,
     * not ProcessingResult.Cancelled.
     */
    suspend fun createTimelapse(
        id: String,
        videoFiles: List<File>,
        totalDurationMs: Int,
        onSessionCreated: suspend (Long) -> Unit
    ): ProcessingResult = withTimeout(VIDEO_PROCESSING_TIMEOUT) {
        // Concatenates the clips into the id's cached video path, passing totalDurationMs to the
        // editor along with the files. As in editRecording, the id callback fires before FFmpeg
        // starts.
        val outputFile = File(cacheManager.getVideoPath(id)).apply {
            if (exists()) delete()
        }

        val videoEditor = VideoEditor.create(context)
            .setOutputPath(outputFile.path)
            .setConcatVideos(videoFiles, totalDurationMs)

        runFfmpegArguments(videoEditor.getArgs(), outputFile, onSessionCreated)
    }

    /**
     * Durations and the timeout are milliseconds: 8000 is 8 s, 120000 is 2 min and 600000 is 10
     * min. IMAGE_TOTAL_RETRIES counts extra attempts after the first one.
     */
    companion object {
        private const val IMAGE_TOTAL_RETRIES = 2
        private const val BACKGROUND_IMAGE_WIDTH = 1080
        private const val BACKGROUND_IMAGE_HEIGHT = 1920
        private const val NOTE_CREATION = "NOTE_CREATION"
        private const val VIDEOPROCESSING = "VIDEOPROCESSING"
        private const val VIDEO_MIN_DURATION = 8000L
        private const val VIDEO_MAX_DURATION = 120000L
        private const val VIDEO_PROCESSING_TIMEOUT = 600000L
    }
}
