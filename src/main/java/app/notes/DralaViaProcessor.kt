/*
 * Takes a drawing the user sends to friends and drives it, as a queued pending note, through its
 * sending steps: the drawing is uploaded and the note is created, then a recorded video may be
 * exported with FFmpeg, the exported file is uploaded, and the note is finished. Each note's step
 * is kept in its state field in pendingNotesRepository, and a pass in conductPendingNotes runs one
 * step per loop turn, so an interrupted pass resumes where the note stopped. A StateFlow of
 * NoteWithTags mirrors the repository for the UI. Its progress values come from FFmpeg statistics,
 * upload callbacks and a countdown timer. Cancelled ids and the failed flag decide which results
 * are kept and which notes a pass skips.
 */
package app.notes

import app.base2.TaskFlowBuilder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.CountDownTimer
import android.util.Log
import app.analytics.ErrorCategory
import app.base2.BaseErrorHandler
import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.avatar.IdList
import app.dralavia.entity.DralaVia
import app.data.model.Media
import app.data.model.SketchNote
import app.data.model.VideoType
import app.mapper.DralaViaMapper
import app.model.DrawingUrls
import app.model.NoteStep as NoteCreationStep
import app.model.NoteWithTags
import app.model.DralaViaType
import app.model.PendingNotesResult
import app.model.RecordingFolder
import app.ffmpeg.monitor.StuckStreamMonitor
import app.processing.ProcessingResult as EditResult
import app.widget.CacheManager
import app.widget.DrawingCache
import app.widget.PendingNotesRepository
import app.widget.VideoCache
import analytics.events.ErrorEvents
import analytics.events.NoteCreationEvents
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.Statistics
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.Session
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageTask
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import app.data.model.Note
import app.sketch.SketchInfo
import com.arthenica.ffmpegkit.FFmpegSession
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Date

/**
 * Runs its coroutines on the main dispatcher under a SupervisorJob, so one failed launched
 * coroutine does not cancel the others.
 */
