/*
 * Holds one page of conversation drawings, with the cursorId that Moshi reads from the same JSON
 * object.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class GetConversationResponseDTO(
    @Json(name = "cursorId")
    val cursorId: String?,
    @Json(name = "results")
    val results: List<DrawingDTOWithId>
)
