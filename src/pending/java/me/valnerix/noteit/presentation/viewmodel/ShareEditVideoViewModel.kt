/*
 * Backs a screen for sharing and saving drawings. It loads a note's drawings, fetches a playable
 * video for a drawing, saves videos to the gallery by one of two routes, and builds a bitmap for
 * sharing. Each async call launches a coroutine that collects a use-case flow of Resource values:
 * Loading goes to a state LiveData, Success to a result LiveData, and Error to handleError.
 * Callers set noteTitle and shareOptions before the calls that read them, then observe the
 * matching LiveData, because no method returns its result directly.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import me.valnerix.noteit.domain.model.MediaType
import ek.ShareOptions
import ek.ShareRequest
import app.model.SpinnerState as ShareStreakMode
import fk.EditImageUseCases
import fk.GetResourceFileUseCases
import fk.SaveVideosInternalStorageUseCases
import usecase.StreakUseCases
import app.comments.model.LoadingState as LoadState
import resource.Resource
import base.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.domain.model.DrawingVideo
import me.valnerix.noteit.domain.model.VideoSpeedsAllowedEnum
import app.core.Event
import java.io.File
import java.io.InputStream

/**
 * Results leave only through the LiveData fields below. Every public method here returns Unit, so
 * a caller must observe the matching field.
 */
