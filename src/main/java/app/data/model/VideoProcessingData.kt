/*
 * Carries only the streak recap type used for video processing.
 */
package app.data.model

data class VideoProcessingData(val type: StreakRecapType)
