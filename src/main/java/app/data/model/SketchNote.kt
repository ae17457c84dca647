/*
 * Sketch note with an id, three bitmaps that can be replaced, and background, filter and video
 * settings.
 */
package app.data.model

import android.graphics.Bitmap

data class SketchNote(
    val id: String,
    val isFromGallery: Boolean,
    var drawing: Bitmap?,
    var backgroundImage: Bitmap?,
    var aiImage: Bitmap?,
    val hasBackgroundImage: Boolean,
    val hasLastStreakImage: Boolean,
    val filter: Int?,
    val videoRecordingPath: String?,
    val useVideoAudio: Boolean?,
) {
    /**
     * A note has content if it has a drawing, a background bitmap or a video path; aiImage is not
     * checked.
     */
    fun hasContent(): Boolean =
        drawing != null ||
        backgroundImage != null ||
        videoRecordingPath != null
}
