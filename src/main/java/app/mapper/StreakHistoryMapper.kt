/*
 * Converts streak history DTOs into StreakHistoryItem models, one per DTO and in order, using
 * DrawingMapper for each entry's notes.
 */
package app.mapper

import app.model.StreakHistoryItem
import app.model.StreakStatus
import me.valnerix.noteit.data.model.StreakHistoryDTO

class StreakHistoryMapper(
    private val drawingsMapper: DrawingMapper
) {
    fun toStreakHistory(entity: StreakHistoryDTO): StreakHistoryItem{
        // A null status stays null instead of going to StreakStatus.fromLabel.
        return StreakHistoryItem(
            entity.id,
            entity.count,
            entity.status?.let{ StreakStatus.fromLabel(it) },
            drawingsMapper.toDrawings(entity.notes)
        )
    }

    fun toStreakHistories(entities: List<StreakHistoryDTO>) : List<StreakHistoryItem>{
        return entities.map { toStreakHistory(it) }
    }
}
