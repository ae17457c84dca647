/*
 * Moshi-mapped wrapper holding a list of UsefulInviteDTO under friendRequests.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class CacheInAppInvitesObject(
    @Json(name = "friendRequests")
    val friendRequests: List<UsefulInviteDTO>
)
