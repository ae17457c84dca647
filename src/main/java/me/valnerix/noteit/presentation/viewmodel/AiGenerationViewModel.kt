/*
 * Turns a bitmap into an AI-styled image. On creation it builds the style list from a feature
 * flag. The UI picks a style by position through getStyleAt and passes it to generateWithStyle,
 * which needs a bitmap already stored through setCurrentBitmap. Each result is wrapped in a new
 * Event and posted to both generatedImage and preview, while loading carries progress states.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.core.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.model.AiStyle
import app.prefs.FeatureFlags
import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.notes.GenerateAiImageUseCase

@HiltViewModel
class AiGenerationViewModel @Inject constructor(
    private val aiImageGenerationUseCase: GenerateAiImageUseCase,
    private val featureFlags: FeatureFlags
) : BaseViewModel() {
    private var currentBitmap: Bitmap? = null

    private val mutableGeneratedImage = MutableLiveData<Event<Bitmap>>()

    val generatedImage: LiveData<Event<Bitmap>> = mutableGeneratedImage

    private val mutablePreview = MutableLiveData<Event<Bitmap>>()

    val preview: LiveData<Event<Bitmap>> = mutablePreview

    private val mutableLoading = MutableLiveData<LoadingState>()

    val loading: LiveData<LoadingState> = mutableLoading

    private val mutableStyles = MutableLiveData<List<AiStyle>>()

    val styles: LiveData<List<AiStyle>> = mutableStyles

    init {
        loadStyles()
    }

    fun generateWithStyle(style: AiStyle) {
        // If no bitmap has been set, the call does nothing.
        currentBitmap?.let {
            generateImage(it, style)
        }
    }

    fun generateImage(bitmap: Bitmap, style: AiStyle) {
        launch {
            // Each call starts a new collection without cancelling earlier ones, so overlapping
            // calls can each post a result.
            aiImageGenerationUseCase.generateImage(bitmap, style).onEach { state ->
                when (state) {
                    is ViewState.Loading -> mutableLoading.value = state.progressBarState
                    is ViewState.Data -> {
                        // Each LiveData gets its own Event wrapper around the same bitmap.
                        mutableGeneratedImage.value = Event(state.value as Bitmap)
                        mutablePreview.value = Event(state.value as Bitmap)
                    }

                    is ViewState.UseComponent -> {}
                }
            }.launchIn(this)
        }
    }

    fun getStyleAt(position: Int): AiStyle? {
        // Returns null before the styles load; an out-of-range position throws
        // IndexOutOfBoundsException.
        return mutableStyles.value?.get(position)
    }

    fun loadStyles() {
        launch {
            val allStyles = AiStyle.getAll().toList()
            // Splits only on comma plus space: "anime, sketch" gives two names, but "anime,sketch"
            // gives one name that matches nothing. A null flag falls back to "anime".
            val styleNames = featureFlags.getAiStyles()?.split(", ") ?: listOf("anime")
            // Keeps the flag's order and drops unknown names; a name listed twice yields the same
            // style twice.
            val filteredStyles = styleNames.mapNotNull { styleName ->
                allStyles.find { it.mode == styleName }
            }
            mutableStyles.value = filteredStyles
        }
    }

    fun setCurrentBitmap(bitmap: Bitmap?) {
        currentBitmap = bitmap
    }
}
