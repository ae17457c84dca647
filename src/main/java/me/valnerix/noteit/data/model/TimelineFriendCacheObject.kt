/*
 * Pairs a friend id with a cached timeline response, which can be swapped in place because it is a
 * var.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class TimelineFriendCacheObject(
        val friendId: String,
        var timelineData: GetConversationTimelineResponseDTO
    )
