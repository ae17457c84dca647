/*
 * Flow collector for friend lists. Each emitted list is first stored on the view model through
 * setSharedNoteFriends and then posted to friendsData for observers.
 */
package me.valnerix.noteit.presentation.viewmodel

internal class ContactsCollector(private val model: HomeViewModel) : kotlinx.coroutines.flow.FlowCollector<List<me.valnerix.noteit.presentation.viewmodel.FriendItem>> {
    override suspend fun emit(value: List<me.valnerix.noteit.presentation.viewmodel.FriendItem>) = emitContacts(value)
    suspend fun emitContacts(list: List<me.valnerix.noteit.presentation.viewmodel.FriendItem>) {
        model.setSharedNoteFriends(list)
        model.friendsData.postValue(list)
    }
}
