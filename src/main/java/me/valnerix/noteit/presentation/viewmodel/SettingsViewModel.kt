/*
 * Exposes a settings screen's state by collecting ViewState flows from three injected
 * collaborators and republishing them as Event-wrapped LiveData values. Each public method
 * launches a coroutine that collects one flow. Loading emissions feed progress-bar LiveData, Data
 * emissions update connection or settings state, and UseComponent emissions are passed to
 * showComponent. connectionState is shared: link collection writes true and unlink collection
 * writes false, so observers see whichever Data arrived last. Every call starts a new collection,
 * so calling a method twice collects its flow twice.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.Event
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.valnerix.noteit.data.model.NotificationsDTO
import notification.NotificationType
import app.comments.model.ViewState
import app.notes.PartnerLinkRepository
import app.notes.SettingsRepository
import app.notes.SignInViewModel

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val loginUseCases: SignInViewModel,
    private val linkUseCases: PartnerLinkRepository,
    private val notificationUseCases: SettingsRepository
) : BaseViewModel() {

    /**
     * Holds the linked status as a nullable Boolean inside Event; only observeLink and
     * observeUnlink write it.
     */
    private val _connectionState = MutableLiveData<Event<Boolean?>>()
    val connectionState: LiveData<Event<Boolean?>> = _connectionState

    private val _inviteState = MutableLiveData<Event<Any?>>()
    val inviteState: LiveData<Event<Any?>> = _inviteState

    private val _deleteAccountState = MutableLiveData<Event<Any?>>()
    val deleteAccountState: LiveData<Event<Any?>> = _deleteAccountState

    private val _linkProgressBar = MutableLiveData<Event<Any?>>()
    val linkProgressBar: LiveData<Event<Any?>> = _linkProgressBar

    private val _unlinkProgressBar = MutableLiveData<Event<Any?>>()
    val unlinkProgressBar: LiveData<Event<Any?>> = _unlinkProgressBar

    private val _pendingState = MutableLiveData<Event<Any?>>()
    val pendingState: LiveData<Event<Any?>> = _pendingState

    private val _newNotesState = MutableLiveData<Event<Any?>>()
    val newNotesState: LiveData<Event<Any?>> = _newNotesState

    private val _newNotesProgressBar = MutableLiveData<Event<Any?>>()
    val newNotesProgressBar: LiveData<Event<Any?>> = _newNotesProgressBar

    private val _streakProgressBar = MutableLiveData<Event<Any?>>()
    val streakProgressBar: LiveData<Event<Any?>> = _streakProgressBar

    /**
     * Collects the flow returned by deleteAccount on linkUseCases; any Data emission marks the
     * connection as established, whatever its payload.
     */
    fun observeLink(){
        launch {
            // launchIn(this) uses the scope of the surrounding launch, so the collection job is a
            // child of that coroutine.
            linkUseCases.deleteAccount().onEach {
                when(it){
                    is ViewState.Loading -> {
                        // Assigning value rather than posting it requires this collector to run on
                        // the main thread.
                        _linkProgressBar.value = Event(it.progressBarState)
                    }
                    is ViewState.Data -> {
                        _connectionState.value = Event(true)
                    }
                    is ViewState.UseComponent -> showComponent(it.uiComponent)
                }
            }.launchIn(this)
        }
    }
    /**
     * Works like observeLink but on the sign-in state flow: Data sets connectionState to false,
     * and Loading drives the unlink progress bar instead.
     */
    fun observeUnlink() {
        launch {
            loginUseCases.observeSignInState().onEach { state ->
                when(state) {
                    is ViewState.Loading -> {
                        _unlinkProgressBar.value = Event(state.progressBarState)
                    }
                    is ViewState.Data -> {
                        _connectionState.value = Event(false)
                    }
                    is ViewState.UseComponent -> showComponent(state.uiComponent)
                }
            }.launchIn(this)
        }
    }

    /**
     * The type selects which single progress bar reflects loading. For example, STREAK_EXPIRATION
     * updates only _streakProgressBar, while _newNotesProgressBar keeps its last value.
     */
    fun updateNotificationSettings(notificationsDTO: NotificationsDTO, type: NotificationType?) {
        launch {
            notificationUseCases.updateNotifications(notificationsDTO).onEach { state ->
                when(state) {
                    is ViewState.Loading -> {
                        // Without a type both progress bars follow the loading state
                        type?.let {
                            when(it) {
                                NotificationType.NEW_NOTES -> _newNotesProgressBar.value = Event(state.progressBarState)
                                NotificationType.STREAK_EXPIRATION -> _streakProgressBar.value = Event(state.progressBarState)
                            }
                        }
                        ?: run {
                            _newNotesProgressBar.value = Event(state.progressBarState)
                            _streakProgressBar.value = Event(state.progressBarState)
                        }

                    }
                    is ViewState.Data -> {

                    }
                    is ViewState.UseComponent -> showComponent(state.uiComponent)
                }
            }.launchIn(this)
        }
    }
    
    /**
     * Loading updates both notification progress bars at once, and the whole Data value, not only
     * a new-notes flag, is published through newNotesState.
     */
    fun observeNewNotes() {
        launch {
            notificationUseCases.settingsFlow().onEach {
                when(it) {
                    is ViewState.Loading -> {
                        _newNotesProgressBar.value = Event(it.progressBarState)
                        _streakProgressBar.value = Event(it.progressBarState)
                    }
                    is ViewState.Data -> {
                        _newNotesState.value = Event(it.value)
                    }
                    is ViewState.UseComponent -> {
                        showComponent(it.uiComponent)
                    }
                }
            }.launchIn(this)
        }
    }
}
