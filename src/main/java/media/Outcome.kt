package media

/** How a video step of the playback screen ended; SKIP leaves the output as it was. */
enum class Outcome {
    SUCCESS,
    SKIP,
    FAILURE
}
