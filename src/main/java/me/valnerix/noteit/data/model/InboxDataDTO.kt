/*
 * Holds an inbox payload mapped by Moshi: a friend-request flag, current and recently broken
 * scorestreaks, partner data, entitlements and a note to display; only scorestreaks is declared
 * non-null.
 */
package me.valnerix.noteit.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class InboxDataDTO(
    @Json(name = "hasInboundFriendRequests")
    val hasInboundFriendRequests: Boolean?,

    @Json(name = "scorestreaks")
    val scorestreaks: List<ScorestreakDataDTO>,

    @Json(name = "partnerData")
    val partnerData: FriendDataDTO?,

    @Json(name = "entitlements")
    val entitlements: EntitlementsDTO?,

    @Json(name = "lastBrokenScorestreaks")
    val lastBrokenScorestreaks: List<ScorestreakDataDTO>?,

    @Json(name = "displayNote")
    val displayNote: NoteDTO?
)
