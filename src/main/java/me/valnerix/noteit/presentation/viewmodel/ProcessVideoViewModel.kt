/*
 * Builds share videos in the cache directory through the injected exporter: it merges the picked
 * drawings into a montage, re-times a single drawing's video, and converts a video for a share
 * target. Each operation collects an exporter flow in a coroutine and reports back through
 * one-shot Event LiveData. All three operations share the mutable state `drawings`, `speed`,
 * `duration`, `isProcessing`, `isCancelled`, `useCachedVideo` and `imageType`. `selectDrawings`
 * must run before `mergeVideos`, and `setTarget` before `editVideo`. The second half only gives
 * the share screens other names for the same fields and calls.
 */
package me.valnerix.noteit.presentation.viewmodel

import app.processing.ProcessingResult as ProcessResult
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.comments.model.LoadingState
import app.core.Event
import app.model.ImageType
import app.model.SpinnerState
import app.notes.VideoDownloader
import app.notes.VideoExporter
import app.video.VideoEditor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.domain.model.DrawingVideo

/**
 * `cacheDir` holds all three output files; their paths come from `VideoEditor` and never change
 * during the model's life.
 */
@HiltViewModel
class ProcessVideoViewModel @Inject constructor(
    private val cacheDir: File,
    private val editVideoUseCases: VideoExporter,
    private val getResourceFileUseCases: VideoDownloader,
    private val logger: CrashLogger,
) : BaseViewModel() {

    // Commands

    private val _errorEvent = MutableLiveData<Event<Unit>>()
    /**
     * Fires from a flow `catch` and also on an `Error` or `Cancelled` result in any of the three
     * operations.
     */
    val errorEvent: LiveData<Event<Unit>> = _errorEvent

    /**
     * Fires only from `editVideo` on success, carrying the file that was passed in.
     */
    private val _editedVideo = MutableLiveData<Event<File>>()
    val editedVideo: LiveData<Event<File>> = _editedVideo

    /**
     * Fires when any operation's flow completes, whether it succeeded or failed, and on
     * `mergeVideos`' early cancel; despite the name it is not limited to merges.
     */
    private val _mergeFinished = MutableLiveData<Event<Unit>>()
    val mergeFinished: LiveData<Event<Unit>> = _mergeFinished

    /**
     * Set to `Loading` when an operation starts and back to `Idle` in the same places
     * `_mergeFinished` fires.
     */
    private val _loadingState = MutableLiveData<Event<LoadingState>>()
    val progressBarState: LiveData<Event<LoadingState>> = _loadingState

    private val _progress = MutableLiveData<Event<Float>>()
    val progress: LiveData<Event<Float>> = _progress

    /**
     * Carries `result.file` from a successful merge or speed change.
     */
    private val _processed = MutableLiveData<Event<File>>()
    val processed: LiveData<Event<File>> = _processed

    // Properties

    val socialVideoFile = File(VideoEditor.getSocialVideoPath(cacheDir))
    /**
     * Output of `changeSpeed`.
     */
    val editedVideoFile = File(VideoEditor.getEditedVideoPath(cacheDir))
    /**
     * Same path `mergeVideos` writes to and `getRawVideo` reuses.
     */
    val montageVideoFile = File(VideoEditor.getMontageVideoPath(cacheDir))
    /**
     * Set true after a successful merge, so `getRawVideo` returns the montage instead of
     * downloading again.
     */
    var useCachedVideo = false // for changing speed montage

    /**
     * Passed to `createTikTokVideo` by `editVideo`.
     */
    var imageType: ImageType? = null
    /**
     * Milliseconds in `mergeVideos`; `changeSpeed` overwrites it with the exporter's reported file
     * duration.
     */
    var duration: Long = 0
    /**
     * True from an operation's start until its flow completes.
     */
    var isProcessing: Boolean = false
        private set
    /**
     * Read only by `mergeVideos`, once, before the montage starts; `mergeVideos` also resets it at
     * launch.
     */
    var isCancelled = false
        private set
    /**
     * Speed last applied successfully; `setDrawings` merges at this value.
     */
    var speed = 1f
    var drawings: List<Drawing> = emptyList()

    init {
        // Delete only the unedited file
        if (socialVideoFile.exists()) {
            // The montage and edited files are kept here; `deleteCachedFiles` removes them.
            socialVideoFile.delete()
        }
    }

    // Functions

    suspend fun getRawVideo(drawing: Drawing): File? {
        val file = File(VideoEditor.getMontageVideoPath(cacheDir))

        // Both conditions must hold. After `deleteCachedFiles` the file is gone, so a download
        // happens even while `useCachedVideo` is still true.
        if (useCachedVideo && file.exists()) {
            return file
        } else {
            return try {
                getResourceFileUseCases.getVideoFile(drawing)
            } catch (e: Exception) {
                // Returning null makes `changeSpeed` stop silently, with no error or loading
                // event.
                CrashLogger.report(e, ErrorCategory.GET_RAW_VIDEO)
                null
            }
        }
    }

    fun selectDrawings(selectedDrawings: List<DrawingVideo>) {
        // Only stores the drawings; nothing is rendered until `mergeVideos` runs.
        drawings = selectedDrawings.map { it.drawing }
    }

    fun cancel() {
        // Does not stop a flow already being collected; it only skips a merge that has not reached
        // its montage step.
        isCancelled = true
    }

    fun mergeVideos(speedCoefficient: Float) {
        launch {
            _loadingState.value = Event(LoadingState.Loading)
            isProcessing = true
            isCancelled = false

            // Takes each drawing's first bitmap; drawings whose flow is empty or yields null are
            // dropped.
            val originalFiles = drawings.mapNotNull { editVideoUseCases.loadDrawingBitmap(it).firstOrNull() }
            // One second per bitmap, capped at 18: 3 bitmaps give 3000 ms, 25 give 18000 ms.
            var videoDuration = originalFiles.size.toLong()
            if (videoDuration > 18L) videoDuration = 18L
            duration = videoDuration * 1000

            val videoDurationMs = duration.toFloat()
            // Falls back to 1× if the sped-up video would be shorter than a second. For example,
            // 1000 ms at 2× gives 500, so speed 1; 3000 ms at 2× gives 1500, so speed 2. With no
            // bitmaps, 0 is below 1000, so speed is 1.
            val speed = if (videoDurationMs / speedCoefficient < 1000f) 1f else speedCoefficient
            if (socialVideoFile.exists()) {
                // The share output came from the previous montage, so it is dropped before a new
                // one is made.
                socialVideoFile.delete()
            }
            val outputPath = VideoEditor.getMontageVideoPath(cacheDir)

            // A cancel during bitmap loading ends with the same finish events as a normal run, but
            // no error.
            if (isCancelled) {
                _mergeFinished.value = Event(Unit)
                _loadingState.value = Event(LoadingState.Idle)
                isProcessing = false
                return@launch
            }

            // The local `speed` shadows the property, so the qualified assignment below is needed
            // to store it.
            editVideoUseCases.createMontage(originalFiles, outputPath, speed).catch { e ->
                logger.logException(e, ErrorCategory.EDIT_VIDEO)
                // `catch` turns a thrown exception into an error event; `onCompletion` then resets
                // the loading state for every outcome.
                _errorEvent.value = Event(Unit)
            }.onCompletion {
                _mergeFinished.value = Event(Unit)
                _loadingState.value = Event(LoadingState.Idle)
                isProcessing = false
            }.collect { result ->
                when (result) {
                    is ProcessResult.Success -> {
                        useCachedVideo = true
                        this@ProcessVideoViewModel.speed = speed
                        _processed.value = Event(result.file)
                    }
                    is ProcessResult.Error, ProcessResult.Cancelled -> {
                        _errorEvent.value = Event(Unit)
                    }
                }
            }
        }
    }

    /**
     * A null `state` does nothing at all: no loading state, no events, and no callback.
     */
    fun editVideo(inputFile: File, state: SpinnerState?, onComplete: (() -> Unit)?) {
        if (state != null) {
            launch {
                _loadingState.value = Event(LoadingState.Loading)
                isProcessing = true

                val path = socialVideoFile.path

                // Writes to `socialVideoFile`, shaped by the current `imageType`. Unlike the other
                // two operations this flow has no `catch`.
                editVideoUseCases.createTikTokVideo(inputFile, path, state, imageType).onCompletion {
                    _mergeFinished.value = Event(Unit)
                    _loadingState.value = Event(LoadingState.Idle)
                    isProcessing = false
                }.collect { result ->
                    when (result) {
                        is ProcessResult.Success -> {
                            _editedVideo.value = Event(inputFile)
                            // Runs only on success, after the event is posted.
                            onComplete?.invoke()
                        }
                        is ProcessResult.Error, ProcessResult.Cancelled -> {
                            _errorEvent.value = Event(Unit)
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves `useCachedVideo` unchanged; the exists check in `getRawVideo` still forces a fresh
     * download.
     */
    fun deleteCachedFiles() {
        if (socialVideoFile.exists()) {
            socialVideoFile.delete()
        }
        if (editedVideoFile.exists()) {
            editedVideoFile.delete()
        }
        if (montageVideoFile.exists()) {
            montageVideoFile.delete()
        }
    }

    fun changeSpeed(drawing: Drawing, newSpeed: Float) {
        launch {
            // Loading state is set only after this fetch, so a download runs without `Loading`
            // showing.
            val inputFile = getRawVideo(drawing) ?: return@launch

            duration = editVideoUseCases.getFileDuration(inputFile)

            val videoDurationMs = duration.toFloat()
            // Same one-second floor as the merge: 2500 ms at 3× gives about 833, so speed 1.
            val speed = if (videoDurationMs / newSpeed < 1000f) 1f else newSpeed
            val outputPath = VideoEditor.getEditedVideoPath(cacheDir)
            if (socialVideoFile.exists()) {
                socialVideoFile.delete()
            }
            _loadingState.value = Event(LoadingState.Loading)
            isProcessing = true

            editVideoUseCases.editVideoDuration(inputFile, outputPath, speed).catch { e ->
                logger.logException(e, ErrorCategory.EDIT_VIDEO)
                _errorEvent.value = Event(Unit)
            }.onCompletion {
                _mergeFinished.value = Event(Unit)
                _loadingState.value = Event(LoadingState.Idle)
                isProcessing = false
            }.collect { result ->
                when (result) {
                    is ProcessResult.Success -> {
                        // Unlike a merge, a successful speed change does not set `useCachedVideo`.
                        this@ProcessVideoViewModel.speed = speed
                        _processed.value = Event(result.file)
                    }
                    is ProcessResult.Error, ProcessResult.Cancelled -> {
                        _errorEvent.value = Event(Unit)
                    }
                }
            }
        }
    }

    // The share-video screen's names for this model's state and operations.

    val totalDuration: Long
        get() = duration

    /**
     * Also fires after speed changes and share conversions, not only merges.
     */
    val processingDone: LiveData<Event<Unit>>
        get() = mergeFinished

    val processingFailed: LiveData<Event<Unit>>
        get() = errorEvent

    val progressBar: LiveData<Event<LoadingState>>
        get() = progressBarState

    /** A re-timed or merged video is ready. */
    val rawVideoReady: LiveData<Event<File>>
        get() = processed

    /** A video was made for the share target. */
    val rawVideoShow: LiveData<Event<File>>
        get() = editedVideo

    private val _rawVideoDelete = MutableLiveData<Event<File>>()
    val rawVideoDelete: LiveData<Event<File>> = _rawVideoDelete

    fun setTarget(target: ImageType?) {
        imageType = target
    }

    /** false: the next speed change downloads the drawing's video again instead of re-timing the montage. */
    fun setRefresh(refresh: Boolean) {
        useCachedVideo = refresh
    }

    /** Drops the videos made so far, so the next share makes them again. */
    fun retry() = deleteCachedFiles()

    /**
     * The file `getRawVideo` reuses when `useCachedVideo` is set.
     */
    fun getRawFile(): File = montageVideoFile

    fun getFallbackFile(): File = editedVideoFile

    fun getProcessedFile(): File = socialVideoFile

    fun isRunning(): Boolean = isProcessing

    fun process(inputFile: File, state: SpinnerState?, onComplete: (() -> Unit)?) =
        editVideo(inputFile, state, onComplete)

    fun stop() = cancel()

    /** Ends a cancelled run, so the next one starts clean. */
    fun finish() {
        isCancelled = false
    }

    @JvmName("drawingsList")
    fun getDrawings(): List<Drawing> = drawings

    /** The picked notes; a merge at the current speed makes their video. */
    @JvmName("setDrawingVideos")
    fun setDrawings(selectedDrawings: List<DrawingVideo>) {
        selectDrawings(selectedDrawings)
        // Unlike `setDrawingVideos`, this starts a merge immediately.
        mergeVideos(speed)
    }

    /**
     * Re-renders; the `Float`-only overload below only stores the value, and a later successful
     * merge or speed change overwrites it.
     */
    fun setSpeed(drawing: Drawing, newSpeed: Float) = changeSpeed(drawing, newSpeed)

    @JvmName("speedSet")
    fun setSpeed(newSpeed: Float) {
        speed = newSpeed
    }

    fun getCurrentSpeed(): Float = speed

    // The share screen's (VideoShareFragment) names for this model's state and operations.

    @JvmName("isProcessingNow")
    fun isProcessing(): Boolean = isProcessing

    fun totalDuration(): Long = duration

    fun drawings(): List<Drawing> = drawings

    /** The picked notes; processImages makes their video. */
    @JvmName("setDrawingVideosOrNone")
    fun setDrawingVideos(selectedDrawings: List<DrawingVideo>?) = selectDrawings(selectedDrawings.orEmpty())

    /** Makes the video of the picked notes at the given speed. */
    fun processImages(speed: Float) = mergeVideos(speed)

    /** Re-times the drawing's own video at the given speed. */
    fun processDrawingVideo(drawing: Drawing, speed: Float) = changeSpeed(drawing, speed)

    fun processVideo(inputFile: File, state: SpinnerState?, onComplete: (() -> Unit)?) =
        editVideo(inputFile, state, onComplete)

    fun setShareTarget(target: ImageType?) = setTarget(target)

    /** true: the next speed change re-times the notes' video instead of downloading the drawing's. */
    fun setStreakMode(streak: Boolean) = setRefresh(streak)

    /**
     * Deletes all three output files.
     */
    fun reset() = retry()

    fun cancelProcessing() = stop()

    /** The video made for the share target. */
    fun outputVideoFile(): File = socialVideoFile

    /** The video of the picked notes. */
    fun processedVideoFile(): File = montageVideoFile

    /** The drawing's video at the chosen speed. */
    fun renderedVideoFile(): File = editedVideoFile

    /**
     * Same stream as `rawVideoShow`.
     */
    val rawVideoEvent: LiveData<Event<File>>
        get() = editedVideo

    val processedVideoEvent: LiveData<Event<File>>
        get() = processed

    val videoInvalidatedEvent: LiveData<Event<File>>
        get() = rawVideoDelete

    val processingFailedEvent: LiveData<Event<Unit>>
        get() = errorEvent

    val processingClearedEvent: LiveData<Event<Unit>>
        get() = mergeFinished

    val progressState: LiveData<Event<LoadingState>>
        get() = progressBarState

    companion object

}
