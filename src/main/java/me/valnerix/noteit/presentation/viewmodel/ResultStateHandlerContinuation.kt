/*
 * Handles a friend-link ViewState. Loading is ignored, Data must hold a NewFriendLinkedData that
 * is posted to friendLink, and UseComponent errors go to friendLinkError instead of handleError.
 */
package me.valnerix.noteit.presentation.viewmodel

import app.comments.model.ViewState
import app.core.Event
import app.data.model.NewFriendLinkedData as FriendLink

internal class ResultStateHandlerContinuation(private val model: HomeViewModel) {
    suspend operator fun invoke(value: app.comments.model.ViewState) = invokeTyped(value)
    suspend fun invokeTyped(value: app.comments.model.ViewState) {
        when (value) {
            is ViewState.Loading -> { }
            is ViewState.Data -> {
                // A payload of any other type throws ClassCastException here, before anything is
                // posted.
                val friendLink = value.value as FriendLink
                model.friendLink.postValue(Event(friendLink))
            }
            is ViewState.UseComponent -> model.friendLinkError.postValue(Event(value.uiComponent))
        }
    }
}