class ShareEditVideoViewModel(
    private val editImageUseCases: EditImageUseCases,
    private val saveVideosInternalStorageUseCases: SaveVideosInternalStorageUseCases,
    private val getResourceFileUseCases: GetResourceFileUseCases,
    private val streakUseCases: StreakUseCases,
) : BaseViewModel() {

    /**
     * Picks the first loaded drawing only while nothing is selected, so a reload never replaces
     * the current choice; an empty list leaves drawing null.
     */
    private fun setDrawingIfEmpty(drawings: List<Drawing>) {
        if (drawing == null && drawings.isNotEmpty()) drawing = drawings[0]
    }

    /**
     * Filled in from the first successful non-empty load in getConversation, but only while it is
     * null. getDisplayableVideo and shareImageWithNoteitBackground ignore this field and use their
     * drawing argument.
     */
    var drawing: Drawing? = null
    /**
     * Read inside the launched block of shareImageWithNoteitBackground. Its value at that moment
     * is what createSharedImage receives.
     */
    var shareOptions: ShareOptions? = null

    private val _sharedFile = MutableLiveData<Event<File>>()
    val sharedFile: LiveData<Event<File>> = _sharedFile
    private val _savedFile = MutableLiveData<Event<File>>()
    val savedFile: LiveData<Event<File>> = _savedFile
    private val _aboveQSaved = MutableLiveData<Event<File>>()
    val aboveQSaved: LiveData<Event<File>> = _aboveQSaved
    private val _belowQSaved = MutableLiveData<Event<File>>()
    val belowQSaved: LiveData<Event<File>> = _belowQSaved
    /**
     * Carries loading states from getDisplayableVideo and from both gallery saves. getConversation
     * reports to conversationState instead.
     */
    private val _conversationEvents = MutableLiveData<Event<LoadState>>()
    val conversationEvents: LiveData<Event<LoadState>> = _conversationEvents
    private val _savedDone = MutableLiveData<Event<Unit>>()
    val savedDone: LiveData<Event<Unit>> = _savedDone
    private val _bitmap = MutableLiveData<Event<Bitmap>>()
    val bitmap: LiveData<Event<Bitmap>> = _bitmap
    private val _displayableVideo = MutableLiveData<Event<File>>()
    val displayableVideo: LiveData<Event<File>> = _displayableVideo
    private val _drawings = MutableLiveData<Event<List<Drawing>>>()
    val drawings: LiveData<Event<List<Drawing>>> = _drawings
    /**
     * Holds the latest loading state from getConversation with no Event wrapper. An observer that
     * attaches later receives the current value at once.
     */
    private val _conversationState = MutableLiveData<LoadState>()
    val conversationState: LiveData<LoadState> = _conversationState
    private val _spinnerState = MutableLiveData<Event<ShareStreakMode>>()
    val spinnerState: LiveData<Event<ShareStreakMode>> = _spinnerState
    var videoFile: File? = null
    /**
     * Passed unchanged to getDrawings on each getConversation call, so it must be set first; a
     * null title is passed through as null.
     */
    var noteTitle: String? = null
    var isSharing = false
    var progress = 0
    var mediaType: MediaType? = null
    var speeds: List<VideoSpeedsAllowedEnum> = ArrayList()
    var speed = VideoSpeedsAllowedEnum.DEFAULT
    val videos: List<DrawingVideo> = ArrayList()

    private val _shareRequest = MutableLiveData<ShareRequest>()
    val shareRequest: LiveData<ShareRequest> = _shareRequest

    /**
     * Each call starts a new collection. If an earlier flow is still emitting, both collections
     * write into the same LiveData fields.
     */
    fun getConversation() {
        launch {
            // Asks for at most 50 drawings for the current noteTitle; the flow is collected in the
            // scope of this launched coroutine.
            streakUseCases.getDrawings(limit = 50, noteTitle = noteTitle).onEach { result ->
                when (result) {
                    is Resource.Loading -> _conversationState.value = result.state
                    is Resource.Success -> {
                        // The Success payload replaces the whole list in drawings, but the
                        // selected drawing stays. For example, a reload returning [B, C] after A
                        // was selected leaves drawing as A.
                        val drawings = result.data
                        _drawings.value = Event(drawings)
                        // LiveData's setValue notifies active observers of drawings synchronously,
                        // so they run before drawing is filled in here.
                        setDrawingIfEmpty(drawings)
                    }

                    is Resource.Error -> handleError(result.error)
                }
            }.launchIn(this)
        }
    }

    /**
     * The video file for the argument reaches displayableVideo, the same field that
     * postDisplayableVideo writes directly.
     */
    fun getDisplayableVideo(drawing: Drawing) {
        launch {
            getResourceFileUseCases.getVideoFile(drawing).onEach { result ->
                when (result) {
                    is Resource.Loading -> {
                        // Loading states go both to conversationEvents and to the base class
                        // through handleLoadState.
                        _conversationEvents.value = Event(result.state)
                        handleLoadState(result.state)
                    }

                    is Resource.Success -> _displayableVideo.value = Event(result.data)
                    is Resource.Error -> handleError(result.error)
                }
            }.launchIn(this)
        }
    }

    /**
     * Posts a file from the caller straight to savedFile without any use case. Because it uses
     * LiveData setValue, it must be called on the main thread.
     */
    fun postSavedFile(file: File) {
        _savedFile.value = Event(file)
    }

    /**
     * Both gallery paths report completion through savedDone, never through savedFile.
     */
    fun saveToGalleryAboveQ(resolver: ContentResolver, uri: Uri, inputStream: InputStream) {
        launch {
            // The resolver, target uri and source stream are handed unchanged to the use case. Its
            // Success payload is discarded.
            saveVideosInternalStorageUseCases.saveVideoAboveQ(
                resolver,
                uri,
                inputStream
            ).onEach { result ->
                when (result) {
                    is Resource.Loading -> {
                        _conversationEvents.value = Event(result.state)
                        handleLoadState(result.state)
                    }

                    is Resource.Success -> _savedDone.value = Event(Unit)
                    is Resource.Error -> handleError(result.error)
                }
            }.launchIn(this)
        }
    }

    /**
     * Writes sourceFile through the given descriptor by way of the use case. Success yields only
     * Unit on savedDone, with no file.
     */
    fun saveToGalleryBelowQ(descriptor: ParcelFileDescriptor, sourceFile: File) {
        launch {
            // Here loading states reach only conversationEvents; handleLoadState is not called on
            // this path.
            saveVideosInternalStorageUseCases.saveVideoBelowQ(descriptor, sourceFile)
                .onEach { result ->
                    when (result) {
                        is Resource.Loading -> _conversationEvents.value = Event(result.state)
                        is Resource.Success -> _savedDone.value = Event(Unit)
                        is Resource.Error -> handleError(result.error)
                    }
                }.launchIn(this)
        }
    }

    /**
     * The request is stored without an Event wrapper, so an observer that attaches later receives
     * the last request again.
     */
    fun navigate(navigation: ShareRequest) {
        _shareRequest.value = navigation
    }

    /**
     * Posts the selected mode once to spinnerState and does not store it.
     * shareImageWithNoteitBackground takes its mode as a parameter instead.
     */
    fun postSpinnerState(spinnerState: ShareStreakMode) {
        _spinnerState.value = Event(spinnerState)
    }

    /**
     * Builds the image from the drawing argument, the given mode and the current shareOptions.
     * Loading results are ignored, so this path reports no progress state.
     */
    fun shareImageWithNoteitBackground(
        drawing: Drawing,
        spinnerState: ShareStreakMode?
    ) {
        // Without a spinner mode nothing is created, and bitmap emits nothing for this call.
        if (spinnerState == null) return
        launch {
            // shareOptions may still be null at this point and is passed on as is.
            editImageUseCases.createSharedImage(
                streak = drawing,
                spinnerState = spinnerState,
                shareOptions = shareOptions
            ).onEach { result ->
                when (result) {
                    is Resource.Loading -> {}
                    is Resource.Success -> _bitmap.value = Event(result.data)
                    is Resource.Error -> handleError(result.error)
                }
            }.launchIn(this)
        }
    }

    /**
     * Sets displayableVideo from a caller-supplied file, bypassing getResourceFileUseCases.
     * Observers cannot tell this apart from a getDisplayableVideo result.
     */
    fun postDisplayableVideo(file: File) {
        _displayableVideo.value = Event(file)
    }

}
