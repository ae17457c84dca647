/*
 * Forwards each emitted friend list to HomeViewModel: first setSharedNoteFriends, then the
 * friends-source LiveData.
 */
package me.valnerix.noteit.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ListCollector(private val model: HomeViewModel) :
    FlowCollector<List<FriendItem>> {
    suspend override fun emit(value: List<FriendItem>) {
        model.setSharedNoteFriends(value)
        model.getFriendsSource().value = value
    }
}
