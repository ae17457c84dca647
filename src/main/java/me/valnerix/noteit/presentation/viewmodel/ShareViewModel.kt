/*
 * Holds the share screen's state and turns repository flows into LiveData events. Each load or
 * save method launches a coroutine that collects a flow of ViewState values: Loading goes to a
 * progress LiveData, Data to a result LiveData, and UseComponent goes to handleError. The getters
 * further down expose the same LiveData under other names, so a value posted to spinnerEvent also
 * reaches observers of videoFileEvent. For the monthly recap, loadShareDrawings calls
 * loadLastMonthDrawings, whose list lands in streak, and screen's mediator turns that list into a
 * Finished screen. Plain vars such as drawing, videoSpeed, editing and imageType are shared by
 * several setters, and clearState resets only some of them.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.content.ContentResolver
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.data.model.StreakRecapType
import me.valnerix.noteit.domain.model.DrawingVideo
import me.valnerix.noteit.domain.model.MediaType
import model.VideoEditScreen
import sharing.ShareRequest
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.core.Event
import app.data.model.VideoProcessingData
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.domain.model.VideoSpeedsAllowedEnum
import app.model.ImageType
import app.model.SpinnerState
import app.model.StickerLoadState
import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.notes.ConversationRepository
import app.notes.DrawingBitmapRenderer
import app.notes.MilestoneTracker
import app.notes.VideoDownloader
import app.notes.VideoSaver
import java.io.File
import java.io.InputStream
import javax.inject.Inject

/**
 * Hilt injects the five collaborators. Rendering, saving, downloading, conversation history and
 * milestone loads each go through one of them.
 */
