/*
 * Reacts to each ViewState from a friends load. Loading updates streakUseCases only when
 * withLoading is set. Data publishes the friend list and triggers a cached invitations reload.
 * UseComponent is passed to the model's error handler.
 */
package me.valnerix.noteit.presentation.viewmodel

import app.comments.model.LoadingState
import app.comments.model.ViewState

internal class ContactsStateContinuation(private val withLoading: Boolean, private val model: HomeViewModel, private val callback: ((List<FriendItem>) -> Unit)?) {
    suspend operator fun invoke(value: app.comments.model.ViewState) = invokeTyped(value)
    suspend fun invokeTyped(value: app.comments.model.ViewState) {
            when (value) {
                is ViewState.Loading -> {
                    if (withLoading) {
                        // Any progress state other than Loading, such as Idle, marks the model as
                        // uninitialized before that state is posted.
                        if (value.progressBarState != LoadingState.Loading) model.setInitialized(false)
                        model.streakUseCases.postValue(value.progressBarState)
                    }
                }
                is ViewState.Data -> {
                    // Invitations are reloaded from cache, without status, before the friend list
                    // is published.
                    model.loadInvitations(loadedFromCache = true, withStatus = false)
                    @Suppress("UNCHECKED_CAST")
                    val list = value.value as List<FriendItem>
                    model.setSharedNoteFriends(list)
                    model.friendsData.postValue(list)
                    // The optional callback runs last, after both the model and friendsData hold
                    // the list.
                    callback?.invoke(list)
                }
                is ViewState.UseComponent -> model.handleError(value.uiComponent)
            }
        }
}
