/*
 * Holds the state of a drawing share sheet: the drawings list wrapped in Event, a loading state, a
 * navigation event, a spinner source starting at THIS_NOTE, and the chosen drawing, file,
 * conversation and sharing flag. getConversation collects the use case's flow and routes each
 * DataResult: State sets conversationState, Success publishes the list and picks a default
 * drawing, and Failure goes to handleError. Set currentConversation before calling
 * getConversation. getSharing returns the same LiveData as getDrawings.
 */
package me.valnerix.noteit.presentation.viewmodel

import result.DataResult
import app.comments.model.LoadingState as LoadState
import usecase.DrawingUseCases
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.valnerix.noteit.domain.model.Drawing
import app.core.Event
import app.model.SpinnerState as NoteSource
import share.ShareEvent
import java.io.File

class HomeShareSheetViewModel(
    private val streakUseCases: DrawingUseCases
) : BaseViewModel() {

    val drawings = MutableLiveData<Event<List<Drawing>>>()
    fun getDrawings(): LiveData<Event<List<Drawing>>> = drawings

    val conversationState = MutableLiveData<LoadState>()
    fun getConversationState(): LiveData<LoadState> = conversationState

    val navigation = MutableLiveData<ShareEvent>()
    fun getNavigation(): LiveData<ShareEvent> = navigation

    val spinnerState = MutableLiveData(NoteSource.THIS_NOTE)
    fun getSpinnerState(): LiveData<NoteSource> = spinnerState

    var selectedDrawing: Drawing? = null
    var shareFile: File? = null
    var currentConversation: String? = null
    var isSharing: Boolean = false

    private fun selectFirstDrawing(data: List<Drawing>) {
        // A drawing the user already chose is kept, and an empty list leaves the selection null;
        // for example, after a is selected, a later Success with [b, c] still leaves a.
        if (selectedDrawing == null && data.isNotEmpty()) {
            selectedDrawing = data.first()
        }
    }

    fun setNavigation(state: ShareEvent) {
        navigation.value = state
    }

    fun setSpinnerState(state: NoteSource) {
        spinnerState.value = state
    }

    // Loads the 50 most recent drawings of the current conversation
    fun getConversation() {
        launch {
            // currentConversation is read once, when the flow is requested, so changing it
            // afterwards does not affect a collection already running.
            streakUseCases.getDrawings(fromRecent = 50, currentConversation = currentConversation)
                .onEach { state ->
                    when (state) {
                        is DataResult.State -> conversationState.value = state.value
                        is DataResult.Success -> {
                            drawings.value = Event(state.value)
                            selectFirstDrawing(state.value)
                        }
                        is DataResult.Failure -> handleError(state.error)
                    }
                }.launchIn(this)
        }
    }

    // The share page's names for this model's state.

    /** The sheet's name for getConversation. */
    fun loadConversation() = getConversation()

    /** Page moves come from the share page too (open the note picker). */
    fun onEvent(event: ShareEvent) = setNavigation(event)

    /**
     * Each JvmName here gives the accessor a JVM name distinct from the getter or setter Kotlin
     * generates for the matching property, which would otherwise have the same signature.
     */
    @JvmName("selectedDrawingOrNull")
    fun getSelectedDrawing(): Drawing? = selectedDrawing

    @JvmName("selectDrawing")
    fun setSelectedDrawing(drawing: Drawing?) {
        selectedDrawing = drawing
    }

    @JvmName("shareFileOrNull")
    fun getShareFile(): File? = shareFile

    /** The streak's drawings; none means there is no streak to share. */
    fun getSharing(): LiveData<Event<List<Drawing>>> = drawings

    @JvmName("sharingNow")
    fun isSharing(): Boolean = isSharing

    @JvmName("sharingSet")
    fun setSharing(sharing: Boolean) {
        isSharing = sharing
    }
}
