package app.processing

import app.comments.model.Message
import java.io.File

/**
 * The outcome of one FFmpeg run: the written file, an error to show, or a cancelled run.
 */
sealed class ProcessingResult {
    data class Success(val file: File) : ProcessingResult()
    data class Error(val message: Message) : ProcessingResult()
    object Cancelled : ProcessingResult()
}
