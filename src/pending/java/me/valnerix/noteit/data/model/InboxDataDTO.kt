package me.valnerix.noteit.data.model

import Q7.g_2
import androidx.annotation.Keep

/**
 * Only scorestreaks is declared non-null. Callers must null-check every other field, including
 * lastBrokenScorestreaks.
 */
@Keep
data class InboxDataDTO(
    @g_2(name = "hasInboundFriendRequests")
    val hasInboundFriendRequests: Boolean?,

    @g_2(name = "scorestreaks")
    val scorestreaks: List<ScorestreakDataDTO>,

    @g_2(name = "partnerData")
    val partnerData: FriendDataDTO?,

    @g_2(name = "entitlements")
    val entitlements: EntitlementsDTO?,

    @g_2(name = "lastBrokenScorestreaks")
    val lastBrokenScorestreaks: List<ScorestreakDataDTO>?,

    @g_2(name = "displayNote")
    val displayNote: NoteDTO?
)
