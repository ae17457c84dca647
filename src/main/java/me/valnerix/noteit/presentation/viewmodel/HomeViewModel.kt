package me.valnerix.noteit.presentation.viewmodel

import ui.HomeAction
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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.data.model.FriendsViewData
import app.data.model.InvitationLinkData
import app.data.model.SketchNote
import app.model.LinkData
import app.model.ScorestreakData
import app.partner.PartnerType
import me.valnerix.noteit.data.model.FriendDTO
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

    /**
     * The loading state of an in-app request (sendPartnerRequest) as one-shot events, for the
     * top-pick sheet's button.
     */
    val emojiLiveData: LiveData<Event<LoadingState>> = inviteLoadingState.map { Event(it) }
    val toast = MutableLiveData<Event<String>>()
    val notify = MutableLiveData<Event<Unit>>()
    val errorComponent = MutableLiveData<Event<Message>>()
    val linkActionData = MutableLiveData<Event<InvitationsInboxLoadingData>>()
    val invite = MutableLiveData<Event<LinkAction>>()
    val progressBarState = MutableLiveData<Event<LoadingState>>()
    val message = MutableLiveData<Event<String>>()
    val dismissLiveData = MutableLiveData<Streak>()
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
     * The partner list with its limits, as the profile repository last published it.
     */
    val sessionLiveData: LiveData<FriendsViewData> = profileRepository.observePartnerData().asLiveData()

    /**
     * A partner was just linked (realtime sync); isSessionStart marks the link found at start-up.
     */
    val linkLiveData: LiveData<Event<LinkData?>> = userSyncViewModel.widgetDataLive

    /**
     * The invitation link made by createNoteForFriend, for the screen to share.
     */
    val inviteLinkEvent = MutableLiveData<Event<InvitationLinkData>>()

    private val mutableSoundEnabled = MutableLiveData<Boolean>()
    val soundEnabledLiveData: LiveData<Boolean> = mutableSoundEnabled

    // Signals for the pages of the home pager (canvas, inbox, timeline), sent by the emit calls.
    val resetEvent = MutableLiveData<Event<Unit>>()
    val refreshEvent = MutableLiveData<Event<Unit>>()
    val syncEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent = MutableLiveData<Event<Unit>>()

    // Observed by the screens; what posts them is not in the present code, except
    // unlockGallery (drawingLiveData) and loadNotifications (badgeLiveData).
    val userLiveData = MutableLiveData<ScorestreakData>()
    val inputEnabledLiveData = MutableLiveData<Event<Boolean>>()
    val announcementLiveData = MutableLiveData<Event<Unit>>()
    val drawingLiveData = MutableLiveData<Event<Unit>>()
    val premiumLiveData = MutableLiveData<Event<Unit>>()
    val badgeLiveData = MutableLiveData<Event<Unit>>()
    val friendsLiveData = MutableLiveData<Event<Unit>>()
    val firstNoteLiveData = MutableLiveData<Event<Unit>>()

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

    /**
     * Keeps the section as the current one without moving the pager.
     */
    fun setPendingNavigation(section: HomeSection) {
        navigation = section
    }

    fun isCanvasVisible(): Boolean = navigation == HomeSection.CANVAS

    fun emitReset() {
        resetEvent.value = Event(Unit)
    }

    fun emitRefresh() {
        refreshEvent.value = Event(Unit)
    }

    fun emitSync() {
        syncEvent.value = Event(Unit)
    }

    fun emitDismiss() {
        dismissEvent.value = Event(Unit)
    }

    /**
     * The sketch on the canvas, or null when none is cached.
     */
    fun getDrawingRepository(): SketchNote? = sketchNoteUseCase.getCurrentSketch()

    /**
     * Switches the recording's sound on or off and stores the choice.
     */
    fun toggleFlag() {
        val enabled = !(sessionPrefs.getUseVideoAudio() ?: false)
        sessionPrefs.setUseVideoAudio(enabled)
        mutableSoundEnabled.value = enabled
    }

    /**
     * The gallery is unlocked by adding friends, so the home screen opens the friends screen.
     */
    fun unlockGallery() {
        drawingLiveData.value = Event(Unit)
    }

    fun isLocalizationEnabled(): Boolean = localeFeatureChecker.isInPromoCountry()

    /**
     * An empty entry that fills the friends grid.
     */
    fun getDiamondBalance(): FriendItem = profileRepository.emptyPartner()

    /**
     * The friend the timeline shows; null when several friends were chosen.
     */
    fun getSelectedFriendId(): String? = userPreferences.currentTimelineFriendId

    fun setSelectedIds(ids: List<String>) {
        userPreferences.setLastSelectedFriendIds(ids)
        recipientsPicked.value = Event(ids)
    }

    /**
     * The friends confirmed in the send-to sheet (setSelectedIds); the drawing screen sends to
     * them when it opened the sheet for a send.
     */
    val recipientsPicked = MutableLiveData<Event<List<String>>>()

    /**
     * The friends ticked in the send-to sheet so far, before its send button confirms them.
     */
    val pickedFriends = MutableLiveData<List<FriendDTO>>()

    fun registerFriendTokens(friends: List<FriendDTO>) {
        pickedFriends.value = friends
    }

    /**
     * The send-to sheet's add-friend entry (or its button when there are no friends): Home opens
     * the friends screen, as for unlockGallery.
     */
    fun showPushBanner() {
        drawingLiveData.value = Event(Unit)
    }

    /** Looks the ids up in the last shared friends list, or in the partner list when none arrived. */
    fun filterFriendsByIds(ids: List<String>): List<FriendDTO> =
        sharedNoteFriends.ifEmpty { sessionLiveData.value?.friends.orEmpty() }
            .mapNotNull { it.friend }.filter { it.firebaseId in ids }

    /**
     * For non-subscribers: once a week StateEffectJob signals the status LiveData, which opens
     * the diamond offer.
     */
    fun subscribeProfile() {
        launch {
            weeklyReminder.observeWeekly().collect { state -> StateEffectJob(this@HomeViewModel)(state) }
        }
    }

    /**
     * Links the partner whose code a deep link left; ResultStateHandlerContinuation posts the
     * result to friendLink or the message to friendLinkError.
     */
    fun markFromDeepLink() {
        launch {
            partnerLinkRepository.checkDeeplink().collect { state -> ResultStateHandlerContinuation(this@HomeViewModel)(state) }
        }
    }

    /**
     * Resolves the suggested contact's picture for the top-pick sheet.
     */
    fun handlePushSuggestion(dto: PushContactSuggestionResponseDTO, sendPush: Boolean) {
        launch {
            contactRepository.resolveContactPhoto(dto).collect(SuggestionsCollector(sendPush, this@HomeViewModel, dto))
        }
    }

    fun loadContactSuggestions() {
        launch {
            contactRepository.fetchAndCacheSuggestions().collect()
        }
    }

    /**
     * Asks the screen to request the notification permission when notifications are off.
     */
    fun loadNotifications() {
        if (!settingsRepository.areNotificationsEnabled()) badgeLiveData.postValue(Event(Unit))
    }

    /**
     * Sends an in-app friend (or partner) request; InviteResultContinuation posts the request
     * type to toast, then notify.
     */
    fun sendPartnerRequest(firebaseId: String?, isAddPartner: Boolean) {
        setInviteSending(true)
        val type = if (isAddPartner) PartnerType.PARTNER else PartnerType.FRIEND
        launch {
            partnerLinkRepository.sendInAppRequest(firebaseId, isAddPartner)
                .catch { e -> ResetErrorContinuation(this@HomeViewModel)(this, e) }
                .collect { state -> InviteResultContinuation(this@HomeViewModel, type.value.orEmpty())(state as ViewState) }
        }
    }

    /**
     * Invites a contact who is not in the app: makes an invitation link and posts it to
     * inviteLinkEvent.
     */
    fun createNoteForFriend(
        friend: String?,
        phone: String?,
        isAddPartner: Boolean,
        pendingLinkCode: String?,
        shaCustomId: String?,
    ) {
        setInviteSending(true)
        launch {
            partnerLinkRepository.createInvitationLink(friend, phone, isAddPartner, pendingLinkCode, shaCustomId)
                .catch { e -> ResetErrorWithFlagContinuation(this@HomeViewModel)(this, e) }
                .collect { state ->
                    when (state) {
                        is ViewState.Loading -> progressBarState.postValue(Event(state.progressBarState))
                        is ViewState.Data -> inviteLinkEvent.postValue(Event(state.value as InvitationLinkData))
                        is ViewState.UseComponent -> handleError(state.uiComponent)
                    }
                }
        }
    }

    /**
     * Accepts, declines or cancels a friend request; LoadingLogContinuation posts the loading
     * rows and, on success, the action to invite.
     */
    fun performFriendAction(firebaseId: String?, action: LinkAction) {
        setInviteInFlight(true)
        launch {
            partnerLinkRepository.sendFriendRequestWithAction(firebaseId, action)
                .catch { e -> ClearLoadingContinuation(this@HomeViewModel)(this, e) }
                .collect { state -> LoadingLogContinuation(firebaseId, this@HomeViewModel, action)(state) }
        }
    }

    /**
     * Makes a friend the partner, or a partner a friend.
     */
    fun setPartner(partnerId: String, partnerType: PartnerType) {
        setPartnerSyncing(true)
        launch {
            feedViewModel.togglePartnerType(partnerId, partnerType)
                .catch { e -> ClearLoadingOnFailureContinuation(this@HomeViewModel)(this, e) }
                .collect { state -> InviteResultContinuation(this@HomeViewModel, partnerType.value.orEmpty())(state) }
        }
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
     * posts it to dismissLiveData and streakData. A failure only clears the streak-loading flag.
     */
    fun loadPushContacts() {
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
        loadPushContacts()
    }

    /** Contacts to drop from the add-friend list (by firebaseId); nothing in the app posts it yet. */
    val removeContactEvent = MutableLiveData<Event<String>>()

    /**
     * Reloads the friends through the profile (getUserMeV2), which updates sessionLiveData; with
     * pushContacts the phone's contacts are uploaded first (contactsUploadV2).
     */
    fun refreshFriends(pushContacts: Boolean = true) {
        launch {
            if (pushContacts) contactRepository.loadAndSyncContacts().collect()
            profileRepository.observeProfile().collect()
        }
    }

    /** Reloads the profile and friends after a new friend was linked. */
    fun refreshSession() {
        refreshFriends(pushContacts = false)
    }

    /**
     * The emoji a note repeated three times, for the home screen's emoji rain.
     */
    val rewardLiveData = MutableLiveData<Event<String>>()

    /**
     * Free bytes of the app's storage when they fell under LOW_STORAGE_BYTES (checkStorageLimit).
     */
    val storageLimitLiveData = MutableLiveData<Event<Long>>()

    /**
     * The tap on the inbox title without a name: from the timeline back to the inbox, otherwise to
     * the timeline of the linked partner (when there is one).
     */
    fun togglePartnerNavigation() {
        if (navigation == HomeSection.TIMELINE) {
            setNavigation(HomeSection.INBOX)
            return
        }
        val partnerId = userPreferences.getLinkedPartnerFriendId() ?: return
        userPreferences.currentTimelineFriendId = partnerId
        setNavigation(HomeSection.TIMELINE)
    }

    /**
     * The home screen was reached: the first launch (and its welcome) is over.
     */
    fun markWelcomeShown() {
        userPreferences.setFirstTimeSinceLaunch(false)
    }

    /**
     * Drawings and recordings are kept on the device before they are sent; when the free space of
     * the app's storage is under LOW_STORAGE_BYTES, storageLimitLiveData gets the free bytes.
     */
    fun checkStorageLimit() {
        val free = android.os.StatFs(android.os.Environment.getDataDirectory().path).availableBytes
        if (free < LOW_STORAGE_BYTES) storageLimitLiveData.postValue(Event(free))
    }

    private companion object {
        const val LOW_STORAGE_BYTES = 50L * 1024 * 1024
    }

    /** What another screen asked the home screen to do (OPEN_SHARE_ACTION: share the streak). */
    val homeAction = MutableLiveData<Event<HomeAction>>()

    fun openShareAction(action: HomeAction) {
        homeAction.value = Event(action)
    }

    /** Asks the home screen to reload its notes. */
    fun loadNotes() = emitRefresh()

    /** The rose screen's first load: the home notes, as the rose sheet asks for them (loadNotes). */
    fun ensureInitialized() = loadNotes()

    /** What another screen asks the home screen to do: openShareAction. */
    fun sendIntent(action: HomeAction) = openShareAction(action)
}
