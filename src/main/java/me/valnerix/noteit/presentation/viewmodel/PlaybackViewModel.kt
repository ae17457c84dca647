/*
 * Drives a playback screen that turns recorded clips into a raw video and a second share-ready
 * video, uploads both, and reports each stage through LiveData. processVideo starts the chain.
 * When processing succeeds or is skipped, it starts the raw upload and the share-video build side
 * by side, and a finished share video is uploaded in turn. Each upload stores its loading state
 * and returned URL in fields, and finishDrawing publishes the drawing with both URLs only once
 * both states read Idle. Downloaded or built files are cached in fields, so repeat requests reuse
 * them until resetPlaybackState clears the caches.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.core.Event
import app.prefs.FeatureFlags
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.analytics.ErrorCategory
import app.analytics.CrashLogger as ErrorLogger
import me.valnerix.noteit.domain.model.Drawing
import app.model.SpinnerState as ShareTarget
import me.valnerix.noteit.presentation.model.PlaybackState
import app.data.model.VideoType as UploadType
import media.Outcome
import home.SendItOption as TikTokShare
import reporter.LoggerFactory
import app.comments.model.LoadingState as ProcessingStatus
import resource.Resource
import storage.CacheFiles as FilePaths
import tag.LogTag
import app.notes.DrawingBitmapRenderer as EditImageUseCases
import app.notes.VideoExporter as EditVideoUseCases
import app.notes.VideoDownloader as GetResourceFileUseCases
import api.remote.ImageUploader as SaveVideoUseCase
import usecase.TiktokShareUseCases
import java.io.File
import java.util.Timer
import kotlin.concurrent.timer

/**
 * Every launch here is called on the view model itself, so BaseViewModel must be a coroutine
 * scope. Flows collected with launchIn(this) become children of the enclosing launch.
 */
