package app.model

/**
 * The two recording areas of the cache: RECORDING_SKETCH holds what is recorded for the drawing in
 * progress, RECORDING_PENDING the same files once the drawing is queued as a note (same id).
 * folderName is the directory under the app's Movies folder.
 */
enum class RecordingFolder(val folderName: String) {
    RECORDING_PENDING("recording-pending"),
    RECORDING_SKETCH("recording-sketch")
}
