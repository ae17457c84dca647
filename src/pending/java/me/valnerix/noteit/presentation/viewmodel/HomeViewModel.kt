package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.comments.model.LoadingState
import app.comments.model.Message
import app.comments.model.ViewState
import app.core.Event
import app.data.model.NewFriendLinkedData as FriendLink
import app.data.model.InvitationsInboxLoadingData
import app.data.model.LinkAction
import app.data.model.ProfileImage
import app.home.BannerVisibility
import app.home.HomeSection
import app.model.Streak
import app.notes.ContactSuggestionsRepository
import app.notes.ConversationRepository
import app.notes.LocaleFeatureChecker
import app.notes.MilestoneTracker
import app.notes.NoteReadTracker
import app.notes.NotesFeedViewModel
import app.notes.PartnerLinkRepository
import app.notes.ProfileRepositoryImpl
import app.notes.SettingsRepository
import app.notes.SketchNoteUseCase
import app.notes.StartupViewModel
import app.notes.WeeklyReminder
import app.prefs.FeatureFlags
import app.prefs.SessionPreferences
import app.prefs.UserPreferences
import app.sync.UserSyncViewModel
import app.widget.SessionManager
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import me.valnerix.noteit.data.model.PushContactSuggestionResponseDTO

/**
 * View model of the home screen, shared by the activity and the screens it hosts (activity view
 * models). It keeps the selected home section and the friends, invitations and streak state. The
 * loaders hand each flow's states to the continuation and collector classes of this package, which
 * post into the LiveData below.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val contactRepository: ContactSuggestionsRepository,
    private val sessionPrefs: SessionPreferences,
    private val feedViewModel: NotesFeedViewModel,
    private val weeklyReminder: WeeklyReminder,
    private val featureFlags: FeatureFlags,
    private val conversationRepository: ConversationRepository,
    private val userSyncViewModel: UserSyncViewModel,
    private val settingsRepository: SettingsRepository,
    private val sketchNoteUseCase: SketchNoteUseCase,
    private val userPreferences: UserPreferences,
    private val sessionManager: SessionManager,
    private val startupViewModel: StartupViewModel,
    private val noteReadTracker: NoteReadTracker,
    private val partnerLinkRepository: PartnerLinkRepository,
    private val profileRepository: ProfileRepositoryImpl,
    private val localeFeatureChecker: LocaleFeatureChecker,
    private val milestoneTracker: MilestoneTracker,
) : BaseViewModel() {

    /**
     * The section the home pager shows; null until a screen sets one.
     */
    private var navigation: HomeSection? = null

    private val mutableNavigationSource = MutableLiveData<HomeSection>()
    val navigationSource: LiveData<HomeSection> = mutableNavigationSource

    private val mutableBannerLiveData = MutableLiveData<Event<BannerVisibility>>()
    val bannerLiveData: LiveData<Event<BannerVisibility>> = mutableBannerLiveData

    private val mutableProfileUpdate = MutableLiveData<Event<Unit>>()
    val profileUpdate: LiveData<Event<Unit>> = mutableProfileUpdate

    private val mutableStatusLiveData = MutableLiveData<Event<Unit>>()

    private val friendsSource = MutableLiveData<List<FriendItem>>()

    // Posted by the continuation and collector classes.
    val streakUseCases = MutableLiveData<LoadingState>()
    val friendsData = MutableLiveData<List<FriendItem>>()
    val inviteLoadingState = MutableLiveData<LoadingState>()
    val toast = MutableLiveData<Event<String>>()
    val notify = MutableLiveData<Event<Unit>>()
    val errorComponent = MutableLiveData<Event<Message>>()
    val linkActionData = MutableLiveData<Event<InvitationsInboxLoadingData>>()
    val invite = MutableLiveData<Event<LinkAction>>()
    val progressBarState = MutableLiveData<Event<LoadingState>>()
    val message = MutableLiveData<Event<String>>()
    val linkRealtime = MutableLiveData<Streak>()
    val streakData = MutableLiveData<Event<Streak>>()
    val session = MutableLiveData<Event<Unit>>()
    val done = MutableLiveData<Event<Unit>>()
    val noteData = MutableLiveData<Event<Any?>>()
    val friendLink = MutableLiveData<Event<FriendLink>>()
    val friendLinkError = MutableLiveData<Event<Message>>()
    val invites = MutableLiveData<Event<Unit>>()
    val pushSuggestion = MutableLiveData<Event<PushContactSuggestionResponseDTO>>()
    val suggestions = MutableLiveData<Event<ProfileImage>>()

    /**
     * The friends the shared notes go to; replaced by every friends list that arrives.
     */
    private var sharedNoteFriends: List<FriendItem> = emptyList()

    private var initialized = false
    private var inviteInFlight = false
    private var inviteSending = false
    private var streakLoading = false
    private var partnerSyncing = false
    private var friendsLoading = false

    fun getNavigation(): HomeSection? = navigation

    /**
     * Stores the section and tells the home pager to show it.
     */
    fun setNavigation(section: HomeSection) {
        navigation = section
        mutableNavigationSource.value = section
    }

    fun getFriendsSource(): MutableLiveData<List<FriendItem>> = friendsSource

    fun getStatusLiveData(): MutableLiveData<Event<Unit>> = mutableStatusLiveData

    fun setSharedNoteFriends(friends: List<FriendItem>) {
        sharedNoteFriends = friends
    }

    fun setInitialized(value: Boolean) {
        initialized = value
    }

    fun setInviteInFlight(value: Boolean) {
        inviteInFlight = value
    }

    fun setInviteSending(value: Boolean) {
        inviteSending = value
    }

    fun setStreakLoading(value: Boolean) {
        streakLoading = value
    }

    fun setPartnerSyncing(value: Boolean) {
        partnerSyncing = value
    }

    fun setFriendsLoading(value: Boolean) {
        friendsLoading = value
    }

    /**
     * Loads the last broken streak with the current timeline friend; ProgressStateContinuation
     * posts it to linkRealtime and streakData. A failure only clears the streak-loading flag.
     */
    fun loadStreak() {
        setStreakLoading(true)
        launch {
            conversationRepository.observeLastBrokenStreak()
                .catch { e -> ClearLoadingOnErrorContinuation(this@HomeViewModel)(this, e) }
                .collect { state -> ProgressStateContinuation(this@HomeViewModel)(state as ViewState) }
        }
    }

    /**
     * With loadedFromCache the cached invitations are only signalled again through invites;
     * otherwise the invitations and the in-app invites are fetched, and each answer signals
     * invites.
     */
    fun loadInvitations(loadedFromCache: Boolean = false, withStatus: Boolean = true) {
        if (loadedFromCache) {
            invites.postValue(Event(Unit))
            return
        }
        launch {
            if (withStatus) inviteLoadingState.postValue(LoadingState.Loading)
            try {
                contactRepository.fetchInvitations().collect(InvitationsCollector(this@HomeViewModel))
                contactRepository.fetchInAppInvites().collect(InvitesCollector(this@HomeViewModel))
            } finally {
                if (withStatus) inviteLoadingState.postValue(LoadingState.Idle)
            }
        }
    }

    /**
     * Reloads the invitations and the streak, for instance after the link state changed.
     */
    fun reload() {
        loadInvitations()
        loadStreak()
    }
}
