/*
 * Pairs a friend's id with a number of friends.
 */
package app.data.model

data class NewFriendLinkedData(
    val friendId: String,
    val numberOfFriends: Int
)
