/*
 * Turns drawing DTOs into Drawing models, one per DTO and in order. Where the server leaves fields
 * null, it fills defaults: an empty partner id and url, and unread. Times go through the inherited
 * toTimestamp, and text inputs keep only their text.
 */
package app.mapper

import me.valnerix.noteit.data.model.DrawingDTOWithId
import me.valnerix.noteit.domain.model.Drawing

class DrawingMapper : BaseMapper() {

    fun toDrawings(entities: List<DrawingDTOWithId>) : List<Drawing>{
        return entities.map { toDrawing(it) }
    }

    fun toDrawing(entity: DrawingDTOWithId) : Drawing{
        // url wins over drawingUrl, and if both are null the Drawing gets an empty url rather than
        // null.
        val drawingUrl = entity.url ?: entity.drawingUrl ?: ""
        return Drawing(
            id = entity.id,
            partnerId = entity.partnerId ?: "",
            url = drawingUrl,
            thumbUrl = entity.thumbUrl,
            rawVideoUrl = entity.rawVideoUrl,
            isRead = entity.isRead ?: false,
            createdAt = toTimestamp(entity.createdAt),
            textInputs = entity.textInputs?.map { it.text },
            localId = entity.localId,
            isFromCameraRoll = entity.isFromCameraRoll,
            hasImage = entity.hasImage,
            isNoteArchived = entity.isNoteArchived,
            commentText = entity.commentText,
            commentImageUrl = entity.note?.image,
        )
    }
}
