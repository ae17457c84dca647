/*
 * Groups per-friend timeline cache entries in one mutable list that can change in place.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class TimelineCacheObject(val timelineData: MutableList<TimelineFriendCacheObject>)