@HiltViewModel
class ShareViewModel @Inject constructor(
	private val editImageUseCases: DrawingBitmapRenderer,
	private val saveVideosInternalStorageUseCases: VideoSaver,
	private val getResourceFileUseCases: VideoDownloader,
	private val streakUseCases: ConversationRepository,
	private val milestoneUseCases: MilestoneTracker
) : BaseViewModel() {

	private val _drawingFile = MutableLiveData<Event<File>>()
	val drawingFile: LiveData<Event<File>> = _drawingFile

	private val _shareFile = MutableLiveData<Event<File>>()
	val shareFile: LiveData<Event<File>> = _shareFile

	private val _videoProgress = MutableLiveData<Any>()
	val videoProgress: LiveData<Any> = _videoProgress

	private val _saveDone = MutableLiveData<Event<Any>>()
	val saveDone: LiveData<Event<Any>> = _saveDone

	private val _loading = MutableLiveData<Event<LoadingState>>()
	val loading: LiveData<Event<LoadingState>> = _loading

	private val _editedImage = MutableLiveData<Event<Unit>>()
	val editedImage: LiveData<Event<Unit>> = _editedImage

	private val _shareDone = MutableLiveData<Event<Any>>()
	val shareDone: LiveData<Event<Any>> = _shareDone

	private val _spinnerEvent = MutableLiveData<Event<File>>()
	val spinnerEvent: LiveData<Event<File>> = _spinnerEvent

	/**
	 * Set by selectDrawing, or by setDefaultDrawing from the first list loadStreakHistory receives
	 * while this is still null.
	 */
	var drawing: Drawing? = null

	var isReady = false

	/**
	 * Returned unchanged by lastEditedVideo.
	 */
	var sourceFile: File? = null

	var text: String? = null

	/**
	 * Passed as the cursor to observeConversation; it is null until a caller sets it.
	 */
	var conversationId: String? = null

	var selectedIndex = 0

	/**
	 * Only its type is read, by loadShareDrawings, to choose between the monthly recap and the
	 * streak history.
	 */
	var videoProcessingData: VideoProcessingData? = null

	/**
	 * Backing field shared by selectedSpeed, selectSpeed and editOptions, so all three see the
	 * same value.
	 */
	var videoSpeed: VideoSpeedsAllowedEnum = VideoSpeedsAllowedEnum.DEFAULT

	/**
	 * Read and written through shareTarget/setShareTarget and cleared by clearState;
	 * selectShareTarget posts to shareType instead and leaves this untouched.
	 */
	var imageType: ImageType? = null

	/**
	 * Both this and _pickedType receive the same list, from loadStreakHistory and from the screen
	 * mediator.
	 */
	private val _typeEvent = MutableLiveData<Event<List<Drawing>>>()
	val typeEvent: LiveData<Event<List<Drawing>>> = _typeEvent

	private val _pickedType = MutableLiveData<Event<List<Drawing>>>()
	val pickedType: LiveData<Event<List<Drawing>>> = _pickedType

	/**
	 * Typed Any but only ever given Loading progress states; spinnerLoadingState casts them back
	 * to LoadingState.
	 */
	private val _export = MutableLiveData<Any>()
	val export: LiveData<Any> = _export

	private val _spinnerState = MutableLiveData<Event<SpinnerState>>()
	val spinnerState: LiveData<Event<SpinnerState>> = _spinnerState

	private val _shareType = MutableLiveData<Event<ImageType>>()
	val shareType: LiveData<Event<ImageType>> = _shareType

	/**
	 * Not wrapped in Event, so an observer that subscribes later still receives the last posted
	 * value.
	 */
	private val _stickerLoad = MutableLiveData<StickerLoadState>()
	val stickerLoad: LiveData<StickerLoadState> = _stickerLoad

	/**
	 * Carries the Data of both milestone loads; _milestones carries their Loading states.
	 */
	private val _streak = MutableLiveData<Event<Any>>()
	val streak: LiveData<Event<Any>> = _streak

	private val _milestones = MutableLiveData<Event<Any>>()
	val milestones: LiveData<Event<Any>> = _milestones

	var drawingList: List<Drawing> = ArrayList()

	/**
	 * Backing list for selectedDrawings, which views the same object as MutableList<DrawingVideo>.
	 */
	val itemList: MutableList<Any> = ArrayList()


	/** Selects the first drawing when none has been chosen yet. */
	private fun setDefaultDrawing(drawingList: List<Drawing>) {
		// Example: with drawing null and a list [a, b], drawing becomes a; a later list [c] leaves
		// it as a.
		if (drawing == null && drawingList.isNotEmpty()) {
			drawing = drawingList.first()
		}
	}

	fun fetchVideo(drawing: Drawing) {
		// launchIn(this) starts collection as a child of the coroutine that launch creates.
		launch {
			getResourceFileUseCases.fetchVideoFlow(drawing)
				.onEach { state ->
					when (state) {
						is ViewState.Loading -> {
							// Progress is posted as an event for the UI and also passed to
							// updateLoadingState.
							_loading.postValue(Event(state.progressBarState))
							updateLoadingState(state.progressBarState)
						}

						is ViewState.Data -> _spinnerEvent.postValue(Event(state.value as File))
						is ViewState.UseComponent -> handleError(state.uiComponent)
					}
				}.launchIn(this)
		}
	}

	fun loadLastMonthDrawings() {
		launch {
			// Loading and Data go to different LiveData here, to _milestones and _streak
			// respectively.
			milestoneUseCases.fetchLastMonthDrawings()
				.onEach { state ->
					when (state) {
						is ViewState.Loading -> _milestones.postValue(Event(state.progressBarState))
						is ViewState.Data -> _streak.postValue(Event(state.value as Any))
						is ViewState.UseComponent -> handleError(state.uiComponent)
					}
				}.launchIn(this)
		}
	}

	/**
	 * Same routing as loadLastMonthDrawings; only the source flow differs.
	 */
	fun loadLastDayDrawings() {
		launch {
			milestoneUseCases.fetchLastDayDrawings()
				.onEach { state ->
					when (state) {
						is ViewState.Loading -> _milestones.postValue(Event(state.progressBarState))
						is ViewState.Data -> _streak.postValue(Event(state.value as Any))
						is ViewState.UseComponent -> handleError(state.uiComponent)
					}
				}.launchIn(this)
		}
	}

	fun loadStreakHistory() {
		launch {
			// With conversationId still null, the call runs with a null cursor.
			streakUseCases.observeConversation(
				page = 50, cursor = conversationId
			)
				.onEach { state ->
					when (state) {
						is ViewState.Loading -> _export.postValue(state.progressBarState)
						is ViewState.Data -> {
							// The unchecked cast only holds if the flow emits a list of Drawing;
							// element types are not checked at runtime.
							val drawing = state.value as List<Drawing>
							_typeEvent.postValue(Event(drawing))
							_pickedType.postValue(Event(drawing))
							// Runs after both posts, so the default pick is made from the same
							// list the observers receive.
							setDefaultDrawing(drawing)
						}

						is ViewState.UseComponent -> handleError(state.uiComponent)
					}
				}.launchIn(this)
		}
	}

	/**
	 * Shares spinnerEvent with fetchVideo's result, so local and downloaded videos reach observers
	 * the same way.
	 */
	fun postVideoFile(file: File) {
		_spinnerEvent.postValue(Event(file))
	}

	fun postShareFile(file: File) {
		_shareFile.postValue(Event(file))
	}

	fun saveVideoToUri(
		resolver: ContentResolver, uri: Uri, inputStream: InputStream
	) {
		launch {
			// Success carries no value; observers learn of it only through editedImage/savedEvent.
			saveVideosInternalStorageUseCases.saveVideoToUri(resolver, uri, inputStream)
				.onEach { state ->
					when (state) {
						is ViewState.Loading -> {
							_loading.postValue(Event(state.progressBarState))
							updateLoadingState(state.progressBarState)
						}

						is ViewState.Data -> _editedImage.postValue(Event(Unit))
						is ViewState.UseComponent -> handleError(state.uiComponent)
					}
				}.launchIn(this)
		}
	}

	fun saveVideoToDescriptor(
		descriptor: ParcelFileDescriptor, sourceFile: File
	) {
		launch {
			saveVideosInternalStorageUseCases.saveVideoToDescriptor(descriptor, sourceFile)
				.onEach { state ->
					when (state) {
						is ViewState.Loading -> {
							// Loading goes only to _loading here and is not passed to
							// updateLoadingState as in saveVideoToUri.
							_loading.postValue(Event(state.progressBarState))
						}

						is ViewState.Data -> _editedImage.postValue(Event(Unit))
						is ViewState.UseComponent -> handleError(state.uiComponent)
					}
				}.launchIn(this)
		}
	}

	/** Nothing is rendered until a spinner type has been selected. */
	fun renderDrawing(
		drawing: Drawing, selectedSpinnerType: SpinnerState?
	) {
		// The spinner state only gates the call; its value is not used otherwise.
		if (selectedSpinnerType == null) return
		launch {
			// Only Data reaches shareDone; UseComponent states go to handleError and Loading states
			// are dropped here.
			editImageUseCases.renderDrawing(drawing).onEach { state ->
				when (state) {
					is ViewState.Data -> _shareDone.postValue(Event(state.value as Any))
					is ViewState.UseComponent -> handleError(state.uiComponent)
					else -> {}
				}
			}.launchIn(this)
		}
	}

	/**
	 * Both selectSpinnerType and setShareMode end here.
	 */
	fun postSpinnerState(spinnerState: SpinnerState) {
		_spinnerState.postValue(Event(spinnerState))
	}

	fun postStickerLoad(type: StickerLoadState) {
		_stickerLoad.postValue(type)
	}

	/**
	 * Posts the target as an event and does not change imageType.
	 */
	fun selectShareTarget(shareType: ImageType) {
		_shareType.postValue(Event(shareType))
	}

	// The share screen's (VideoShareFragment) and its edit sheet's names for this model's state.

	private val _screen = MediatorLiveData<VideoEditScreen>().apply {
		// Last month's notes (the monthly recap) go to the video as they come, all of them picked,
		// and the edit sheet offers them to pick from.
		addSource(streak) { event ->
			@Suppress("UNCHECKED_CAST")
			(event.getContentIfNotHandled() as? List<DrawingVideo>)?.let { videos ->
				val notes = videos.map { it.drawing }
				// Mediator sources run on the main thread, so value is set directly instead of
				// posted.
				_typeEvent.value = Event(notes)
				_pickedType.value = Event(notes)
				// Every received video is passed on, so the Finished screen holds all of last
				// month's notes. The cast checks only that the content is a List; its elements
				// must be DrawingVideo when it.drawing is read. Sources are forwarded only while
				// screen has an active observer.
				value = VideoEditScreen.Finished(videos)
			}
		}
	}
	val screen: LiveData<VideoEditScreen> = _screen

	// saveVideoEvent and tikTokShareEvent are the screen's older path and stay unposted: the screen
	// itself saves the finished video for DEVICE and hands it to TikTok (shareToTarget/shareToSocial,
	// after processVideo), so posting them too would save or share it twice.
	private val _saveVideoEvent = MutableLiveData<Event<File>>()
	val saveVideoEvent: LiveData<Event<File>> = _saveVideoEvent

	/**
	 * Set only by saveImage.
	 */
	private val _saveImageEvent = MutableLiveData<Event<File>>()
	val saveImageEvent: LiveData<Event<File>> = _saveImageEvent

	private val _tikTokShareEvent = MutableLiveData<Event<File>>()
	val tikTokShareEvent: LiveData<Event<File>> = _tikTokShareEvent

	/** The drawing's video, downloaded or local. */
	val videoFileEvent: LiveData<Event<File>> get() = spinnerEvent

	val shareFileEvent: LiveData<Event<File>> get() = shareFile

	/** A file was saved to the gallery. */
	val savedEvent: LiveData<Event<Unit>> get() = editedImage

	/** The drawing rendered on the app's background, to share as an image. */
	val bitmapEvent: LiveData<Event<Bitmap>> = shareDone.map { Event(it.peekContent() as Bitmap) }

	/** Loading of the notes the edit sheet offers. */
	val spinnerLoadingState: LiveData<LoadingState> = export.map { it as LoadingState }

	/**
	 * Alias of typeEvent; drawings aliases pickedType, and both are given the same list.
	 */
	val streakDrawings: LiveData<Event<List<Drawing>>> get() = typeEvent

	/** The notes the edit sheet offers. */
	val drawings: LiveData<Event<List<Drawing>>> get() = pickedType

	val loadState: LiveData<LoadingState> get() = loadingState

	/** The notes picked for the video (the list ShareDrawingHandler clears). */
	@Suppress("UNCHECKED_CAST")
	val selectedDrawings: MutableList<DrawingVideo> get() = itemList as MutableList<DrawingVideo>

	/** The video shown on the share screen. */
	var sourceVideo: File? = null

	/**
	 * Set to IMAGES by loadShareDrawings on the monthly path, or by setEditMediaType; clearState
	 * keeps it.
	 */
	var mediaType: MediaType? = null

	/**
	 * A property view of videoSpeed, so a write here also changes editOptions().
	 */
	var selectedSpeed: VideoSpeedsAllowedEnum
		get() = videoSpeed
		set(value) {
			videoSpeed = value
		}

	/**
	 * Only stored and returned; nothing in this class reads it otherwise.
	 */
	private var videoDurationSeconds = 0

	private var editing = false

	/**
	 * Empty until setSpeedConfig is called, so getAllowedSpeeds returns an empty list before then.
	 */
	private var speedConfig: List<VideoSpeedsAllowedEnum> = emptyList()

	/** The edit sheet's notes: last month's for the monthly recap, else the conversation's streak history. */
	fun loadShareDrawings() {
		// A null videoProcessingData gives a null type, which takes the streak-history branch.
		if (videoProcessingData?.type == StreakRecapType.MONTHLY_RECAP) {
			mediaType = MediaType.IMAGES
			loadLastMonthDrawings()
		} else {
			loadStreakHistory()
		}
	}

	fun selectedDrawing(): Drawing? = drawing

	fun selectDrawing(drawing: Drawing?) {
		this.drawing = drawing
	}

	/** The video file handed over with the drawing, if any. */
	fun lastEditedVideo(): File? = sourceFile

	/**
	 * Same as postVideoFile.
	 */
	fun loadVideo(file: File) = postVideoFile(file)

	/**
	 * Same as fetchVideo.
	 */
	fun downloadVideo(drawing: Drawing) = fetchVideo(drawing)

	fun setVideoDuration(seconds: Int) {
		videoDurationSeconds = seconds
	}

	fun getVideoDuration(): Int = videoDurationSeconds

	fun setVideoFile(file: File) {
		sourceVideo = file
	}

	fun shareTarget(): ImageType? = imageType

	fun setShareTarget(target: ImageType?) {
		imageType = target
	}

	/**
	 * Forwards to renderDrawing, so a null spinner state produces no output.
	 */
	fun createShareVideo(drawing: Drawing, spinnerState: SpinnerState?) = renderDrawing(drawing, spinnerState)

	fun copyFileToDescriptor(descriptor: ParcelFileDescriptor, sourceFile: File) =
		saveVideoToDescriptor(descriptor, sourceFile)

	fun copyStreamToUri(resolver: ContentResolver, uri: Uri, inputStream: InputStream) =
		saveVideoToUri(resolver, uri, inputStream)

	fun saveImage(file: File) {
		// Uses value, not postValue, so this must be called on the main thread.
		_saveImageEvent.value = Event(file)
	}

	fun setScreen(screen: VideoEditScreen) {
		// Also set on the main thread; it overrides whatever the streak source last produced.
		_screen.value = screen
	}

	/** true while the edit sheet's request owns the video processing. */
	fun setEditing(editing: Boolean) {
		this.editing = editing
	}

	fun isEditing(): Boolean = editing

	/**
	 * Writes the same flag as setEditing, so "ready" and "editing" cannot differ.
	 */
	fun setShareReady(ready: Boolean) = setEditing(ready)

	fun setEditMediaType(type: MediaType) {
		mediaType = type
	}

	fun editMediaType(): MediaType? = mediaType

	fun clearState() {
		// Clears itemList itself through the view. The drawing, speed, media type and speed config
		// are left as they are.
		selectedDrawings.clear()
		sourceVideo = null
		editing = false
		imageType = null
	}

	/**
	 * Same effect as setShareMode.
	 */
	fun selectSpinnerType(spinnerState: SpinnerState) = postSpinnerState(spinnerState)

	fun setShareMode(spinnerState: SpinnerState) = postSpinnerState(spinnerState)

	/** The edit sheet is done: the share screen makes the video of the picked notes. */
	fun setShareRequest(request: ShareRequest) {
		// Only Selected is handled; it shows the Finished screen with the picked notes. The call
		// must come from the main thread.
		when (request) {
			is ShareRequest.Selected -> _screen.value = VideoEditScreen.Finished(request.drawings)
		}
	}

	/**
	 * Replaces the whole list; getAllowedSpeeds returns this same list.
	 */
	fun setSpeedConfig(config: List<VideoSpeedsAllowedEnum>) {
		speedConfig = config
	}

	fun getAllowedSpeeds(): List<VideoSpeedsAllowedEnum> = speedConfig

	/**
	 * Same field as selectedSpeed's setter.
	 */
	fun selectSpeed(speed: VideoSpeedsAllowedEnum) {
		videoSpeed = speed
	}

	/** The speed the video is made at. */
	fun editOptions(): VideoSpeedsAllowedEnum = videoSpeed
}
