/*
 * Holds friend rows along with the `maxFriends` and `maxBffs` caps; `friends` is var, so the whole
 * list can be replaced.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

data class FriendsViewData(
        @SerializedName("maxFriends") val maxFriends: Int,
        @SerializedName("maxBffs") val maxBffs: Int,
        @SerializedName("friends") var friends: List<FriendViewData>
)
