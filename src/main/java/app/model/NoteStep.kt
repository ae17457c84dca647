package app.model

/**
 * The steps of sending a note, in order, as analytics names them (by name).
 */
enum class NoteStep {
    CREATE_IMAGE_URL,
    CREATE_NOTE_FUNCTION,
    VALIDATE_VIDEO,
    PROCESS_VIDEO,
    CREATE_VIDEO_URL,
    UPDATE_NOTE_FUNCTION,
    FINISHED
}
