/*
 * Holds a camera screen's state as LiveData, each kept in a private MutableLiveData and exposed
 * read-only. The output mode has several aliases, cameraState, modeLive, currentMode,
 * currentMode(), setMode and resetCameraToDefault, all reading or writing the one outputModeState,
 * so a change through any is seen through all. Gallery import collects the processor's ViewState
 * flow and publishes loaded data as an Event, and sketches are written as PNG on the IO
 * dispatcher. Setters assign LiveData.value directly, which LiveData allows only on the main
 * thread.
 */
package app.camera

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.core.Event
import app.data.model.CameraMode
import app.data.model.FontItem
import app.fonts.FontData
import app.notes.DralaViaProcessor
import app.prefs.SessionPreferences
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.valnerix.noteit.util.runDelayed
import java.io.File

abstract class CameraViewModel(
    private val userPreferences: SessionPreferences,
    private val noteCreationUseCases: DralaViaProcessor
) : BaseViewModel() {

    /**
     * Unset until the first toggle; isTorchOn and toggleTorch read unset as off.
     */
    private val torchState = MutableLiveData<Boolean>()
    val torchLive: LiveData<Boolean> = torchState

    private val outputModeState = MutableLiveData<CameraMode>()
    val outputModeLive: LiveData<CameraMode> = outputModeState

    private val outputModeDisplayState = MutableLiveData<Boolean>()
    val outputModeDisplayLive: LiveData<Boolean> = outputModeDisplayState

    private val focusRegionState = MutableLiveData<Boolean>()
    val focusRegionLive: LiveData<Boolean> = focusRegionState

    private val textOverlayData = MutableLiveData<FontData>()
    val textOverlayLive: LiveData<FontData> = textOverlayData

    private val captureAnimationState = MutableLiveData<Event<Boolean>>()
    val captureAnimationLive: LiveData<Event<Boolean>> = captureAnimationState

    private val autoCaptureTimerState = MutableLiveData<Long>()
    val autoCaptureTimerLive: LiveData<Long> = autoCaptureTimerState

    private val galleryImportState = MutableLiveData<Event<Any?>>()
    val galleryImportLive: LiveData<Event<Any?>> = galleryImportState

    /**
     * Backing field shared by the selectedFont property and setSelectedFont.
     */
    private var currentFont: FontItem? = null

    var selectedFont: FontItem?
        get() = currentFont
        /**
         * Renamed on the JVM because a plain property setter would have the same signature as
         * setSelectedFont(FontItem) there.
         */
        @JvmName("setSelectedFontOrNone") set(value) {
            currentFont = value
        }

    /** The text tool's font data, shown as the text overlay. */
    var fontData: FontData?
        get() = textOverlayData.value
        set(value) {
            textOverlayData.value = value
        }

    /** The main buttons' state, the output mode by another name. */
    var cameraState: CameraMode
        get() = outputModeValue
        set(value) = setOutputMode(value)

    /** Whether the ruler is laid over the drawing. */
    var isRulerEnabled = false

    /** Whether a tool (text, sticker) takes the drawing input instead of the brush. */
    var isDrawingEnabled = false

    /**
     * Falls back to CAMERA until a mode is set, while outputModeLive emits nothing until then.
     */
    val outputModeValue: CameraMode
        get() = outputModeState.value ?: defaultOutputMode

    val defaultOutputMode: CameraMode
        get() = CameraMode.CAMERA

    /**
     * Asks the processor for the file on every read.
     */
    val imageOutputFile: File
        get() = noteCreationUseCases.findSketchFile()

    val isTorchOn: Boolean get() = torchState.value ?: false

    /**
     * Loading states drive the progress bar, Data goes to galleryImportLive wrapped in an Event,
     * and UseComponent is shown through the base class. launchIn(this) ties the collection to the
     * scope of the launched coroutine.
     */
    fun importFromUri(uri: Uri) {
        launch {
            noteCreationUseCases.loadImageBitmap(uri).onEach { state ->
                when (state) {
                    is app.comments.model.ViewState.Loading -> showProgressBar(state.progressBarState)
                    is app.comments.model.ViewState.Data -> {
                        galleryImportState.value = Event(state.value)
                    }
                    is app.comments.model.ViewState.UseComponent -> showUseComponent(state.uiComponent)
                }
            }.launchIn(this)
        }
    }

    fun resetCameraToDefault() = setOutputMode(defaultOutputMode)

    /** The output mode in use, the default one until a mode is set. */
    fun currentMode(): CameraMode = outputModeValue

    fun setOutputMode(mode: CameraMode) {
        outputModeState.value = mode
    }

    fun setCaptureAnimationEnabled(enabled: Boolean) {
        captureAnimationState.value = Event(enabled)
    }

    fun setSelectedFont(font: FontItem) {
        currentFont = font
    }

    fun setTextOverlay(fontData: FontData) {
        textOverlayData.value = fontData
    }

    fun setFocusRegionEnabled(enabled: Boolean) {
        focusRegionState.value = enabled
    }

    fun setOutputModeDisplayEnabled(enabled: Boolean) {
        outputModeDisplayState.value = enabled
    }

    fun toggleTorch() {
        // An unset torch counts as off, so the first call turns it on.
        torchState.value = !(torchState.value ?: false)
    }

    /**
     * Setting the same value again makes LiveData deliver it once more to active observers; with
     * no mode set yet nothing happens. refreshCameraState does exactly the same.
     */
    fun reapplyCameraState() {
        outputModeState.value?.let { outputModeState.value = it }
    }

    fun refreshCameraState() {
        outputModeState.value?.let { outputModeState.value = it }
    }

    /**
     * Only the sketch note filter is cleared, by setting it to null.
     */
    fun clearPreferences() {
        userPreferences.setSketchNoteSelectedFilter(null)
    }

    /**
     * The block handed to runDelayed publishes the delay itself, so postDelayed(3000) emits 3000,
     * not a remaining time.
     */
    fun postDelayed(delay: Long) {
        launch {
            runDelayed(delay) {
                autoCaptureTimerState.value = delay
            }
        }
    }

    private val capturedPhotoState = MutableLiveData<android.graphics.Bitmap>()
    /** The last photo the camera took. */
    val photoLive: LiveData<android.graphics.Bitmap> = capturedPhotoState

    private val photoReadyState = MutableLiveData<Boolean>()
    /** True once there is a photo or a drawing to keep. */
    val photoReadyLive: LiveData<Boolean> = photoReadyState

    private val cameraVisibleState = MutableLiveData<Boolean>()
    val cameraVisibleLive: LiveData<Boolean> = cameraVisibleState

    /** The screen's mode: the same state as the output mode. */
    val modeLive: LiveData<CameraMode>
        get() = outputModeLive

    val currentMode: CameraMode
        get() = outputModeValue

    /**
     * Same write as setOutputMode, so modeLive and outputModeLive observers both see it.
     */
    fun setMode(mode: CameraMode) = setOutputMode(mode)

    fun setCameraVisible(visible: Boolean) {
        cameraVisibleState.value = visible
    }

    fun onPhotoCaptured(bitmap: android.graphics.Bitmap) {
        // The ready flag is set before the photo, so its observers are notified first.
        photoReadyState.value = true
        capturedPhotoState.value = bitmap
    }

    /** Keeps the drawing so far in the sketch file. */
    fun uploadSketch(drawing: android.graphics.Bitmap) {
        // Marked ready before the write starts and left true if the write fails.
        photoReadyState.value = true
        // An immutable copy is taken on the calling thread, so the IO coroutine compresses a
        // snapshot while the original can keep changing.
        val copy = drawing.copy(android.graphics.Bitmap.Config.ARGB_8888, false)
        launch(kotlinx.coroutines.Dispatchers.IO) {
            // A sketch that cannot be written stays on the canvas only.
            runCatching {
                // PNG is lossless, so the quality value of 100 has no effect; the file itself is
                // looked up on the IO thread.
                imageOutputFile.outputStream().use { copy.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }

    /** Nothing left to keep, e.g. after the drawing was thrown away. */
    fun setPhotoReady(ready: Boolean) {
        photoReadyState.value = ready
    }
}
