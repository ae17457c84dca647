/*
 * Handles the ViewState of a link action on an invitation. Loading changes are logged and posted
 * to linkActionData, tagged with firebaseId and the action. Success posts the action to invite,
 * and errors go to handleError.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.util.Log
import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.core.Event
import app.data.model.InvitationsInboxLoadingData
import app.data.model.LinkAction

internal class LoadingLogContinuation(private val firebaseId: String?, private val model: HomeViewModel, private val action: LinkAction) {
    suspend operator fun invoke(value: app.comments.model.ViewState) = invokeTyped(value)
    suspend fun invokeTyped(value: app.comments.model.ViewState) {
            when (value) {
                is ViewState.Loading -> {
                    // Only the Loading state counts as loading, so any other progress state, such
                    // as Idle, gives false.
                    val progressBar = value.progressBarState == LoadingState.Loading
                    // When firebaseId is null, the loading update is dropped entirely: it is
                    // neither logged nor posted.
                    if (firebaseId != null) {
                        Log.d("IS_LOADING_LOG", "livedata: $progressBar")
                        model.linkActionData.postValue(Event(InvitationsInboxLoadingData(firebaseId = firebaseId, isLoading = progressBar, action = action)))
                    }
                }
                is ViewState.Data -> model.invite.postValue(Event(action))
                is ViewState.UseComponent -> model.handleError(value.uiComponent)
            }
        }
}
