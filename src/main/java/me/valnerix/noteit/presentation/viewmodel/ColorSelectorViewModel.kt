/*
 * Holds the state of a colour-picking sheet as LiveData: the colour being edited, the selected
 * tab, the saved colour list, and Event signals for dismiss, reset, apply and done. The host seeds
 * the colour with updateColor or the ColorSelectorData overload of selectColor. The channel
 * setters and setAlpha then change that same object in place and re-post it, so they do nothing
 * until a colour exists. Saved colours, entry updates and colour selection come from the use
 * case's flows, collected in coroutines, and UseComponent states go to handleUiComponent. The
 * second block of members only forwards to the first under other names.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.comments.model.ViewState
import app.core.Event
import app.data.model.ColorSelectorTab as UiComponent
import app.notes.SketchNoteUseCase
import app.ui.util.percentToAlpha
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.valnerix.noteit.presentation.model.ColorSelectorData

@HiltViewModel
class ColorSelectorViewModel @Inject constructor(
    private val drawingUseCases: SketchNoteUseCase
) : BaseViewModel() {


    private val _pages = MutableLiveData<UiComponent>()
    val pages: LiveData<UiComponent> = _pages

    /**
     * Carries the colour list that loadSavedDrawings receives, wrapped in Event; palette exposes
     * this same LiveData.
     */
    private val _errors = MutableLiveData<Event<List<ColorSelectorData>>>()
    val errors: LiveData<Event<List<ColorSelectorData>>> = _errors

    private val _dismiss = MutableLiveData<Event<Boolean>>()
    val dismiss: LiveData<Event<Boolean>> = _dismiss

    /**
     * The colour being edited. The setters mutate this one instance, so the object passed to
     * updateColor is itself changed.
     */
    private val _colorSelector = MutableLiveData<ColorSelectorData>()
    val colorSelector: LiveData<ColorSelectorData> = _colorSelector

    private val _reset = MutableLiveData<Event<Unit>>()
    val reset: LiveData<Event<Unit>> = _reset

    private val _applyEvents = MutableLiveData<Event<Unit>>()
    val applyEvents: LiveData<Event<Unit>> = _applyEvents
    private val _done = MutableLiveData<Event<Unit>>()
    val done: LiveData<Event<Unit>> = _done

    fun updateColor(colorData: ColorSelectorData) {
        _colorSelector.value = colorData
    }

    fun requestDismiss() {
        _dismiss.value = Event(true)
    }

    fun selectPage(page: UiComponent) {
        _pages.value = page
    }

    /**
     * Keeps red and green from the current colour and replaces blue with blue.percentToAlpha().
     * Color.rgb makes the result opaque, and ColorSelectorData(newColor, 100) resets alpha to 100.
     * For 0xFF3366CC, red is 0x33 = 51 and green is 0x66 = 102.
     */
    fun setBlue(blue: Int) {
        _colorSelector.value?.let { colorData ->
            val color = colorData.color
            val red = color shr 16 and 0xFF
            val green = color shr 8 and 0xFF
            val blueValue = blue.percentToAlpha()
            val newColor = Color.rgb(red, green, blueValue)
            val updated = ColorSelectorData(newColor, 100)
            applyColorItem(updated)
        }
    }

    /**
     * Same scheme as setBlue, for the green channel: red and blue are kept and alpha is reset to
     * 100.
     */
    fun setGreen(green: Int) {
        _colorSelector.value?.let { colorData ->
            val color = colorData.color
            val red = color shr 16 and 0xFF
            // Shifting by 0 leaves the value as it is, so the mask alone keeps the low byte, e.g.
            // 0xCC = 204 from 0xFF3366CC.
            val blue= color shr 0 and 0xFF
            val greenValue = green.percentToAlpha()
            val newColor = Color.rgb(red, greenValue, blue)
            val updated = ColorSelectorData(newColor, 100)
            applyColorItem(updated)
        }
    }

    /**
     * Same scheme as setBlue, for the red channel: green and blue are kept and alpha is reset to
     * 100.
     */
    fun setRed(red: Int) {
        _colorSelector.value?.let { colorData ->
            val color = colorData.color
            val redValue = red.percentToAlpha()
            val green= color shr 8 and 0xFF
            val blue= color shr 0 and 0xFF
            val newColor = Color.rgb(redValue, green, blue)
            val updated = ColorSelectorData(newColor, 100)
            applyColorItem(updated)
        }
    }



    fun finishColorSelection() {
        _done.value = Event(Unit)
    }

    /**
     * Collects the update flow inside the launched coroutine, and launchIn(this) makes that
     * collection its child. Loading and Data are ignored; only UseComponent reaches
     * handleUiComponent.
     */
    fun saveColorEntry(id: Int, color: Int){
        launch{
            drawingUseCases.updateColorEntry(id, color).onEach {
                when(it){
                    is ViewState.Loading -> {  }
                    is ViewState.Data -> {}
                    is ViewState.UseComponent -> {
                        handleUiComponent(it.uiComponent)
                    }
                }
            }.launchIn(this)
        }
    }

    /**
     * Re-assigns the same mutated instance so that observers are notified again. It does nothing
     * while colorSelector is null. The colour itself is left unchanged.
     */
    fun setAlpha(alpha: Int) {
        _colorSelector.value?.apply {
            this.alpha = alpha
            _colorSelector.value = this
        }
    }

    /**
     * Copies colour and alpha into the held object rather than replacing it, then re-posts it. If
     * updateColor has not set a value yet, the item is dropped, which is why
     * selectColor(ColorSelectorData) falls back to updateColor.
     */
    fun applyColorItem(colorItem: ColorSelectorData) {
        _colorSelector.value?.apply {
            color = colorItem.color
            alpha = colorItem.alpha
            _colorSelector.value = this
        }
    }

    fun requestReset() {
        _reset.value = Event(Unit)
    }

    /**
     * For example, 40 gives "40%".
     */
    fun formatProgress(progress: Int): String = "$progress%"

    fun loadSavedDrawings() {
        launch {
            drawingUseCases.observeSavedDrawings().onEach {
                when(it){
                    is ViewState.Loading -> {

                    }
                    is ViewState.Data -> {
                        // Each emission of Data replaces the posted list with a new Event.
                        _errors.value = Event(it.value as List<ColorSelectorData>)
                    }
                    is ViewState.UseComponent -> {
                        handleUiComponent(it.uiComponent)
                    }
                }
            }.launchIn(this)
        }
    }
    fun requestApply() {
        _applyEvents.value = Event(Unit)
    }
    /**
     * Handles the flow the same way as saveColorEntry. selectColorIndex reaches this Int overload.
     */
    fun selectColor(color: Int){
        launch{
            drawingUseCases.selectColor(color).onEach {
                when(it){
                    is ViewState.Loading -> {  }
                    is ViewState.Data -> {}
                    is ViewState.UseComponent -> {
                        handleUiComponent(it.uiComponent)
                    }
                }
            }.launchIn(this)
        }
    }


    // The names the sheet and its pages use for the state and actions above.

    /** The colour being edited; the host sets it (updateColor) before opening the sheet. */
    val colorData: LiveData<ColorSelectorData> get() = colorSelector
    /**
     * colorData and selectedColor are both the same LiveData as colorSelector.
     */
    val selectedColor: LiveData<ColorSelectorData> get() = colorSelector
    val selectedTab: LiveData<UiComponent> get() = pages
    /** The saved colours, loaded by initialize. */
    val palette: LiveData<Event<List<ColorSelectorData>>> get() = errors
    /** A new colour from a page: the palette's selection is cleared. */
    val adapterRefresh: LiveData<Event<Unit>> get() = reset
    /** A page closes the sheet (a grid pick is final). */
    val dismissEvent: LiveData<Event<Unit>> get() = done

    /**
     * Each alias passes its arguments through unchanged. notifyColorChanged and commitColor both
     * fire reset, and close fires done, which is observed as dismissEvent rather than dismiss.
     */
    fun initialize() = loadSavedDrawings()
    fun onDismissed() = requestDismiss()
    fun confirmColor() = requestApply()
    fun close() = finishColorSelection()
    fun notifyColorChanged() = requestReset()
    fun commitColor() = requestReset()
    fun updateColorData(colorData: ColorSelectorData) = updateColor(colorData)
    fun selectTab(tab: UiComponent) = selectPage(tab)
    fun formatAlpha(alpha: Int): String = formatProgress(alpha)
    fun saveColor(color: Int, alpha: Int) = saveColorEntry(color, alpha)
    fun selectColorIndex(index: Int) = selectColor(index)
    fun updateRed(red: Int) = setRed(red)
    fun updateGreen(green: Int) = setGreen(green)
    fun updateBlue(blue: Int) = setBlue(blue)

    /** A colour picked on a page becomes the colour being edited. */
    fun selectColor(colorData: ColorSelectorData) {
        // The first pick stores the given object itself; later picks copy its colour and alpha
        // into the held object.
        if (colorSelector.value == null) updateColor(colorData) else applyColorItem(colorData)
    }
}
