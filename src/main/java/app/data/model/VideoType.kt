package app.data.model

/**
 * Which video of a note is uploaded: the raw one or the TikTok version. The name goes into the
 * upload's storage path.
 */
enum class VideoType {
    RAW,
    TIKTOK
}
