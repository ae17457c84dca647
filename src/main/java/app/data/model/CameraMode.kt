package app.data.model

/**
 * What the drawing screen's main buttons are set up for: the start state, taking a photo with the
 * camera, or sending the note.
 */
enum class CameraMode {
    INITIAL,
    CAMERA,
    SEND
}
