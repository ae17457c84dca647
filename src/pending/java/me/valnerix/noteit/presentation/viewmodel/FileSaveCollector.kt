package me.valnerix.noteit.presentation.viewmodel

import app.comments.model.ViewState
import java.io.File
import me.valnerix.noteit.domain.model.Drawing

/** Shares the saved file for the drawing, or falls back when no file was produced. */
internal class FileSaveCollector(
    private val model: TimelineViewModel,
    private val item: Drawing
) : suspend (ViewState) -> Unit {

    override suspend fun invoke(value: ViewState) { this.invokeTyped(value) }

    suspend fun invokeTyped(state: ViewState) {
        if (state is ViewState.Data) {
            // Data must carry a File here, or the cast throws ClassCastException.
            val file = state.value as File
            TimelineViewModel.shareFile(this.model, file, this.item)
        } else {
            // Any state other than Data triggers this fallback, Loading included.
            this.model.sharePlatform()
        }
    }
}
