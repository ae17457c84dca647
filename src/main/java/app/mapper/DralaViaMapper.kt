package app.mapper

import app.dralavia.entity.DralaVia as PendingNote
import app.model.NoteWithTags
import app.model.DralaViaType
import app.widget.SessionManager
import me.valnerix.noteit.domain.model.Drawing

class DralaViaMapper(
    private val drawingsMapper: DrawingMapper,
    private val session: SessionManager,
) {
    /**
     * Only an explicit false counts as not uploaded. A null isUploaded falls through to
     * state.value.
     */
    fun getProgress(dralaViaEntity: PendingNote, state : DralaViaType): Int {
        // when is PROCESS_VIDEO or FINISHED, but isn't uploaded (still waiting for response)
        return if (dralaViaEntity.isUploaded == false
            && (state == DralaViaType.PROCESS_VIDEO || state == DralaViaType.FINISHED)
        ) 100
        else state.value
    }

    fun getState(dralaVia: PendingNote): DralaViaType {
        if (dralaVia.state == null) throw NullPointerException("Pending note state is null")
        // state is an ordinal into DralaViaType.values(). An out-of-range number throws, and
        // reordering the enum changes how stored notes are read.
        return DralaViaType.values()[dralaVia.state!!]
    }

    fun toNote(entity: PendingNote): NoteWithTags {
        val dralaViaType = getState(entity)
        val drawingId = entity.drawingId
        val drawingUrl = entity.drawingUrl
        // A drawing is built only when both id and url are stored. Otherwise the note carries no
        // drawing.
        val drawing =
            if (drawingId != null && drawingUrl != null)
                // Only the first partner id becomes partnerId, with an empty string when there is
                // none, while all ids become the note's tags.
                Drawing(
                    id= drawingId,
                    rawVideoUrl = entity.videoUrl,
                    createdAt = drawingsMapper.toTimestamp(entity.createdAt),
                    textInputs = entity.textInputs?.ids,
                    url = drawingUrl,
                    isRead = false,
                    partnerId = entity.partnerIds?.ids?.firstOrNull() ?: "",
                    isFromCameraRoll = entity.isFromCameraRoll,
                    hasImage = entity.hasImage,
                ) else null
        return NoteWithTags(
            text = entity.text,
            isPinned = entity.isPinned ?: false,
            progress = getProgress(entity, dralaViaType),
            state = dralaViaType,
            drawing = drawing,
            timestamp = entity.timeMillis,
            isSynced = entity.isUploaded,
            tags = entity.partnerIds?.ids ?: emptyList(),
            isArchived = entity.isArchived ?: false
        )
    }

    fun toNotes(entities: List<PendingNote>): List<NoteWithTags> {
        return entities.map { toNote(it) }
    }

    /** The step the pending note is at (its stored state). */
    fun getType(dralaVia: PendingNote): DralaViaType = getState(dralaVia)

    /**
     * The note as the pending-notes list shows it: toNote plus the queue's own fields (local id,
     * failed flag, drawing url, video duration).
     */
    fun toNoteWithTags(entity: PendingNote): NoteWithTags =
        toNote(entity).copy(
            id = entity.id,
            isFailed = entity.isFailed == true,
            drawingUrl = entity.drawingUrl,
            duration = entity.videoDuration,
            hasLocalImage = entity.hasImage == true,
        )

    fun toNoteWithTagsList(entities: List<PendingNote>): List<NoteWithTags> =
        entities.map { toNoteWithTags(it) }
}
