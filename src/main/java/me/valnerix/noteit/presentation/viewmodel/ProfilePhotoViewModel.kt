/*
 * Keeps a profile photo bitmap in memory and uploads bitmaps through profileUseCases, on top of
 * CameraViewModel. setPhoto stores a copy, while getPhoto and clearPhoto read and reset it.
 * uploadPhoto collects a ViewState flow, shows loading and UI components through the base class
 * and posts a one-shot Event when data arrives.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.camera.CameraViewModel
import app.core.Event
import app.comments.model.ViewState
import app.notes.DralaViaProcessor
import app.notes.ProfileRepositoryImpl
import app.prefs.SessionPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class ProfilePhotoViewModel @Inject constructor(
    private val profileUseCases: ProfileRepositoryImpl,
    private val userPreferences: SessionPreferences,
    private val noteCreationUseCases: DralaViaProcessor
) : CameraViewModel(userPreferences, noteCreationUseCases) {

    private val photoEvent = MutableLiveData<Event<Unit>>()
    /**
     * Read-only view returned by getPhotoState, which fires once for each successful upload.
     */
    private val photoState: LiveData<Event<Unit>> = photoEvent
    private var photo: Bitmap? = null


    fun clearPhoto() {
        photo = null
    }

    fun getPhoto(): Bitmap? {
        return photo
    }

    fun getPhotoState() = photoState

    fun uploadPhoto(bitmap: Bitmap?) {
        launch {
            profileUseCases.uploadDrawing(bitmap).onEach { state ->
                when (state) {
                    is ViewState.Loading -> showLoading(state.progressBarState)
                    is ViewState.Data -> {
                        state.value
                        // Observers learn only that the upload completed, not the value it
                        // returned.
                        photoEvent.value = Event(Unit)
                    }
                    is ViewState.UseComponent -> showUiComponent(state.uiComponent)
                }
            }.launchIn(this)
        }
    }

    fun setPhoto(bitmap: Bitmap?) {
        // Copies with the same config and isMutable false, so later changes to the caller's bitmap
        // do not reach the stored one; a null input clears it.
        this.photo = bitmap?.copy(bitmap.config, false)
    }

}
