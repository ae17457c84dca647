/*
 * Used as a suspend function of a Long. Each call collects streak progress for the dralaVia id,
 * removes the value from videoProcessingIds, and copies media fields and the value onto the note.
 */
package app.notes

import app.dralavia.entity.DralaVia
import app.data.model.Media

internal class StreakPollLoop(
    private val processor: DralaViaProcessor,
    private val dralaVia: DralaVia,
    private val media: Media
) : suspend (Long) -> Unit {
    override suspend fun invoke(value: Long) {
        processor.collectStreakProgress(dralaVia.id) { note ->
            processor.videoProcessingIds.remove(value)
            note.hasFiles = media.hasFiles()
            note.timestamp = media.timestamp
            note.value = value
        }
    }
}
