package model

/**
 * What the timeline's processing panel shows over a video: a picture being sent, a video being
 * transferred, or a failure.
 */
enum class TimelineState {
    SENDING_IMAGE,
    PROCESSING,
    FAILURE
}