class PlaybackViewModel(
    private val cacheDir: File,
    private val editImageUseCases: EditImageUseCases,
    private val editVideoUseCases: EditVideoUseCases,
    private val saveVideoUseCase: SaveVideoUseCase,
    private val featureFlags: FeatureFlags,
    private val logger: ErrorLogger,
    private val tiktokShareUseCases: TiktokShareUseCases,
    private val getResourceFileUseCases: GetResourceFileUseCases
) : BaseViewModel() {
    /**
     * Latest loading state of the raw upload. It is reset to null after finishDrawing publishes.
     */
    private var processingState: ProcessingStatus? = null
    /**
     * Set when raw processing succeeds or is skipped. finishDrawing shows it, or falls back to the
     * raw path when it is null.
     */
    private var rawVideoFile: File? = null
    /**
     * Cache for getDisplayableVideo: once a download succeeds, later calls post this file without
     * downloading again.
     */
    private var tiktokVideoFile: File? = null
    /**
     * Null until updateDrawing runs. While it is null, finishDrawing publishes nothing, the share
     * upload gets no name and the image share returns early.
     */
    private var drawing: Drawing? = null
    /**
     * Share-file cache, filled by a successful share-video build or by getTiktokVideoFileToShare.
     * While it is set, share requests skip the download.
     */
    private var shareVideoFile: File? = null
    /**
     * Held so startTimer can cancel an earlier timer and onCleared can stop the last one.
     */
    private var displayTimer: Timer? = null

    // Videos longer than 18 seconds get a larger value, capped at four times that length.
    private fun calculateProgress(maxDuration: Long): Double {
        // Example: 36000 gives 36000 / 18000 = 2, so 0.5 + (2 - 1) / 10 = 0.6. 90000 gives 5,
        // capped to 4, so 0.8. Anything up to 18000, including zero or negative, stays 0.5, so
        // results run from 0.5 to 0.8.
        val duration = maxDuration.toDouble()
        var progress = 0.5
        if (duration > 18000.0) {
            progress = 0.5 + ((duration / 18000).coerceAtMost(4.0) - 1) / 10
        }
        return progress
    }

    /**
     * Filled by each upload's Success result. finishDrawing copies whatever these hold at that
     * moment, so a URL that is still null then is published as null.
     */
    private var rawVideoUrl: String? = null
    private var tiktokVideoUrl: String? = null
    private var tiktokProcessingState: ProcessingStatus? = null

    fun updateDrawing(drawing: Drawing?) {
        this.drawing = drawing
    }

    fun updateProcessingState(processingState: ProcessingStatus?) {
        this.processingState = processingState
    }

    private val _timerTick = MutableLiveData<Event<Unit>>()
    val timerTick: LiveData<Event<Unit>> = _timerTick

    private val _displayableVideo = MutableLiveData<Event<File>>()
    val displayableVideo: LiveData<Event<File>> = _displayableVideo

    private val _tiktokVideoFileToShare = MutableLiveData<Event<File>>()
    val tiktokVideoFileToShare: LiveData<Event<File>> = _tiktokVideoFileToShare

    private val _fileLoadState = MutableLiveData<Event<ProcessingStatus>>()
    val fileLoadState: LiveData<Event<ProcessingStatus>> = _fileLoadState


    private val _processedVideos = MutableLiveData<Event<List<File>>>()
    val processedVideos: LiveData<Event<List<File>>> = _processedVideos

    private val _videoSaved = MutableLiveData<Event<Unit>>()
    val videoSaved: LiveData<Event<Unit>> = _videoSaved

    private val _tiktokVideoResult = MutableLiveData<Event<File>>()
    val tiktokVideoResult: LiveData<Event<File>> = _tiktokVideoResult


    private val _uploadError = MutableLiveData<Event<Unit>>()
    val uploadError: LiveData<Event<Unit>> = _uploadError

    private val _playbackState = MutableLiveData<Event<PlaybackState>>()
    val playbackState: LiveData<Event<PlaybackState>> = _playbackState

    /**
     * Not wrapped in Event, unlike the other streams, so a late observer still receives the last
     * ratio.
     */
    private val _progress = MutableLiveData<Double>()
    val progress: LiveData<Double> = _progress

    private val _drawingData = MutableLiveData<Event<Drawing>>()
    val drawingData: LiveData<Event<Drawing>> = _drawingData

    private val _tiktokShare = MutableLiveData<Event<TikTokShare>>()
    val tiktokShare: LiveData<Event<TikTokShare>> = _tiktokShare

    private val _imageBitmap = MutableLiveData<Event<Bitmap>>()
    val imageBitmap: LiveData<Event<Bitmap>> = _imageBitmap

    fun isTiktokEnabled() = featureFlags.isCameraVideoRecordingEnabled()

    fun onProcessingStarted(maxDuration: Long) {}


    fun processVideo(inputFiles: List<File>, imageUrl: String?, videoDuration: Long, quality: Int) {
        launch {
            onProcessingStarted(maxDuration = videoDuration)
            _playbackState.postValue(Event(PlaybackState.PROCESSING_RAW))

            calculateProgress(maxDuration = videoDuration).let {
                _progress.postValue(it)
            }

            // Removes any file left at the raw path by an earlier run before processing starts.
            val file = File(FilePaths.rawVideoPath(cacheDir))
            if (file.exists()) {
                file.delete()
            }
            editVideoUseCases.processVideos(
                inputFiles = inputFiles,
                quality = quality,
            )
                .catch { error ->
                    logger.logException(error, ErrorCategory.CREATE_DRAWING_VIDEO)
                    // A thrown error ends the same way as FAILURE: the original clips are posted
                    // back through processedVideos.
                    _processedVideos.postValue(Event(inputFiles))
                }
                .collect { result ->
                    when (result) {
                        // SUCCESS and SKIP both continue with the file at the raw path. The raw
                        // upload and the share-video build each launch their own coroutine, so
                        // they run at the same time rather than one after the other.
                        Outcome.SUCCESS, Outcome.SKIP -> {
                            rawVideoFile = file
                            uploadRawVideo(
                                file = file,
                                fileUri = imageUrl,
                            )
                            createTiktokVideo(
                                inputFile = file,
                            )
                        }

                        Outcome.FAILURE -> {
                            _processedVideos.postValue(Event(inputFiles))
                        }

                        else -> {}
                    }
                }
        }
    }

    fun createTiktokVideo(inputFile: File) {
        launch {
            // The raw upload posts to the same state stream concurrently, so observers end with
            // whichever stage was posted last.
            _playbackState.postValue(Event(PlaybackState.PROCESSING_TIKTOK))
            // Any earlier share file is deleted, and its path is handed to the builder as the
            // output path.
            val file = File(FilePaths.tiktokVideoPath(cacheDir))
            if (file.exists()) {
                file.delete()
            }
            editVideoUseCases.createTiktokVideo(
                inputFile = inputFile,
                outputPath = file.path,
                shareTarget = ShareTarget.THIS_NOTE,
            )
                .catch { error ->
                    logger.logException(error, ErrorCategory.CREATE_TIK_TOK)
                    // On a thrown error or FAILURE, the raw input file is posted through
                    // tiktokVideoResult instead.
                    _tiktokVideoResult.postValue(Event(inputFile))
                }
                .collect { result ->
                    when (result) {
                        Outcome.SUCCESS -> {
                            // Caches the finished file so share requests reuse it, signals that
                            // the upload is starting, then uploads it.
                            shareVideoFile = file
                            _videoSaved.postValue(Event(Unit))
                            uploadTiktokVideo(
                                file = file,
                            )
                        }

                        Outcome.FAILURE -> {
                            _tiktokVideoResult.postValue(Event(inputFile))
                        }

                        else -> {}
                    }
                }
        }
    }

    fun getDisplayableVideo(url: String) {
        launch {
            // Reads the cache once. A null cache downloads to the raw path and stores the result;
            // otherwise the cached file is posted at once. Loading results are ignored.
            val file = tiktokVideoFile
            if (file == null) {
                getResourceFileUseCases.downloadFile(
                    url = url,
                    filePath = FilePaths.rawVideoPath(cacheDir)
                ).onEach { result ->
                    when (result) {
                        is Resource.Loading -> {}
                        is Resource.Success -> {
                            tiktokVideoFile = result.value
                            _displayableVideo.postValue((Event(result.value)))
                        }

                        is Resource.Error -> {
                            handleError(result.value)
                        }
                    }
                }.launchIn(this)
            } else {
                _displayableVideo.postValue(Event(file))
            }
        }
    }

    // Publishes the drawing once both uploads have gone idle.
    private fun finishDrawing() {
        // Each upload calls this on its own Idle, so only the second of the two to arrive
        // publishes. Example: raw Idle arrives while the share state is not yet Idle, and nothing
        // happens; share Idle then finds both Idle and publishes.
        if (processingState == ProcessingStatus.Idle && tiktokProcessingState == ProcessingStatus.Idle) {
            // With no drawing set, nothing is posted and both states stay as they are.
            drawing?.let { drawing ->
                drawing.rawVideoUrl = rawVideoUrl
                drawing.tiktokVideoUrl = tiktokVideoUrl
                _drawingData.postValue(Event(drawing))
                rawVideoFile?.let {
                    _displayableVideo.postValue(Event(it))
                } ?: _displayableVideo.postValue(Event(File(FilePaths.rawVideoPath(cacheDir))))
                // Both states go back to null, so a later Idle from a single upload cannot publish
                // the drawing a second time.
                updateProcessingState(processingState = null)
                tiktokProcessingState = null
            }
        }
    }

    fun uploadRawVideo(file: File, fileUri: String?) {
        launch {
            _playbackState.postValue(Event(PlaybackState.UPLOADING_RAW))
            saveVideoUseCase.uploadVideo(
                path = file,
                fileUri = fileUri,
                uploadType = UploadType.RAW,
            )
                .onEach { result ->
                    when (result) {
                        is Resource.Loading -> {
                            // The state is stored before the Idle check because finishDrawing
                            // reads this field.
                            updateProcessingState(processingState = result.value)
                            if (result.value == ProcessingStatus.Idle) {
                                finishDrawing()
                            }
                        }

                        is Resource.Success -> {
                            rawVideoUrl = result.value
                        }

                        is Resource.Error -> {
                            handleError(result.value)
                            // uploadError fires after handleError for a failure in either upload.
                            // finishDrawing is not called on this path.
                            _uploadError.postValue(Event(Unit))
                        }
                    }
                }.launchIn(this)
        }
    }

    fun uploadTiktokVideo(file: File) {
        launch {
            _playbackState.postValue(Event(PlaybackState.UPLOADING_TIKTOK))
            saveVideoUseCase.uploadVideo(
                path = file,
                fileUri = drawing?.name,
                uploadType = UploadType.TIKTOK,
            )
                .onEach { result ->
                    when (result) {
                        is Resource.Loading -> {
                            // Same as the raw upload: the share state is stored first, then an
                            // Idle value tries to publish.
                            tiktokProcessingState = result.value
                            if (result.value == ProcessingStatus.Idle) {
                                finishDrawing()
                            }
                        }

                        is Resource.Success -> {
                            tiktokVideoUrl = result.value
                        }

                        is Resource.Error -> {
                            handleError(result.value)
                            _uploadError.postValue(Event(Unit))
                        }
                    }
                }.launchIn(this)
        }
    }

    fun getTikTokShare() {
        launch {
            // Errors are only logged. No event is posted, so tiktokShare observers receive nothing
            // on failure.
            tiktokShareUseCases.getTiktokShare(
            ).catch { error ->
                LoggerFactory.forTag(LogTag).error(error)
            }
                .collect { result ->
                    _tiktokShare.postValue(Event(result))
                }
        }
    }

    fun shareImageWithNoteitBackground() {
        // Returns before launching anything when no drawing or no image link is set.
        val imageUrl = drawing?.imageUrl ?: return
        launch {
            editImageUseCases.shareWithNoteitBackground(
                inputPath = imageUrl,
                shareTarget = ShareTarget.THIS_NOTE,
            ).onEach {
                when (it) {
                    is Resource.Loading -> {}
                    is Resource.Success -> {
                        _imageBitmap.postValue(Event(it.value))
                    }

                    is Resource.Error -> {
                        handleError(it.value)
                    }
                }
            }.launchIn(this)
        }
    }

    fun startTimer() {
        // One tick is posted right away. The previous timer is cancelled, so only one runs at a
        // time.
        _timerTick.postValue(Event(Unit))
        displayTimer?.cancel()
        // Fires every 60 000 ms after a first 60 000 ms delay, on a non-daemon timer thread. Each
        // tick launches a coroutine to post the event, and the thread keeps running until it is
        // cancelled.
        displayTimer = timer("imageDisplayTimer", false, 60 * 1000L, 60 * 1000L) {
            launch {
                _timerTick.postValue(Event(Unit))
            }
        }
    }

    /**
     * Posts to the streams passed in rather than to fixed fields; loadTiktokVideoToShare passes
     * the view model's own pair.
     */
    fun getTiktokVideoFileToShare(
        url: String?,
        notifyOn: MutableLiveData<Event<File>>,
        loadOn: MutableLiveData<Event<ProcessingStatus>>
    ) {
        launch {
            val file = shareVideoFile
            // A cached share file skips the download. Otherwise each Loading state goes to loadOn,
            // and the downloaded file is cached before notifyOn fires.
            if (file == null) {
                getResourceFileUseCases.downloadTiktokVideo(url)
                    .onEach { result ->
                        when (result) {
                            is Resource.Loading -> {
                                loadOn.postValue(Event(result.value))
                            }

                            is Resource.Success -> {
                                shareVideoFile = result.value
                                notifyOn.postValue(Event(result.value))
                            }

                            is Resource.Error -> {
                                handleError(result.value)
                            }
                        }
                    }.launchIn(this)
            } else {
                notifyOn.postValue(Event(file))
            }
        }
    }

    fun loadTiktokVideoToShare(url: String?) {
        getTiktokVideoFileToShare(
            url = url,
            notifyOn = _tiktokVideoFileToShare,
            loadOn = _fileLoadState,
        )
    }

    // The playback screen's names for the members above.

    fun initialize() {
        // Calling this again restarts the minute ticker and fetches the share option once more.
        startTimer()
        getTikTokShare()
    }

    /**
     * Returns the same feature flag as isTiktokEnabled.
     */
    fun getRequestVideoPath() = isTiktokEnabled()

    fun resetPlaybackState() {
        // Clears both file caches, so the next display or share request downloads again.
        tiktokVideoFile = null
        shareVideoFile = null
    }

    fun downloadVideoFile(url: String) = getDisplayableVideo(url)

    fun requestTiktokFile(inputFiles: List<File>, imageUrl: String?, videoDuration: Long, quality: Int) =
        processVideo(inputFiles, imageUrl, videoDuration, quality)

    fun postVideoFile(file: File) = uploadTiktokVideo(file)

    fun restartVideoReadyFlow() = shareImageWithNoteitBackground()

    fun requestPermissions(url: String) = loadTiktokVideoToShare(url)

    fun setSendItState(state: ProcessingStatus) = updateProcessingState(state)

    /**
     * Ticks once when startTimer is called and then every minute.
     */
    fun getCreatedOnText(): LiveData<Event<Unit>> = timerTick

    fun getVideoPath(): LiveData<Event<File>> = displayableVideo

    /**
     * Ratio from calculateProgress, between 0.5 and 0.8.
     */
    fun getProcessingRatio(): LiveData<Double> = progress

    /**
     * Emits the drawing with both URLs once both uploads are Idle.
     */
    fun getVideoReadyEvent(): LiveData<Event<Drawing>> = drawingData

    /**
     * Emits the original clips when processing fails or throws.
     */
    fun getErrorEvent(): LiveData<Event<List<File>>> = processedVideos

    /**
     * Emits when a finished share video starts uploading.
     */
    fun getTikTokUploadStarted(): LiveData<Event<Unit>> = videoSaved

    /**
     * Emits the raw input file when building the share video fails or throws.
     */
    fun getTikTokVideoError(): LiveData<Event<File>> = tiktokVideoResult

    /**
     * Emits when either upload reports an error.
     */
    fun getTiktokVideoReady(): LiveData<Event<Unit>> = uploadError

    /**
     * Emits the download loading states posted by loadTiktokVideoToShare.
     */
    fun getInstagramDrawableResource(): LiveData<Event<ProcessingStatus>> = fileLoadState

    fun getInstagramVideoReadyEvent(): LiveData<Event<File>> = tiktokVideoFileToShare

    fun getDrawableResource(): LiveData<Event<TikTokShare>> = tiktokShare

    fun getShareReadyEvent(): LiveData<Event<Bitmap>> = imageBitmap

    override fun onCleared() {
        // Stops the timer thread, which would otherwise keep firing after the view model is
        // cleared.
        displayTimer?.cancel()
        super.onCleared()
    }
}
