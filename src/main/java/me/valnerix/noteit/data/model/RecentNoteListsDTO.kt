/*
 * Pairs the inbox interactions list with scorestreak data in one response; neither list is
 * nullable.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class RecentNoteListsDTO (
    @Json(name = "inboxInteractionsList") val inboxInteractionsList: List<RecentNoteDTO>,
    @Json(name = "scorestreaks") val scorestreaks : List<ScorestreakDataDTO>
)
