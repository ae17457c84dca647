package app.video

import me.valnerix.noteit.domain.model.MediaType
import me.valnerix.noteit.domain.model.VideoSpeedsAllowedEnum

/**
 * The speed choices offered when a video is exported or shared.
 */
class VideoSpeedManager {

    /**
     * The multipliers that keep the result at least MIN_RESULT_SECONDS long. duration is the video
     * length in seconds, or for IMAGES the number of drawings (one second each at normal speed).
     * For example, 4 s gives 0.5, 1 and 2, and 3 s gives 0.5 and 1.
     */
    fun getSpeeds(duration: Int, mediaType: MediaType): List<Float> =
        VideoSpeedsAllowedEnum.values()
            .map { it.speed }
            .filter { duration / it >= MIN_RESULT_SECONDS }

    fun getSpeedConfig(): List<VideoSpeedsAllowedEnum> = VideoSpeedsAllowedEnum.values().toList()

    fun getCurrentSpeed(): VideoSpeedsAllowedEnum = VideoSpeedsAllowedEnum.DEFAULT

    companion object {
        private const val MIN_RESULT_SECONDS = 2
    }
}