class DralaViaProcessor(
    private val context: Context,
    private val pendingNotesRepository: PendingNotesRepository,
    private val cacheManager: CacheManager,
    private val videoCachingManager: VideoCache,
    private val imagePersistence: DrawingCache,
    private val pendingNotesMapper: DralaViaMapper,
    private val drawingUseCases: SketchNoteUseCase,
    private val editVideoUseCases: VideoExporter,
    private val uploadVideoUseCase: NoteVideoUploader,
    private val analyticsNoteCreation: NoteCreationEvents,
    private val saveLastSentNotesProperties: SketchCodeUpdater,
    private val stuckNotesHandler: StuckStreamMonitor,
    private val globalAnalytics: ErrorEvents
) : BaseErrorHandler(), CoroutineScope {

    /**
     * The upload task that is running now. The upload callbacks and registerUploadTask set it,
     * uploadVideo clears it after the upload returns, and cancelNote cancels it. Only one task is
     * held at a time, whichever note started it.
     */
    private var uploadTask: StorageTask<*>? = null

    /**
     * True while conductPendingNotes is in its loop. A call made during that time only sets
     * conductAgain.
     */
    private var processing = false

    /** Set by a call to conductPendingNotes made while a pass was running. */
    private var conductAgain = false

    /**
     * Held while a note is queued and while a pass cleans up the files of the notes it read, so
     * that cleanup never takes a note queued after the read for a leftover.
     */
    private val queueLock = Mutex()

    /**
     * Only the previous note's id is remembered, so a note that is processed again after a
     * different note is counted again.
     */
    private var lastNoteId: String? = null

    /**
     * A tick counter that getProgressIncrement shares across all notes and all timer ticks. It is
     * not kept per note.
     */
    private var failureCount = 0

    // CoroutineScope requires a coroutine context. It provides the specified coroutine dispatcher
    // plus an additional job
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    // The coroutine scope is tied to the job. This means that if the job is canceled,
    // the entire scope is also canceled.
    private val scope = SupervisorJob()

    /**
     * The UI copy of the pending notes. Every change replaces the whole list, so StateFlow
     * collectors see a new value. pendingNotesState exposes the same flow read-only.
     */
    private val _pendingNotes = MutableStateFlow<List<NoteWithTags>>(emptyList())
    private val pendingNotesState: StateFlow<List<NoteWithTags>> = _pendingNotes

    /**
     * Ids of notes inside createImageNote. The timer advances progress only for these.
     */
    private val notesInCreation = mutableListOf<String>()

    /**
     * Ids of cancelled notes. cancelNote adds an id, and finishNote and retryNote remove it. While
     * an id is here, failed exports are not treated as errors, an uploaded raw video URL is
     * dropped, isSaving is cleared, and upload progress is not published.
     */
    private val videoProcessingIds = mutableListOf<String>()

    /**
     * Registers the global FFmpeg statistics callback and the stuck-session callback. Both call
     * into this object later, so the properties they use only need to exist by the time FFmpeg
     * reports something.
     */
    init {
        enableStatisticsCallback()
        stuckNotesHandler.setCallback { dralaViaId, session ->
            onStuckSession(dralaViaId, session)
        }
    }

    /**
     * Ticks every 50 ms for 10 s, about 200 ticks. createImageNote starts it, and it stops at the
     * end of a successful createImageNote or when the 10 s run out. On each tick it nudges the
     * progress of notes whose drawing is not yet uploaded.
     */
    private val timeoutTimer = object : CountDownTimer(10000L, 50L) {
        override fun onTick(millisUntilFinished: Long) {
            // Collects the notes first, then updates them in one launched coroutine. Each update
            // replaces _pendingNotes, so the list is not changed while it is being iterated.
            val notes = mutableListOf<NoteWithTags>()
            _pendingNotes.value.forEach { dralaVia ->
                if (dralaVia.drawingUrl == null && !dralaVia.isFailed && notesInCreation.contains(dralaVia.id)) {
                    notes.add(dralaVia)
                }
            }
            this@DralaViaProcessor.launch {
                notes.forEach { note ->
                    val increment = getProgressIncrement(note) {}
                    updateDralaViaState(note.id) { it.progress = it.progress + increment }
                }
            }
        }

        override fun onFinish() {}
    }

    /**
     * Returns the live list, which changes as notes are cancelled, finished or retried.
     */
    fun getVideoProcessingIds(): List<String> {
        return videoProcessingIds
    }

    fun getNotesInCreation(): List<String> {
        return notesInCreation
    }

    fun getPendingNotesState(): StateFlow<List<NoteWithTags>> {
        return pendingNotesState
    }

    fun clearTemporaryFiles() {
        cacheManager.clearTemporary()
    }

    suspend fun getPendingNotesCount() = pendingNotesRepository.getCount()

    /**
     * Returns null both when no sketch exists and when the sketch has no recording file on disk.
     */
    fun getCurrentSketch(): File? {
        cacheManager.getSketch()?.let { sketch ->
            val sketchFile = cacheManager.getFile(
                sketch.id,
                RecordingFolder.RECORDING_SKETCH
            )
            return if (sketchFile.exists()) {
                sketchFile
            } else {
                null
            }
        } ?: return null
    }

    /**
     * FFmpegKitConfig holds one statistics callback for the whole process. Calling this again
     * replaces the earlier registration.
     */
    fun enableStatisticsCallback() {
        FFmpegKitConfig.enableStatisticsCallback { statistics -> onStatistics(statistics) }
    }

    private fun onStatistics(statistics: Statistics) {
        Log.d("FFMPEG_STUCK", "statistics time: ${statistics.time}; frames: ${statistics.videoFrameNumber}")
        launch {
            onProgressUpdate(statistics)
        }
    }

    /**
     * Cancels only sessions that belong to a note still shown in _pendingNotes. Unknown ids are
     * ignored.
     */
    private fun onStuckSession(dralaViaId: String, session: Session) {
        val note = _pendingNotes.value.firstOrNull { it.id == dralaViaId }
        if (note != null) {
            launch {
                Log.d("FFMPEG_STUCK", "stuck session: $session")
                videoTranscoder.cancel(session)
            }
        }
    }

    /**
     * The step is read from the note's stored state before analytics runs, and processStatus
     * receives that same value.
     */
    private suspend fun processNote(dralaVia: DralaVia) {
        val status = pendingNotesMapper.getType(dralaVia)

        // onNewNote fires when the note's local id differs from the remembered one, so each note
        // is counted once.
        if (lastNoteId != dralaVia.id) {
            // Fires once per run of consecutive passes over the same note, not once per step.
            analyticsNoteCreation.onNewNote(dralaVia)
            lastNoteId = dralaVia.id
        }
        processStatus(dralaVia, status)
    }

    private suspend fun processStatus(
        dralaVia: DralaVia,
        dralaViaType: DralaViaType
    ) {
        // Cleanup runs before the step. It uses the same note state, so it prepares files for the
        // step that is about to run.
        clearCachedFiles(dralaVia)
        when (dralaViaType) {
            DralaViaType.UPLOAD_IMAGE -> createImageNote(dralaVia)
            DralaViaType.PROCESS_VIDEO -> processVideo(dralaVia)
            DralaViaType.UPLOAD_VIDEO -> uploadVideo(dralaVia)
            DralaViaType.FINISHED -> {
                Log.d("NOTE_CREATION", "FINISHED")
                finishNote(dralaVia)
            }
        }
    }

    private suspend fun clearCachedFiles(dralaVia: DralaVia) {
        when (pendingNotesMapper.getType(dralaVia)) {
            DralaViaType.UPLOAD_IMAGE, DralaViaType.PROCESS_VIDEO -> {}
            // The exported video exists, so the raw recordings in the pending folder are no longer
            // needed for the upload.
            DralaViaType.UPLOAD_VIDEO ->
                if (File(cacheManager.getVideoPath(dralaVia.id)).exists()) {
                    cacheManager.clearFolder(dralaVia.id, RecordingFolder.RECORDING_PENDING)
                }
            // An exception from moveSketchFiles, such as a missing noteId, is thrown here, outside
            // finishNote's handler. It reaches the catch in conductPendingNotes, which marks every
            // note failed.
            DralaViaType.FINISHED -> {
                cacheManager.deleteNoteFiles(dralaVia.id)
                cacheManager.clearFolder(dralaVia.id, RecordingFolder.RECORDING_PENDING)
                moveSketchFiles(dralaVia)
            }
        }
    }

    /**
     * Called after an upload fails with IllegalStateException. When the exported video is missing
     * but raw recordings remain, the state goes back to PROCESS_VIDEO, so a retry exports again
     * instead of uploading a file that does not exist. Errors here are only reported.
     */
    private suspend fun checkFailureScenarios(dralaVia: DralaVia) {
        try {
            val pendingFile = File(cacheManager.getVideoPath(dralaVia.id))
            val folderFiles = cacheManager.listFiles(
                dralaVia.id,
                RecordingFolder.RECORDING_PENDING
            )
            // All three checks must hold. A non-existent first file, or an empty folder, leaves
            // the state unchanged.
            if (!pendingFile.exists() && folderFiles.isNotEmpty() && folderFiles[0].exists()) {
                pendingNotesRepository.updateById(dralaVia.id) {
                    state = DralaViaType.PROCESS_VIDEO.ordinal
                }
            }
        } catch (exception: Exception) {
            crashLogger.report(
                exception,
                ErrorCategory.UPLOAD_VIDEO,
                "check failure scenarios"
            )
        }
    }

    /**
     * On success the next step is UPLOAD_VIDEO, or FINISHED when there is nothing to export. On
     * any failure the note is cancelled and marked failed.
     */
    private suspend fun processVideo(dralaVia: DralaVia) {
        try {
            // 600000 ms is 10 minutes. When it elapses, a TimeoutCancellationException reaches the
            // catch below, and handleFailure reports it with the video duration and free space.
            withTimeout(600000L) {
                Log.d("NOTE_CREATION", "process video start")
                val media = editVideoUseCases.getMedia(dralaVia)

                analyticsNoteCreation.logMediaValidated(
                    dralaVia,
                    NoteCreationStep.VALIDATE_VIDEO,
                    media
                )
                when (media) {
                    is Media.EmptyMedia -> {
                        Log.d("NOTE_CREATION", "process video state: IGNORE")
                        dralaVia.state = DralaViaType.FINISHED.ordinal
                        dralaVia.isSaving = false
                        pendingNotesRepository.update(dralaVia)
                    }
                    is Media.FileListMedia -> {
                        Log.d("NOTE_CREATION", "process video state: TIMELAPSE")
                        // The monitor watches the FFmpeg session whose id the callback passes in.
                        // When that session stalls, onStuckSession cancels it, and the failed
                        // result lands in the else branch below.
                        stuckNotesHandler.startMonitoring(dralaVia.id)
                        val result = editVideoUseCases.createTimelapse(dralaVia.id, media.files, 18000) { sessionId ->
                            stuckNotesHandler.setSessionId(sessionId)
                        }
                        stuckNotesHandler.stopMonitoring()

                        if (result is EditResult.Success) {
                            Log.d("NOTE_CREATION", "process video timelapse: SUCCESS")
                            dralaVia.state = DralaViaType.UPLOAD_VIDEO.ordinal
                            pendingNotesRepository.update(dralaVia)
                            analyticsNoteCreation.onVideoProcessed()
                            analyticsNoteCreation.logStepFinished(
                                dralaVia,
                                NoteCreationStep.PROCESS_VIDEO
                            )
                        } else {
                            Log.d("NOTE_CREATION", "process video timelapse: FAILURE")
                            // A cancelled note is not an error
                            if (!videoProcessingIds.contains(dralaVia.id)) {
                                // The catch below turns this into a cancelled and failed note. A
                                // cancelled note leaves its state as it is instead.
                                throw IllegalStateException("edit video didn't succeed")
                            }
                        }
                    }
                    is Media.FileMedia -> {
                        Log.d("NOTE_CREATION", "process video state: CameraRecording")
                        stuckNotesHandler.startMonitoring(dralaVia.id)
                        val imageFile = imagePersistence.getImageFile(dralaVia.id)
                        val result = editVideoUseCases.editRecording(
                            dralaVia,
                            imageFile!!,
                            media.file
                        ) { sessionId ->
                            stuckNotesHandler.setSessionId(sessionId)
                        }
                        stuckNotesHandler.stopMonitoring()

                        if (result is EditResult.Success) {
                            Log.d("NOTE_CREATION", "process video CameraRecording: SUCCESS")
                            dralaVia.state = DralaViaType.UPLOAD_VIDEO.ordinal
                            pendingNotesRepository.update(dralaVia)
                            analyticsNoteCreation.onVideoProcessed()
                            analyticsNoteCreation.logStepFinished(
                                dralaVia,
                                NoteCreationStep.PROCESS_VIDEO
                            )
                        } else {
                            Log.d("NOTE_CREATION", "process video CameraRecording: FAILURE")
                            // A cancelled note is not an error
                            if (!videoProcessingIds.contains(dralaVia.id)) {
                                throw IllegalStateException("edit video didn't succeed")
                            }
                        }
                    }
                }
                Log.d("NOTE_CREATION", "process video end")
            }
        } catch (exception: Exception) {
            // This catch also handles the timeout and the NullPointerException from a missing
            // image file.
            Log.d("NOTE_CREATION", "process video FAILED")
            stuckNotesHandler.stopMonitoring()
            // Every FFmpeg session's log is written to Crashlytics and Logcat, because the failing
            // session's id is not known here.
            val sessions = FFmpegKit.listSessions()
            sessions.forEach {
                val logString = "session: ${it.sessionId}, logs: ${it.allLogsAsString}"
                Firebase.crashlytics.log(logString)
                Log.e("LOG_SESSION_FAILURE_FFMPEG", logString)
            }
            // Cancels before marking the note failed. cancelNote adds the id to the cancelled
            // list, cancels any upload task and clears isSaving.
            cancelNote(pendingNotesMapper.toNoteWithTags(dralaVia))
            handleFailure(
                exception,
                dralaVia,
                ErrorCategory.PROCESS_VIDEO
            )
        }
    }

    /**
     * Uploads the exported file from getVideoPath. The result is FINISHED, with the URL kept
     * unless the note was cancelled.
     */
    private suspend fun uploadVideo(dralaVia: DralaVia) {
        try {
            // 180000 ms is 3 minutes for the upload.
            withTimeout(180000L) {
                Log.d("NOTE_CREATION", "upload video start")

                val file = File(cacheManager.getVideoPath(dralaVia.id))
                // A missing file becomes an IllegalStateException, which the catch below routes to
                // checkFailureScenarios.
                if (!file.exists()) {
                    Log.d("NOTE_CREATION", "Raw video file doesn't exist when trying to upload video")
                    throw IllegalStateException("Raw video file doesn't exist when trying to upload video")
                }

                // The first lambda maps upload progress into the UI. The second stores each
                // storage task so cancelNote can cancel it.
                val videoUrlPath =
                    uploadVideoUseCase.upload(
                        file,
                        dralaVia,
                        VideoType.RAW,
                        { progress -> updateNoteProgress(dralaVia, progress) }
                    ) { task -> this@DralaViaProcessor.uploadTask = task }
                uploadTask = null

                // A note cancelled during the upload still moves to FINISHED but without
                // rawVideoUrl. The file was uploaded, but the note does not keep its URL.
                if (!videoProcessingIds.contains(dralaVia.id)) {
                    dralaVia.rawVideoUrl = videoUrlPath
                } else {
                    dralaVia.isSaving = false
                }

                analyticsNoteCreation.logStepFinished(
                    dralaVia,
                    NoteCreationStep.UPDATE_NOTE_FUNCTION
                )
                dralaVia.state = DralaViaType.FINISHED.ordinal
                pendingNotesRepository.update(dralaVia)

                Log.d("NOTE_CREATION", "upload video end")
            }
        } catch (exception: Exception) {
            Log.d("NOTE_CREATION", "upload video FAILED")
            exception.printStackTrace()
            // Only IllegalStateException, which includes the missing-file case above, checks
            // whether the note can return to the export step. Timeouts and other errors do not.
            if (exception is IllegalStateException) {
                checkFailureScenarios(dralaVia)
            }
            handleFailure(
                exception,
                dralaVia,
                ErrorCategory.UPLOAD_VIDEO
            )
        }
    }

    /**
     * Uploads the drawing, creates the note for its recipients, and picks the next step. The id
     * stays in notesInCreation for the whole attempt, failed or not, so the timer can move its
     * progress.
     */
    private suspend fun createImageNote(dralaVia: DralaVia) {
        notesInCreation.add(dralaVia.id)
        try {
            Log.d("NOTE_CREATION", "create note start")

            timeoutTimer.start()
            // A drawing URL saved by an earlier attempt is reused, so a retry after createNote
            // fails does not upload the image again.
            val drawingUrl = dralaVia.drawingUrl
            val drawingUrlEntity = if (drawingUrl != null) {
                DrawingUrls(drawingUrl, null)
            } else {
                val imageFile = imagePersistence.getImageFile(dralaVia.id)
                    ?: throw NullPointerException("null image file when creating note")
                var dralaViaImage = BitmapFactory.decodeFile(imageFile.absolutePath)
                    ?: throw NullPointerException("null bitmap decoding file when creating note")
                // A hasEdits of null counts as edited, so only an explicit false skips
                // prepareImage.
                if (dralaVia.hasEdits != false) {
                    dralaViaImage = editVideoUseCases.prepareImage(
                        dralaVia,
                        dralaViaImage
                    ) ?: throw NullPointerException("null prepared image when creating note")
                }
                val uploadedDrawing = drawingUseCases.uploadDrawing(dralaViaImage)
                // The URL is saved to the repository before the note is created. This is what lets
                // the check above skip the upload on the next attempt.
                dralaVia.drawingUrl = uploadedDrawing.url
                if (videoProcessingIds.contains(dralaVia.id)) {
                    dralaVia.isSaving = false
                }
                pendingNotesRepository.update(dralaVia)

                analyticsNoteCreation.logStepFinished(
                    dralaVia,
                    NoteCreationStep.CREATE_IMAGE_URL
                )
                uploadedDrawing
            }

            // A non-empty friendIdsToSend list wins; otherwise the single partnerIdToSend is wrapped,
            // and a missing one fails the step.
            val listOfFriends = if (dralaVia.friendIdsToSend?.ids?.isNotEmpty() == true)
                dralaVia.friendIdsToSend!!
            else IdList(listOf(dralaVia.partnerIdToSend ?: throw NullPointerException("null friend id to send to")))
            // An empty notes list in the reply throws on notes[0] below. The catch then marks the
            // note failed.
            val noteDTO = drawingUseCases.createNote(
                drawingUrlEntity,
                dralaVia,
                listOfFriends.ids
            )

            // The first returned note supplies noteId and serverCreatedAt; all returned ids are kept
            // in friendNoteIds.
            dralaVia.noteId = noteDTO.notes[0].noteId
            dralaVia.serverCreatedAt = noteDTO.notes[0].createdAt
            dralaVia.friendNoteIds = IdList(
                noteDTO.notes.map {
                    it.noteId
                }
            )
            // Example: a note that is not cancelled and has isVideoCriteriaMet true goes to
            // PROCESS_VIDEO. If isVideoCriteriaMet is false or null, it goes to FINISHED.
            dralaVia.state = determineNextStatus(dralaVia).ordinal
            if (videoProcessingIds.contains(dralaVia.id)) {
                dralaVia.isSaving = false
            }
            pendingNotesRepository.update(dralaVia)

            analyticsNoteCreation.logStepFinished(
                dralaVia,
                NoteCreationStep.CREATE_NOTE_FUNCTION
            )
            timeoutTimer.cancel()
            Log.d("NOTE_CREATION", "create note image finish")
        } catch (exception: Exception) {
            Log.d("NOTE_CREATION", "create note FAILED")
            handleFailure(
                exception,
                dralaVia,
                ErrorCategory.CREATE_NOTE
            )
        }
        // Runs after both the success and the failure path, since the catch does not rethrow.
        notesInCreation.remove(dralaVia.id)
    }

    /**
     * A cancelled note always goes to FINISHED and gets isSaving cleared. This changes the passed
     * entity, which the caller then saves.
     */
    private fun determineNextStatus(
        dralaVia: DralaVia
    ): DralaViaType {
        return if (!videoProcessingIds.contains(dralaVia.id)) {
            if (dralaVia.isVideoCriteriaMet == true) {
                DralaViaType.PROCESS_VIDEO
            } else {
                DralaViaType.FINISHED
            }
        } else {
            dralaVia.isSaving = false
            DralaViaType.FINISHED
        }
    }

    /**
     * Deleting the row removes the note from every later getAll, and that is what ends the pass's
     * loop for this note.
     */
    private suspend fun finishNote(dralaVia: DralaVia) {
        try {
            withTimeout(90000L) {
                // The delete comes first. If it throws, the id stays in the cancelled list and no
                // success is logged.
                pendingNotesRepository.delete(dralaVia.id)
                videoProcessingIds.remove(dralaVia.id)
                analyticsNoteCreation.logStepFinished(dralaVia, NoteCreationStep.FINISHED)
                analyticsNoteCreation.logNoteFinished(dralaVia)
                analyticsNoteCreation.logNoteResult(dralaVia.id, true)
            }
        } catch (exception: Exception) {
            handleFailure(
                exception,
                dralaVia,
                ErrorCategory.FINISH_NOTE
            )
        }
    }

    /**
     * Marks the note failed both in memory and in the repository. findUnsentNote then skips it, so
     * the pass moves on to the next note instead of retrying this one.
     */
    private suspend fun handleFailure(
        e: Exception,
        note: DralaVia,
        category: ErrorCategory
    ) {
        note.isFailed = true
        pendingNotesRepository.updateById(note.id) { isFailed = true }

        analyticsNoteCreation.logNoteResult(
            note.id,
            false,
            category.name,
            e
        )

        // Timeouts are reported with the video duration and free space. Every other exception is
        // reported without extra details.
        when (e) {
            is TimeoutCancellationException -> {
                val duration = note.videoDuration
                val freeSpace = cacheManager.getFreeSpace()
                crashLogger.report(
                    e,
                    category,
                    "duration: ${duration}, free space: ${freeSpace}"
                )
            }
            else -> {
                crashLogger.report(e, category)
            }
        }
    }

    /** A flow of one task; see TaskFlowBuilder (the note use-cases' [flowBuilder] is another form). */
    private fun flowBuilder(): TaskFlowBuilder = TaskFlowBuilder()

    /**
     * Queues the current sketch as a pending note. The three-argument call resolves to the member
     * function below, not to the property of the same name. Failures are logged to
     * globalAnalytics.
     */
    fun createDralaVia(
        dralaViaImage: Bitmap?,
        label: List<String>?,
        friendIdList: List<String>
    ): Flow<*> {
        return flowBuilder()
            .catching { throwable ->
                globalAnalytics.logError(throwable, "createDralaVia", "failure")
            }
            .inBackground()
            .execute {
                saveLastSentNotesProperties(dralaViaImage, label, friendIdList)
            }
    }

    /**
     * Publishes a fresh repository snapshot, or an empty list if reading fails.
     */
    suspend fun publishPendingNotes() {
        _pendingNotes.emit(getAllNotes())
    }

    suspend fun resetFailedNotes() {
        pendingNotesRepository.setAllFailed(false)
    }

    /**
     * Does nothing for an unknown id.
     */
    suspend fun retryNote(potentialNoteId: String) {
        pendingNotesRepository.getById(potentialNoteId) ?: return
        // A retried note is no longer cancelled, so its steps keep their results (its video URL).
        videoProcessingIds.remove(potentialNoteId)
        pendingNotesRepository.updateById(potentialNoteId) {
            isFailed = false
        }
        // The UI bar restarts at 0, while the stored state keeps its step, so the pass resumes
        // from that step.
        updateDralaViaState(potentialNoteId) { it.progress = 0 }
        // If a pass is running, this only sets conductAgain, and that pass runs again when it
        // ends.
        conductPendingNotes()
    }

    /**
     * Emits the repository state after stopSaving, so the UI shows isSaving cleared.
     */
    suspend fun cancelNote(dralaVia: NoteWithTags) {
        videoProcessingIds.add(dralaVia.id)
        // Cancels the one stored upload task, whichever note it belongs to. uploadVideo's catch
        // then handles that note's failure.
        uploadTask?.cancel()
        stopSaving(dralaVia)
        _pendingNotes.emit(getAllNotes())
    }

    private suspend fun stopSaving(dralaVia: NoteWithTags) {
        pendingNotesRepository.updateById(dralaVia.id) {
            isSaving = false
            // A note whose steps are complete is set to FINISHED, so the next pass deletes it in
            // finishNote.
            if (dralaVia.status.isCompleted) {
                state = DralaViaType.FINISHED.ordinal
            }
        }
    }

    /**
     * Moves the exported video into the video cache, named by the server note id, for example note
     * id "abc" gives "abc.mp4". Throws when the note has no noteId. A missing source file is only
     * logged.
     */
    private suspend fun moveSketchFiles(note: DralaVia) {
        val noteId = note.noteId
            ?: throw NullPointerException("null note id when trying to move finished uploaded video")
        val pendingFile = File(cacheManager.getVideoPath(note.id))
        if (pendingFile.exists()) {
            val targetFile = File(
                videoCachingManager.cacheDir,
                "${noteId}.mp4"
            )
            moveRecordingFiles(pendingFile, targetFile).collect()
        } else {
            // Nothing is moved in this case, and the note still finishes.
            val logJson = JSONObject()
            logJson.put("customMessage", "file doesn't exist when trying to move video file directory")
            logVideoEvent("move_playback_dir", logJson)
        }
    }

    /**
     * Moves the sketch's files into the note's pending folder, so the next sketch starts empty and
     * the export step finds them by the same id.
     */
    suspend fun moveSketchToPending(sketch: SketchNote) {
        // The main recording moves only when the sketch records a video path and the file exists.
        if (sketch.videoRecordingPath != null) {
            val sketchFile = cacheManager.getFile(sketch.id, RecordingFolder.RECORDING_SKETCH)
            if (sketchFile.exists()) {
                moveRecordingFiles(
                    sketchFile,
                    cacheManager.getFile(sketch.id, RecordingFolder.RECORDING_PENDING)
                ).collect()
            }
        }
        // Files are listed after the main recording has moved, so it is not moved twice. Each
        // move's flow is collected, one file at a time.
        val sketchFiles = cacheManager.listFiles(sketch.id, RecordingFolder.RECORDING_SKETCH)
        val pendingFolder = cacheManager.getFolder(sketch.id, RecordingFolder.RECORDING_PENDING)
        if (!pendingFolder.exists()) {
            pendingFolder.mkdirs()
        }
        sketchFiles.forEach { file ->
            moveRecordingFiles(file, File(pendingFolder, file.name)).collect()
        }
    }

    /**
     * A move counts as failed when renameTo returns false. Only a NullPointerException cause
     * clears the video cache and retries, up to 3 times. Any other cause is not retried.
     */
    private fun moveRecordingFiles(from: File, to: File): Flow<*> {
        return flowBuilder()
            .catching {
                val logJson = JSONObject()
                logJson.put("customMessage", "renameTo file failed")
                logVideoEvent("move_playback_dir", logJson)
            }
            .execute {
                // renameTo returns false instead of throwing, for example when the target's folder
                // is missing. check turns that into an exception.
                check(from.renameTo(to)) { "renameTo file failed" }
            }
            .retry(3L) { cause ->
                if (cause is NullPointerException) {
                    // Clears the video cache before retrying, and returning true allows the retry.
                    videoCachingManager.clear()
                    true
                } else {
                    false
                }
            }
    }

    private fun logVideoEvent(eventName: String, eventDetails: JSONObject?) {
        globalAnalytics.logEvent("video_log", eventName, eventDetails)
    }

    /**
     * Emits Loading, then Data with the decoded bitmap. The bitmap is null when the resolver
     * returns no stream or decoding fails, and that still arrives as Data.
     */
    fun loadImageBitmap(uri: Uri) = flow {
        emit(ViewState.Loading(LoadingState.Loading))
        val bitmap = withContext(Dispatchers.IO) {
            // Reads on the IO dispatcher. use closes the stream even if decoding throws.
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        }
        emit(ViewState.Data(bitmap))
    }.catch { throwable ->
        crashLogger.report(throwable)
        // Exceptions are reported, then turned into an error state through emitError with the two
        // resource ids.
        emitError(this, 2131952446, 2131952445)
    }.onCompletion { }

    /**
     * Deletes the note from the queue, with no cancellation or file cleanup, and republishes the
     * list.
     */
    suspend fun refreshNote(potentialNoteId: String) {
        pendingNotesRepository.getById(potentialNoteId) ?: return
        pendingNotesRepository.delete(potentialNoteId)
        _pendingNotes.emit(getAllNotes())
    }

    suspend fun conductPendingNotes() {
        // Only one pass runs at a time; a call made while a pass is running returns at once, and
        // that pass runs once more when it ends, so a note queued after its last read of the
        // repository is not left waiting.
        if (processing) {
            conductAgain = true
            return
        }
        processing = true
        conductAgain = false
        try {
            // Fetches the first note before cleanup. Cleanup then gets the full list under
            // queueLock, so a note queued at the same time is either in that list or waits for the
            // lock.
            var dralaVia = pendingNotesRepository.getNext()
            queueLock.withLock { cacheManager.cleanUp(pendingNotesRepository.getAll()) }
            // One loop turn runs one step. A note stays in the repository until finishNote deletes
            // it. A video note therefore takes four turns: UPLOAD_IMAGE, PROCESS_VIDEO,
            // UPLOAD_VIDEO, FINISHED.
            while (dralaVia != null) {
                _pendingNotes.emit(getAllNotes())
                processNote(dralaVia)
                // Picks the first note that is not failed. A note that just failed is skipped, and
                // the loop ends when only failed notes remain.
                dralaVia = findUnsentNote(pendingNotesRepository.getAll())
            }
            _pendingNotes.emit(getAllNotes())
        } catch (e: Exception) {
            try {
                analyticsNoteCreation.logNoteResult(null, false, "conduct", e)
                // One unhandled error marks every queued note failed, so no later pass picks them
                // up until retryNote or resetFailedNotes.
                pendingNotesRepository.setAllFailed(true)
            } catch (exception: Exception) {
                crashLogger.report(exception, ErrorCategory.CONDUCT_PENDING_NOTES, "all notes")
            }
            // The UI list is cleared instead of reread, because the repository read may be what
            // failed.
            _pendingNotes.emit(emptyList())
        }
        // The flag is cleared only after the loop or the catch ends. A call made meanwhile
        // returned early and set conductAgain.
        processing = false
        // Repeats the pass only if a note that is not failed remains. For example, a note queued
        // during the last step is picked up here.
        if (conductAgain && findUnsentNote(pendingNotesRepository.getAll()) != null) conductPendingNotes()
    }

    /**
     * Errors are reported and give an empty list, so a failed read clears the UI list instead of
     * throwing.
     */
    private suspend fun getAllNotes(): List<NoteWithTags> {
        return try {
            pendingNotesRepository.getAll().run {
                pendingNotesMapper.toNoteWithTagsList(this)
            }
        } catch (exception: Exception) {
            crashLogger.report(
                exception,
                ErrorCategory.CONDUCT_PENDING_NOTES,
                "get all notes"
            )
            emptyList()
        }
    }

    /**
     * A note whose isFailed is null counts as not failed.
     */
    private fun findUnsentNote(pendingNotes: List<DralaVia>): DralaVia? {
        return pendingNotes.find { it.isFailed != true }
    }

    // Every fourth tick gives a step of 1; notes that are not ready run the callback
    // and get a step of 2, or 3 once four ticks have passed
    private fun getProgressIncrement(dralaVia: NoteWithTags, onNotReady: () -> Unit): Int {
        // The counter is shared by every note and every tick. With two ready notes, the counter
        // reaches 4 every second tick.
        var increment = 0
        if (dralaVia.isReady == false) {
            onNotReady()
            if (failureCount >= 4) {
                failureCount = 0
                increment = 3
            } else {
                increment = 2
            }
        } else if (++failureCount >= 4) {
            failureCount = 0
            increment = 1
        }
        return increment
    }

    // Doubles the progress up to 90, then stretches the rest so that 100 stays 100
    private fun scaleProgress(progress: Int): Int {
        // Example: 30 gives 60, and 45 gives 90. 46 doubles to 92, which is over 90, so it becomes
        // 10 × 1 / 55 + 90 = 90 in integer math. 100 gives 10 × 55 / 55 + 90 = 100.
        val scaledValue = progress * 2

        return if (scaledValue > 90) {
            10 * (progress - 45) / 55 + 90
        } else {
            scaledValue
        }
    }

    // Maps a 0-100 progress of one step into the range between this type's percentage and the next one's
    private fun calculateProgress(type: DralaViaType, value: Int): Int {
        // The last type has no next type, so its progress is 100. Example: if a type's percentage
        // is 20 and the next one's is 60, a value of 50 gives 20 + 50 × 0.4 = 40.
        val nextType = DralaViaType.next(type)
            ?: return 100
        val stepPercentage = nextType.percentage - type.percentage
        return type.percentage + (value * (stepPercentage.toDouble() / 100)).toInt()
    }

    /**
     * Maps raw upload progress into the note's current step range, and never lets the bar go below
     * the value already shown.
     */
    private suspend fun updateNoteProgress(note: DralaVia, progress: Int) {
        var newProgress = calculateProgress(pendingNotesMapper.getType(note), progress)
        val currentProgress = _pendingNotes.value.firstOrNull { it.id == note.id }?.progress
        if (currentProgress != null) {
            // A result equal to UPLOAD_VIDEO's start means the upload has reported no measurable
            // share yet. The current bar is then raised by 2, for example 52 to 54, while that
            // stays under maxPercentage.
            if (newProgress == DralaViaType.UPLOAD_VIDEO.percentage) {
                val increasedProgress = currentProgress + 2
                if (increasedProgress < DralaViaType.maxPercentage()) {
                    newProgress = increasedProgress
                }
            }
            // Progress never moves backwards, so a late or lower callback keeps the current value.
            if (newProgress < currentProgress) {
                newProgress = currentProgress
            }
        }
        updateDralaViaState(note.id) { it.progress = newProgress }
    }

    /**
     * Works on a copy of the note and replaces it at the same index. The list collectors already
     * hold is never changed in place. An unknown id does nothing, and errors are reported, not
     * thrown.
     */
    private suspend fun updateDralaViaState(
        dralaViaId: String,
        update: suspend (NoteWithTags) -> Unit
    ) {
        try {
            val notes = _pendingNotes.value.toMutableList()
            val originalNote =
                notes.firstOrNull { it.id == dralaViaId } ?: return
            // The copy is what gets changed. The original object, possibly held by a collector,
            // keeps its old progress.
            val updatedNote = originalNote.copy()
            update(updatedNote)
            notes[notes.indexOf(originalNote)] = updatedNote
            _pendingNotes.emit(notes)
        } catch (exception: Exception) {
            crashLogger.report(exception, ErrorCategory.UPDATE_PENDING_NOTE)
        }
    }

    /**
     * The note is matched by its FFmpeg session id, and a note without a duration is skipped.
     * Example: time at half the duration gives 50, scaled to 90, then mapped into the
     * PROCESS_VIDEO range.
     */
    suspend fun onProgressUpdate(statistics: Statistics) {
        _pendingNotes.value.find { it.sessionId == statistics.sessionId }?.let { note ->
            note.duration?.let { duration ->
                val percent = (statistics.time / duration.toLong() * 100).toInt()
                // Scaling makes the first half of the export fill most of the step's range.
                val progressPercentage = scaleProgress(percent)
                updateDralaViaState(note.id) {
                    it.progress = calculateProgress(DralaViaType.PROCESS_VIDEO, progressPercentage)
                }
            }
        }

        // Statistics are logged even when no note matches the session.
        analyticsNoteCreation.logFfmpegStatistics(statistics)
    }

    /**
     * Clears isUploading on the UI copy only. The repository is not changed.
     */
    private suspend fun markUploadFinished(noteId: String) {
        updateDralaVia(noteId) { it.isUploading = false }
    }

    /**
     * Sets the UI progress to the given value.
     */
    private suspend fun applyProgress(noteId: String, initialProgress: Int) {
        var progress = initialProgress
        updateDralaVia(noteId) { it.progress = progress }
    }

    // Publishes upload progress unless the note was deleted meanwhile, and registers each upload task.
    private fun observeUpload(note: Note, progressUpdates: Flow<Int>, uploadTasks: Flow<StorageTask<*>>) {
        // Both collectors run in this object's scope on the main dispatcher until their flows end
        // or the scope's job is cancelled.
        progressUpdates.onEach { progress ->
            if (!deletedNoteIds().contains(note.id)) {
                publishUploadProgress(note, progress)
            }
        }.launchIn(this)
        uploadTasks.onEach { task ->
            registerUploadTask(task)
        }.launchIn(this)
    }

    // Called when an FFmpeg session stops making progress.
    private fun onVideoStuck(session: Session) {
        launch {
            Log.d("FFMPEG_STUCK", "video stuck!")
            videoTranscoder.cancel(session)
        }
    }

    /**
     * The session must not be null. The work is launched, so the monitor is stopped on the main
     * dispatcher.
     */
    private fun onSessionComplete(session: FFmpegSession?) {
        launch {
            processFinishedSession(session!!)
        }
    }

    // Advances the progress of every note by its step, staying below the type's limit.
    private suspend fun advanceUploadProgress(notes: List<DralaVia>) = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher. Each note gets its own cap: the UPLOAD_IMAGE limit, or 100
        // when none resolves, and 95 once the note reports not ready.
        for (note in notes) {
            var maxProgress = DralaViaType.resolve(DralaViaType.UPLOAD_IMAGE)?.progressLimit ?: 100
            val step = progressStep(note) { maxProgress = 95 }
            updateDralaVia(note.id) {
                val next = it.progress + step
                // At or over the cap the value stays the same. For example, progress 93, step 2
                // and cap 95 give 95, which is not below 95, so nothing changes.
                if (next >= maxProgress) return@updateDralaVia
                it.progress = next
            }
        }
    }

    /**
     * Stamps the target's time first, then renames. A failed rename, or a missing target
     * afterwards, throws NullPointerException.
     */
    private fun moveFile(source: File, target: File): Flow<Unit> = flow {
        target.setLastModified(Date().time)
        if (!source.renameTo(target) || !target.exists()) {
            throw NullPointerException("move file failed")
        }
    }

    /**
     * Glide's submit().get() blocks until the image loads, so it runs on the IO dispatcher.
     */
    private suspend fun loadGalleryBitmap(uri: Uri): Bitmap = withContext(Dispatchers.IO) {
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .submit()
            .get()
            ?: throw NullPointerException("failed to get image from gallery. Please choose an image file.")
    }

    // Copies every save time and the sketch details onto the pending note.
    private suspend fun syncSaveTimes(note: Note, sketchInfo: SketchInfo, saveTimes: Flow<Long>) {
        // collectLatest cancels an unfinished update when a newer save time arrives, so only the
        // latest save is applied.
        saveTimes.collectLatest { savedAt ->
            updateDralaVia(note.id) {
                autoSaveTracker.onSaved(savedAt)
                it.isAnimated = sketchInfo.isAnimated
                it.duration = sketchInfo.duration
                it.savedAt = savedAt
            }
        }
    }

    // Members the steps above use under these names.

    /** Queues the current sketch as a pending note, see saveLastSentNotesProperties. */
    private suspend fun saveLastSentNotesProperties(
        dralaViaImage: Bitmap?,
        label: List<String>?,
        friendIdList: List<String>
    ): DralaVia = queueLock.withLock {
        // The image is saved as the sketch's image file, which createImageNote uploads under the
        // same id; the sketch's recordings move to the pending folder and the sketch is dropped.
        // Nothing is moved when the queue is full: saveDralaVia throws first.
        val sketch = cacheManager.getSketch() ?: cacheManager.createSketch()
        // A null image leaves the sketch's image file as it is. createImageNote later throws when
        // it finds none.
        if (dralaViaImage != null) imagePersistence.saveImage(dralaViaImage)
        val media = editVideoUseCases.getSketchRecording(sketch)
        // Saving the row comes first. If the queue is full and this throws, the lock is released
        // and the sketch files stay where they are.
        val dralaVia = pendingNotesRepository.saveDralaVia(sketch, label, media, friendIdList)
        moveSketchToPending(sketch)
        saveLastSentNotesProperties.updateSketchCode(sketch)
        cacheManager.clearTemporary()
        // The new note appears in the UI right away, before any pass runs.
        _pendingNotes.emit(getAllNotes())
        dralaVia
    }

    /** The queue's state for a new note: the pending notes and whether the limit of 3 is reached. */
    suspend fun loadNotesFromDisk(): PendingNotesResult = pendingNotesRepository.getPendingNotesStatus()

    /** The file the camera writes the sketch's recording to. */
    fun findSketchFile(): File {
        // Creates a sketch when none exists, so the camera always gets a path.
        val sketch = cacheManager.getSketch() ?: cacheManager.createSketch()
        return cacheManager.getRecordingFile(sketch.id, RecordingFolder.RECORDING_SKETCH)
    }

    private suspend fun updateDralaVia(dralaViaId: String, update: suspend (NoteWithTags) -> Unit) =
        updateDralaViaState(dralaViaId, update)

    /** Notes cancelled while being sent; their uploads no longer report progress. */
    private fun deletedNoteIds(): List<String> = videoProcessingIds

    /**
     * Maps a 0 to 100 upload value into the UPLOAD_VIDEO step range.
     */
    private suspend fun publishUploadProgress(note: Note, progress: Int) {
        updateDralaViaState(note.id) {
            it.progress = calculateProgress(DralaViaType.UPLOAD_VIDEO, progress)
        }
    }

    /**
     * Keeps only the most recent task. An earlier one can no longer be cancelled through
     * cancelNote.
     */
    private fun registerUploadTask(task: StorageTask<*>) {
        uploadTask = task
    }

    /**
     * Converts the note for getProgressIncrement, so it shares the same tick counter as the timer.
     */
    private fun progressStep(note: DralaVia, onNotReady: () -> Unit): Int =
        getProgressIncrement(pendingNotesMapper.toNoteWithTags(note), onNotReady)

    /** Stops an FFmpeg session that no longer makes progress. */
    private val videoTranscoder = object {
        fun cancel(session: Session) = FFmpegKit.cancel(session.sessionId)
    }

    /**
     * Stops the monitor whichever session finished, then logs the session's return code.
     */
    private fun processFinishedSession(session: FFmpegSession) {
        stuckNotesHandler.stopMonitoring()
        Log.d("FFMPEG_STUCK", "session ${session.sessionId} finished: ${session.returnCode}")
    }

    /** The time of the sketch's last save. */
    private val autoSaveTracker = object {
        // Null until the first save arrives through syncSaveTimes.
        var lastSavedAt: Long? = null

        fun onSaved(savedAt: Long) {
            lastSavedAt = savedAt
        }
    }

    /** Makes failed notes runnable again before a pass (the queue's start, see NotesViewModel). */
    suspend fun clearNotesCache() = resetFailedNotes()

    /** Takes the note out of sending: see cancelNote. */
    suspend fun enqueueDralaVia(dralaVia: NoteWithTags) = cancelNote(dralaVia)
}
