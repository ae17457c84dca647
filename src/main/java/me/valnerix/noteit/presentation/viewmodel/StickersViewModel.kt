/*
 * Exposes sticker state to the UI as LiveData: the sticker list, a loading signal and cropped
 * sticker bitmaps. Each public method launches a coroutine that collects a flow from the injected
 * StickerViewModel or BitmapLoader2 and reacts only to ViewState.Loading or Data, ignoring
 * UseComponent. fetchStickers and uploadSticker run their own step first and, on Data, call
 * refreshStickers, which feeds stickers; saveSticker ends by posting a StickerItem to
 * stickerMessages.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.core.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.model.ListItem
import app.model.Sticker
import app.comments.model.ViewState
import sticker.StickerItem
import app.notes.BitmapLoader2
import app.notes.StickerViewModel

@HiltViewModel
class StickersViewModel @Inject constructor(
    private val downloadImageUseCases: BitmapLoader2,
    private val stickerUseCases: StickerViewModel
) : BaseViewModel() {

    private val stickersMutable = MutableLiveData<List<ListItem>>()
    val stickers: LiveData<List<ListItem>> = stickersMutable

    private val downloadedImageMutable = MutableLiveData<Event<Any>>()
    val downloadedImage: LiveData<Event<Any>> = downloadedImageMutable

    private val stickerMessagesMutable = MutableLiveData<Event<StickerItem>>()
    val stickerMessages: LiveData<Event<StickerItem>> = stickerMessagesMutable

    /**
     * Calls removeRecent with the id and, on each Data emission, reloads the list with the given
     * refresh flag; Loading emissions are dropped here.
     */
    fun fetchStickers(id: String, refresh: Boolean) {
        launch {
            stickerUseCases.removeRecent(id).onEach { viewState ->
                when(viewState) {
                    is ViewState.Loading -> Unit
                    is ViewState.Data -> {
                        refreshStickers(refresh)
                    }
                    is ViewState.UseComponent -> Unit
                }
            }.launchIn(this)
        }
    }

    /**
     * Each call starts another collection of stickers(refresh); Loading carries progressBarState
     * into downloadedImage, while Data replaces the whole list.
     */
    fun refreshStickers(refresh: Boolean) {
        launch {
            stickerUseCases.stickers(refresh).onEach { viewState ->
                when(viewState) {
                    is ViewState.Loading -> {
                        downloadedImageMutable.value = Event(viewState.progressBarState)
                    }
                    is ViewState.Data -> {
                        // Only the List type is checked at runtime; element types are not, so a
                        // non-ListItem element fails later, where it is read.
                        stickersMutable.value = viewState.value as List<ListItem>
                    }
                    is ViewState.UseComponent -> Unit
                }
            }.launchIn(this)
        }
    }

    /**
     * Saves the picked Uri, then reloads the list after each Data emission, as fetchStickers does.
     */
    fun uploadSticker(uri: Uri, refresh: Boolean) {
        launch {
            stickerUseCases.saveUri(uri).onEach { viewState ->
                when(viewState) {
                    is ViewState.Loading -> Unit
                    is ViewState.Data -> {
                        refreshStickers(refresh)
                    }
                    is ViewState.UseComponent -> Unit
                }
            }.launchIn(this)
        }
    }

    fun saveSticker(sticker: Sticker) {
        launch {
            // Record the sticker as recent before loading its image
            stickerUseCases.addRecent(sticker.id).first()
            downloadImageUseCases.fetchBitmap(sticker.imageUrl).onEach { viewState ->
                when(viewState) {
                    is ViewState.Loading -> Unit
                    is ViewState.Data -> {
                        // The downloaded Bitmap is cropped to a square before it is wrapped in a
                        // StickerItem.
                        val bitmap = downloadImageUseCases.cropToSquare(viewState.value as Bitmap)
                        stickerMessagesMutable.value = Event(StickerItem(bitmap))
                    }
                    is ViewState.UseComponent -> Unit
                }
            }.launchIn(this)
        }
    }
}
