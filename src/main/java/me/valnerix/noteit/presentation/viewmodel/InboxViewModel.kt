/*
 * Holds the inbox screen's state in LiveData pairs, a private mutable one and a public read-only
 * one, and fills them from the injected use-case objects. Most loaders run in coroutines started
 * with launch in this view model's scope and write each emitted value on collection. The
 * banner-expanded flag is restored from preferences at creation, and each banner observation reads
 * it when it starts. That is why toggleBannerExpanded persists the new value and then restarts
 * observeBanner. The pending-notes list is merged by fillPendingNotes and pruned by
 * removeFinishedNotes, both writing synchronously.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.Event
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.valnerix.noteit.data.model.NotificationsDTO
import app.model.BannerState
import app.model.NoteWithTags
import app.model.InboxRecentsAdapterItem
import app.model.DralaViaType
import app.notes.BannerStateProvider
import app.notes.LocaleFeatureChecker
import app.notes.MilestoneTracker
import app.notes.NotesFeedViewModel
import app.notes.SettingsRepository
import app.prefs.SessionPreferences
import app.widget.SessionManager
import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.storage.ImageGenerator
import app.data.model.FriendViewData
import app.data.model.InvitationsViewData
import app.data.model.InvitationLoading
import app.data.model.StatusText

@HiltViewModel
class InboxViewModel @Inject constructor(
    private val bannerUseCases: BannerStateProvider,
    private val notificationUseCases: SettingsRepository,
    private val stringInjector: ImageGenerator,
    private val session: SessionManager,
    private val userPreferences: SessionPreferences,
    private val inboxUseCases: NotesFeedViewModel,
    private val localizationUseCases: LocaleFeatureChecker,
    private val milestoneUseCases: MilestoneTracker,
) : BaseViewModel() {


    /**
     * Recomputed by the milestone object on every read, not cached.
     */
    val recentMilestoneCount: Int
        get() = milestoneUseCases.countRecentMilestones()

    val inPromoCountry: Boolean
        get() = localizationUseCases.isInPromoCountry()

    private var timeoutMs = 4000L

    /**
     * The coroutine of the running banner observation, kept so the next observeBanner call can
     * cancel it before starting another.
     */
    private var bannerJob: Job? = null

    private val _statusText = MutableLiveData<StatusText>()
    val statusText: LiveData<StatusText> = _statusText

    private val _banner = MutableLiveData<BannerState>()
    val banner: LiveData<BannerState> = _banner

    private val _bannerExpanded = MutableLiveData<Boolean>()
    val bannerExpanded: LiveData<Boolean> = _bannerExpanded

    private val _showBanner = MutableLiveData<Boolean>()
    val showBanner: LiveData<Boolean> = _showBanner

    private val _offer = MutableLiveData<Any>()
    val offer: LiveData<Any> = _offer

    private val _pendingNotes = MutableLiveData<List<NoteWithTags>>()
    val pendingNotes: LiveData<List<NoteWithTags>> = _pendingNotes

    private val _invitationLoading = MutableLiveData<Event<InvitationLoading>>()
    val invitationLoading: LiveData<Event<InvitationLoading>> = _invitationLoading

    private val _friendsResult = MutableLiveData<Event<Any?>>()
    val friendsResult: LiveData<Event<Any?>> = _friendsResult

    /**
     * Status starts Empty, and the expanded flag comes from preferences, so the first
     * observeBanner uses the persisted value.
     */
    init {
        _statusText.value = StatusText.Empty
        _bannerExpanded.value = userPreferences.isBannerExpanded()
    }

    /**
     * Called directly rather than launched, so it must run on the main thread because
     * LiveData.value is set synchronously.
     */
    fun fillPendingNotes(inputList: List<NoteWithTags>) {
        val currentList = _pendingNotes.value.orEmpty()

        // Keeps only the current notes marked FINISHED that are not equal to any input note. For
        // example, current [A finished, B pending] with input [C, D] gives [A].
        val nonFinished = currentList.filter {
            it !in inputList && it.status == DralaViaType.FINISHED
        }

        // Keeps at most three entries, skipping notes already present by id
        val updatedList = inputList.toMutableList().apply {
            // The size check only limits appending, so an input of four or more stays whole.
            // Continuing the example, [C, D] plus A gives [C, D, A], while an input of [C, D, E]
            // gains nothing.
            nonFinished.forEach { noteToAdd ->
                if (size < 3 && none { it.id == noteToAdd.id }) {
                    add(noteToAdd)
                }
            }
        }

        _pendingNotes.value = updatedList
    }


    private val _recentNotes = MutableLiveData<List<InboxRecentsAdapterItem>>()
    val recentNotes: LiveData<List<InboxRecentsAdapterItem>> = _recentNotes

    /**
     * The inbox's recent notes and comments (CF getInboxV4 through the feed use-case), with the
     * local read state; loading and error states go to the screen as for every view model.
     */
    fun loadRecentNotes() {
        // Collects until the use-case flow completes, and each Data payload replaces the whole
        // list.
        launch {
            inboxUseCases.observeRecentUnreadDrawings().collect { state ->
                when (state) {
                    is ViewState.Data -> {
                        // The cast is unchecked for generics, so the element types are not
                        // verified at this point.
                        @Suppress("UNCHECKED_CAST")
                        _recentNotes.value = state.value as List<InboxRecentsAdapterItem>
                    }
                    is ViewState.Loading -> showProgressBar(state.progressBarState)
                    is ViewState.UseComponent -> showUiComponent(state.uiComponent)
                }
            }
        }
    }

    /**
     * A note-viewed push: the latest item with the partner shows read (and animated) at once, and
     * stays selected through the reload that brings the server's read state.
     */
    fun selectNote(partnerId: String) {
        launch {
            // The current list, which may be null before the first load, seeds the use case.
            // collect suspends until that flow completes, so the reload below starts only
            // afterwards.
            inboxUseCases.selectNote(partnerId, _recentNotes.value).collect { _recentNotes.value = it }
            loadRecentNotes()
        }
    }

    private val _invitations = MutableLiveData<InvitationsViewData>()
    val invitations: LiveData<InvitationsViewData> = _invitations

    /**
     * The friend requests received and the invitations sent to contacts (CF getFriendRequests and
     * getInvitations, their cached answers while offline).
     */
    fun loadFriendsAndInvitations() {
        launch {
            // Connectivity is sampled once, when this coroutine starts.
            val offline = !notificationUseCases.isConnected()
            _invitations.value = inboxUseCases.loadFriendsAndInvitations(emptyList(), offline, false)
        }
    }

    fun setStatusText(inboxState: StatusText) {
        _statusText.value = inboxState
    }


    fun toggleBannerExpanded() {
        launch {
            // A null flag counts as false, so the first toggle on an unset value yields true.
            val newValue = !(_bannerExpanded.value ?: false)
            _bannerExpanded.value = newValue
            userPreferences.setBannerExpanded(newValue)
            // Restarting the observation is needed because observeBanner reads the expanded flag
            // only when it starts.
            observeBanner()
        }
    }


    fun updateNotifications() {
        launch {
            val dto = NotificationsDTO(
                newNotes = true, scorestreakExpiration = true
            )
            // launchIn(this) runs the update as a child of this coroutine, and the empty onEach
            // discards every emission.
            notificationUseCases.updateNotifications(dto)
                .onEach { }
                .launchIn(this)
        }
    }

    private companion object


    fun observeBanner() {
        launch {
            // Cancelling first keeps at most one banner collection alive across repeated calls.
            bannerJob?.cancel()
            bannerJob = coroutineContext[Job]
            val expanded = _bannerExpanded.value ?: false
            // catch handles only upstream failures: it records them to Crashlytics and ends the
            // flow without rethrowing. The visibility callback writes showBanner separately from
            // the banner state.
            bannerUseCases.observeBannerState(
                showMoreMenuOptions = expanded,
                isShowMoreVisible = { _showBanner.value = it }
            ).catch { Firebase.crashlytics.recordException(it) }.collect {
                _banner.value = it
            }
        }
    }

    fun removeFinishedNotes() {
        val currentList = _pendingNotes.value.orEmpty()
        // For example, [A finished, B pending, C finished] becomes [B]. removeAll matches by
        // equality, so every equal copy is removed too.
        val finishedNotes = currentList.filter { it.status == DralaViaType.FINISHED }

        val newList = currentList.toMutableList().apply {
            removeAll(finishedNotes)
        }

        _pendingNotes.value = newList
    }


    fun discardInvitation(friend: FriendViewData) {
        // The id is read before launching, and it may be null.
        val invId = friend.invitationId
        launch {
            inboxUseCases.discardInvitation(invId)
                .onEach { state ->
                    when (state) {
                        is ViewState.Data -> {
                            // Data is posted even when the id is null; only the loading events
                            // below need the id.
                            _friendsResult.value = Event(state.value)
                        }

                        is ViewState.Loading -> {
                            if (invId == null) return@onEach
                            // Only the Loading progress state raises the loading flag for this
                            // invitation, and other progress states are ignored.
                            if (state.progressBarState == LoadingState.Loading) {
                                _invitationLoading.value = Event(InvitationLoading(true, invId))
                            }
                        }

                        is ViewState.UseComponent -> {
                            if (invId == null) return@onEach
                            // A UI component, such as an error, clears the loading flag for this
                            // invitation.
                            _invitationLoading.value = Event(InvitationLoading(false, invId))
                        }
                    }
                }
                .launchIn(this)
        }
    }

}
