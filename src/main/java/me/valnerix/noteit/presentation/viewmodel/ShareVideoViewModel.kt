/*
 * Turns screen requests into one-shot Event values on LiveData by passing them to three injected
 * collaborators. Each asynchronous operation launches a coroutine, collects a ViewState flow and
 * routes its states. Loading goes to the shared loading stream, Data to the operation's own result
 * stream, and UseComponent to showUiComponent. saveSuccess and loadState expose the same streams
 * under other names, and saveStream and saveWithDescriptor forward to the two save methods.
 * saveToDevice, loadLocalVideo and setTarget only post or store their argument.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.core.Event
import app.model.ImageType
import app.model.SpinnerState
import me.valnerix.noteit.domain.model.Drawing
import app.notes.DrawingBitmapRenderer
import app.notes.VideoDownloader
import app.notes.VideoSaver
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class ShareVideoViewModel @Inject constructor(
    private val editImageUseCases: DrawingBitmapRenderer,
    private val saveVideosInternalStorageUseCases: VideoSaver,
    private val getResourceFileUseCases: VideoDownloader
) :  BaseViewModel() {
    private val _first = MutableLiveData<Any>()
    private val first: LiveData<Any> = _first
    private val _second = MutableLiveData<Any>()
    private val second: LiveData<Any> = _second
    private val _third = MutableLiveData<Any>()
    private val third: LiveData<Any> = _third
    private val _fourth = MutableLiveData<Any>()
    private val fourth: LiveData<Any> = _fourth
    /**
     * All four flow-collecting methods write here, so when operations overlap the latest Loading
     * emission from any of them is what observers see.
     */
    private val _loadingState = MutableLiveData<Event<LoadingState?>>()
    val progressBarState: LiveData<Event<LoadingState?>> =
        _loadingState
    private val _saved = MutableLiveData<Event<Unit>>()
    val saved: LiveData<Event<Unit>> = _saved
    private val _fifth = MutableLiveData<Any>()
    private val fifth: LiveData<Any> = _fifth
    private val _sixth = MutableLiveData<Any>()
    private val sixth: LiveData<Any> = _sixth


    /**
     * Copies inputStream through resolver into uri. A Data state carries nothing that is kept; it
     * only fires the saved signal.
     */
    fun saveVideo(resolver: ContentResolver, uri: Uri, inputStream: InputStream) {
        // BaseViewModel is itself the coroutine scope
        launch {
            // Assigning LiveData.value must happen on the main thread, so these handlers rely on
            // the scope running its coroutines there.
            saveVideosInternalStorageUseCases
                .saveVideoToUri(resolver, uri, inputStream)
                .onEach { viewState ->
                    when (viewState) {
                        is ViewState.Loading -> {
                            _loadingState.value =  Event(viewState.progressBarState)
                            // Only this path also passes the loading state to handleLoadingState;
                            // saveVideoFromDescriptor posts it to progressBarState alone.
                            handleLoadingState(viewState.progressBarState)
                        }
                        is ViewState.Data -> {
                            _saved.value = Event(Unit)
                        }
                        is ViewState.UseComponent -> {
                            showUiComponent(viewState.uiComponent)
                        }
                    }

                }.launchIn(this)
        }
    }
    /**
     * Routes states the same way as saveVideo, but writes sourceFile into an already opened
     * descriptor.
     */
    fun saveVideoFromDescriptor(
        descriptor: ParcelFileDescriptor,
        sourceFile: File
    ) {
        launch {
            saveVideosInternalStorageUseCases
                .saveVideoToDescriptor(descriptor, sourceFile)
                .onEach { viewState ->
                    when (viewState) {
                        is ViewState.Loading -> {
                            _loadingState.value =  Event(viewState.progressBarState)
                        }
                        is ViewState.Data -> {
                            _saved.value = Event(Unit)
                        }
                        is ViewState.UseComponent -> {
                            showUiComponent(viewState.uiComponent)
                        }
                    }

                }.launchIn(this)
        }
    }

    // The share-video screen's state and operations.

    private var selectedTarget: ImageType? = null

    /**
     * Fed by both loadLocalVideo and loadRemoteVideo, so an observer gets a local or a downloaded
     * file through the same stream.
     */
    private val _videoFile = MutableLiveData<Event<File>>()
    val videoFile: LiveData<Event<File>> = _videoFile

    private val _videoSave = MutableLiveData<Event<File>>()
    val videoSave: LiveData<Event<File>> = _videoSave

    private val _imageSave = MutableLiveData<Event<File>>()
    val imageSave: LiveData<Event<File>> = _imageSave

    private val _shareFile = MutableLiveData<Event<File>>()
    val shareFile: LiveData<Event<File>> = _shareFile

    private val _shareToApp = MutableLiveData<Event<File>>()
    val shareToApp: LiveData<Event<File>> = _shareToApp

    private val _shareBitmap = MutableLiveData<Event<Bitmap>>()
    val shareBitmap: LiveData<Event<Bitmap>> = _shareBitmap

    /**
     * Returns the very same LiveData instance as saved, so an observer of either one receives the
     * same events.
     */
    val saveSuccess: LiveData<Event<Unit>>
        get() = saved

    val loadState: LiveData<Event<LoadingState?>>
        get() = progressBarState

    /**
     * Only setTarget and this getter touch selectedTarget; no other method here reads it.
     */
    fun getSelectedTarget(): ImageType? = selectedTarget

    fun setTarget(target: ImageType?) {
        selectedTarget = target
    }

    /** A still image for the device: the screen saves it to the gallery. */
    fun saveToDevice(file: File) {
        _imageSave.value = Event(file)
    }

    fun saveWithDescriptor(descriptor: ParcelFileDescriptor, file: File) =
        saveVideoFromDescriptor(descriptor, file)

    fun saveStream(resolver: ContentResolver, uri: Uri, inputStream: InputStream) =
        saveVideo(resolver, uri, inputStream)

    fun loadLocalVideo(file: File) {
        _videoFile.value = Event(file)
    }

    /** Downloads the drawing's video (or takes it from the cache) and shows it. */
    fun loadRemoteVideo(drawing: Drawing) {
        launch {
            // Data is cast to File without a check, so a Data state holding any other type throws
            // ClassCastException inside the collector.
            getResourceFileUseCases.fetchVideoFlow(drawing).onEach { state ->
                when (state) {
                    is ViewState.Data -> _videoFile.value = Event(state.value as File)
                    is ViewState.Loading -> _loadingState.value = Event(state.progressBarState)
                    is ViewState.UseComponent -> showUiComponent(state.uiComponent)
                }
            }.launchIn(this)
        }
    }

    /** Renders the drawing's image for sharing; nothing happens before a spinner choice. */
    fun loadDrawingFile(imageUrl: String, state: SpinnerState?) {
        // Only the nullness of state matters. Any non-null choice renders the same image.
        if (state == null) return
        launch {
            // Only url comes from the caller; the other Drawing fields are fixed. The Data value
            // is cast to Bitmap in the same way.
            editImageUseCases.renderDrawing(Drawing(id = "", partnerId = "", url = imageUrl, isRead = true)).onEach { viewState ->
                when (viewState) {
                    is ViewState.Data -> _shareBitmap.value = Event(viewState.value as Bitmap)
                    is ViewState.Loading -> _loadingState.value = Event(viewState.progressBarState)
                    is ViewState.UseComponent -> showUiComponent(viewState.uiComponent)
                }
            }.launchIn(this)
        }
    }
}
