/*
 * Holds one page of timeline items, with the cursorId read alongside them.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class GetConversationTimelineResponseDTO(
    @Json(name = "cursorId") val cursorId: String?,
    @Json(name = "results") val results: List<TimelineItemDTO>
)
