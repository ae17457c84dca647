/*
 * Drives sketch-note creation: each user action is passed to a use-case object inside a coroutine
 * started with launch, and results come back as one-shot Event values. Private MutableLiveData
 * fields are exposed through read-only LiveData properties. refreshNotes loads the drawing,
 * publishes the sketch and records whether it has content. It can then call sendNote, which reads
 * that flag to choose the camera mode to emit. createNote and downloadImage turn ViewState streams
 * into progress updates, data events and UI components.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.camera.CameraViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.model.CameraMode
import app.data.model.SketchNote
import app.core.Event
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.model.PendingNotesResult
import app.prefs.SessionPreferences
import app.widget.SessionManager
import app.comments.model.ViewState
import app.notes.BitmapLoader
import app.notes.MilestoneTracker
import app.notes.DralaViaProcessor
import app.notes.SketchNoteUseCase

@HiltViewModel
class NewNoteViewModel @Inject constructor(
    private val drawingUseCases: SketchNoteUseCase,
    private val noteCreationUseCases: DralaViaProcessor,
    private val getReplyNoteImage: BitmapLoader,
    private val userPreferences: SessionPreferences,
    private val session: SessionManager,
    private val milestoneUseCases: MilestoneTracker,
) : CameraViewModel(userPreferences, noteCreationUseCases) {

    /**
     * Reset to false at the start of each refreshNotes call and set to true only by its catch
     * block.
     */
    private var saveFailed: Boolean = false

    /**
     * True only when the last sketch emitted during refreshNotes reported content; sendNote uses
     * it to choose SEND over the current mode.
     */
    private var drawingSaved = false

    /**
     * Holds the sketch events from refreshNotes, which are exposed as drawingImageLive.
     */
    private val getThumbnailData = MutableLiveData<Event<SketchNote>>()
    private val getDrawingImageData: LiveData<Event<SketchNote>> get() = getThumbnailData
    private val saveRequests = MutableLiveData<Event<Unit>>()
    val saveRequestsLive: LiveData<Event<Unit>> = saveRequests
    private val statusMessages = MutableLiveData<Event<Any?>>()
    val statusMessagesLive: LiveData<Event<Any?>> = statusMessages
    /**
     * Pairs the notes loaded from disk with whether a last streak image exists; written only by
     * loadNoteData.
     */
    private val noteData = MutableLiveData<Event<Pair<PendingNotesResult, Boolean>>?>()
    val noteDataLive: LiveData<Event<Pair<PendingNotesResult, Boolean>>?> = noteData
    private val sendActions = MutableLiveData<Event<CameraMode>>()
    val sendActionsLive: LiveData<Event<CameraMode>> = sendActions
    private val previewImage = MutableLiveData<Event<Bitmap?>>()
    private val previewImageLiveData: LiveData<Event<Bitmap?>> get() = previewImage
    /**
     * Receives the progress-bar state of each Loading emission from downloadImage.
     */
    private val previewError = MutableLiveData<Event<Any?>>()
    val previewErrorLive: LiveData<Event<Any?>> = previewError
    private val pendingNotes = MutableLiveData<Event<Any?>>()
    val pendingNotesLive: LiveData<Event<Any?>> = pendingNotes
    private val thumbnailData = MutableLiveData<Event<Any?>>()
    val thumbnailLive: LiveData<Event<Any?>> = thumbnailData

    val drawingImageLive: LiveData<Event<SketchNote>>
        get() = getDrawingImageData

    val previewImageLive: LiveData<Event<Bitmap?>>
        get() = previewImageLiveData

    /**
     * resetDrawing starts its own coroutine, so the cache clear and the drawing-data clear run in
     * two separate coroutines.
     */
    fun prepareDrawing() {
        resetDrawing()
        launch {
            drawingUseCases.clearDrawingData()
        }
    }

    /**
     * Clears the drawing data before refreshing, and passes false so the thumbnail updates without
     * sending or requesting a save.
     */
    fun finishDrawing() {
        launch {
            drawingUseCases.clearDrawingData()
            refreshNotes(false)
        }
    }

    fun createNote(
        bitmap: Bitmap?,
        tags: List<String>?,
        friendIds: List<String>,
    ) {
        // launchIn(this) collects the flow within the launched coroutine's scope, so each emitted
        // state is routed as it arrives.
        launch {
            noteCreationUseCases.createDralaVia(bitmap, tags, friendIds)
                .onEach { state ->
                    when (state) {
                        is ViewState.Loading -> {
                            showProgress(state.progressBarState)
                        }

                        is ViewState.Data -> {
                            // The Data value is posted as-is, which is why statusMessages is typed
                            // Any?.
                            statusMessages.value = Event(state.value)
                        }

                        is ViewState.UseComponent -> {
                            showUseComponent(state.uiComponent)
                        }
                    }
                }.launchIn(this)
        }
    }

    fun discardNote() {
        noteCreationUseCases.clearTemporaryFiles()
    }

    fun loadNoteData() {
        launch {
            val notes = noteCreationUseCases.loadNotesFromDisk()
            val hasLastStreakImage = userPreferences.hasLastStreakImage()

            noteData.value = Event(Pair(notes, hasLastStreakImage))
        }
    }

    fun downloadImage(url: String) {
        launch {
            getReplyNoteImage.loadBitmap(url)
                .onEach {
                    when (it) {
                        is ViewState.Loading -> {
                            previewError.value = Event(it.progressBarState)
                        }

                        is ViewState.Data -> {
                            // A Data value that is neither null nor a Bitmap would throw
                            // ClassCastException here; UseComponent states are ignored.
                            previewImage.value = Event(it.value as Bitmap?)
                        }

                        else -> Unit
                    }
                }.launchIn(this)
        }
    }

    fun refreshNotes(send: Boolean = true) {
        launch {
            // Both flags are reset before collecting, so a failed load or an emission-free stream
            // leaves drawingSaved false and sendNote falls back to currentMode().
            drawingSaved = false
            saveFailed = false
            drawingUseCases.loadDrawingBitmaps()
                // Remembers that loading the drawing failed.
                .catch {
                    saveFailed = true
                }
                .onEach {
                    if (it is ViewState.Data) {
                        getThumbnailData.value = Event(it.value as SketchNote)
                        // For example, a sketch with strokes gives true and a later sendNote emits
                        // SEND, while an empty sketch gives false.
                        drawingSaved = (it.value as SketchNote).hasContent()
                        if (send) {
                            // sendNote runs first because it reads the drawingSaved value set just
                            // above; requestSave then fires a save event.
                            sendNote()
                            requestSave()
                        }
                    }
                }.launchIn(this)
        }
    }

    fun getDrawingState() = drawingUseCases.getCurrentSketch()

    fun requestSave() {
        saveRequests.value = Event(Unit)
    }

    fun loadDrawingImage(image: Bitmap) {
        launch {
            // collect() with no action only runs the flow, and its emissions are discarded.
            drawingUseCases.saveImage(image).collect()
        }
    }

     fun processImage(image: Bitmap, mark: Boolean = false) {
         launch {
             drawingUseCases.saveImageAndMark(image, mark).collect()
         }
     }

    fun importImage(uri: Uri, contentResolver: ContentResolver) {
        launch {
            drawingUseCases
                .importVideoRecording(uri, contentResolver)
                .onEach {
                    if (it is ViewState.Data) {
                        // Only Data emissions reach thumbnailLive; loading and component states
                        // are dropped.
                        thumbnailData.value = Event(it.value)
                    }
                }
                .launchIn(this)
        }
    }

    fun loadDrawing() {
        launch {
            drawingUseCases.deleteImages()
        }
    }

    fun resetDrawing() {
        launch {
            drawingUseCases.clearCache()
        }
    }

    fun selectFilter(filterId: Int) {
        userPreferences.setSketchNoteSelectedFilter(filterId)
    }

    fun cacheImage(image: Bitmap?) {
        launch {
            // Runs the save flow and discards its emissions, the same as loadDrawingImage and
            // processImage.
            drawingUseCases.saveBitmapSafely(image).collect()
        }
    }

    fun sendNote() {
        // The result depends on the latest refreshNotes, because drawingSaved is only updated
        // there.
        if (drawingSaved) {
            sendActions.value = Event(CameraMode.SEND)
        } else {
            sendActions.value = Event(currentMode())
        }
    }
}
