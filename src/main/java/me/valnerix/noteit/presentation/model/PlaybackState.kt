package me.valnerix.noteit.presentation.model

/**
 * The step the playback screen's share is in: making the raw or TikTok video, then uploading it.
 */
enum class PlaybackState {
    PROCESSING_RAW,
    PROCESSING_TIKTOK,
    UPLOADING_RAW,
    UPLOADING_TIKTOK
}
