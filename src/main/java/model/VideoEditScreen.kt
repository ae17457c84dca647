package model

import me.valnerix.noteit.domain.model.DrawingVideo

/**
 * What the share screen shows over its video: the edit sheet, or the notes the sheet (or the monthly
 * recap) picked for the video.
 */
sealed class VideoEditScreen {
    class Editing : VideoEditScreen()

    class Finished(val drawingVideos: List<DrawingVideo>?) : VideoEditScreen()
}
