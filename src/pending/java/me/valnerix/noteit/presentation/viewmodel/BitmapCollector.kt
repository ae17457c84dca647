/*
 * Collects ViewState values from an image-loading flow and turns a Data state into an ImageShare
 * Event on the given TimelineViewModel; every other state is dropped.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.graphics.Bitmap
import app.comments.model.ViewState
import app.core.Event
import app.data.model.ImageShare
import app.model.ImageType

/** Publishes the loaded bitmap, tagged with its image type, as a one-shot share event. */
internal class BitmapCollector(
    private val stateLabel: ImageType,
    private val item: TimelineViewModel
) : suspend (ViewState) -> Unit {

    override suspend fun invoke(value: ViewState) { this.invokeTyped(value) }

    suspend fun invokeTyped(state: ViewState) {
        if (state is ViewState.Data) {
            // The cast expects Data to carry a Bitmap; any other payload throws
            // ClassCastException.
            val share = ImageShare(bitmap = state.value as Bitmap, type = this.stateLabel)
            TimelineViewModel.imageShareEvent(this.item).value = Event(share)
        }
    }
}
