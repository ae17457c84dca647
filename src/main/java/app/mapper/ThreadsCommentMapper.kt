/*
 * Maps thread DTOs into view models: ThreadsComment for comments, Drawing for timeline notes and
 * StreakItem for timeline streaks. Timestamps go through the inherited toTimestamp. Notes are
 * first repackaged as a DrawingDTOWithId so that DrawingMapper applies its usual defaults.
 * TimelineType lists three lowercase type labels.
 */
package app.mapper

import app.model.StreakItem
import app.model.StreakStatus
import me.valnerix.noteit.R
import me.valnerix.noteit.data.model.CommentDTO
import me.valnerix.noteit.data.model.DrawingDTOWithId
import me.valnerix.noteit.data.model.ThreadsComment
import me.valnerix.noteit.data.model.TimelineItemDTO
import me.valnerix.noteit.domain.model.Drawing

class ThreadsCommentMapper(private val drawingsMapper: DrawingMapper) : BaseMapper(){

    /**
     * Each entry carries a label, for example NOTE holds "note", and string returns that same
     * text.
     */
    enum class TimelineType(val value: String){
        STREAK("scorestreak"), NOTE("note"), COMMENT("comment")
        ;

        /** The name the timeline reads the type string by. */
        val string: String
            get() = value
    }

    /**
     * The display name comes from the caller rather than the DTO, and every other field copies
     * across.
     */
    fun toComment(dto: CommentDTO, name: String) : ThreadsComment{
        return ThreadsComment(
            id = dto.id,
            scorestreakId = dto.scorestreakId,
            commentText = dto.commentText,
            note = dto.note,
            avatarUrl = dto.avatarUrl,
            type = dto.type,
            senderFirebaseId = dto.senderFirebaseId,
            createdAt = toTimestamp(dto.createdAt),
            isRead = dto.isRead,
            name = name

        )
    }

    /**
     * Same mapping as toComment, but read from a timeline item, whose streak id field is named
     * scoreStreakId.
     */
    fun toTimelineComment(entity: TimelineItemDTO, title: String): ThreadsComment {
        return ThreadsComment(
            id = entity.id,
            scorestreakId = entity.scoreStreakId,
            commentText = entity.commentText,
            note = entity.note,
            avatarUrl = entity.avatarUrl,
            type = entity.type,
            senderFirebaseId = entity.senderFirebaseId,
            createdAt = toTimestamp(entity.createdAt),
            isRead = entity.isRead,
            name = title
        )
    }

    fun toDrawing(entity: TimelineItemDTO) : Drawing{
        // Only these fields are copied. DrawingMapper then fills its defaults, such as an empty
        // partner id when partnerId is null.
        val drawingDTO = DrawingDTOWithId(
            id = entity.id,
            partnerId = entity.partnerId,
            url = entity.url,
            rawVideoUrl = entity.rawVideoUrl,
            thumbUrl = entity.thumbnailUrl,
            isRead = entity.isRead,
            createdAt = entity.createdAt,
            textInputs = entity.textInputs,
            localId = entity.localId,
            hasImage = entity.hasImage,
            isFromCameraRoll = entity.isFromCameraRoll,
            isNoteArchived = entity.isNoteArchived
        )
        return drawingsMapper.toDrawing(drawingDTO)
    }

    fun toTimelineStreak(entity: TimelineItemDTO): StreakItem {
        // The indicator is always the streak primary color resource, whatever the status.
        return StreakItem(
            id = entity.id,
            status = StreakStatus.fromLabel(entity.status),
            numNotesTotal = entity.numNotesTotal,
            breaksAt = toTimestamp(entity.breaksAt),
            createdAt = toTimestamp(entity.createdAt),
            indicatorColor = R.color.color_scorestreak_primary
        )
    }

}
