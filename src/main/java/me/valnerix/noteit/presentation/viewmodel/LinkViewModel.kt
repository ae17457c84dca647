/*
 * Runs the invitation-link screen: a one-hour countdown that publishes mm:ss text and then an
 * expiry event, plus three coroutine collectors for link creation, sign-in state and sharing. Each
 * collector sends its ViewState values to a LiveData, and UI components go to the base handler.
 * The countdown starts in init and is cancelled in onCleared. The sharing flag allows only one
 * share flow at a time. The invite code from the last share is kept as the pending link.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.Event
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.data.model.InvitationLinkData
import app.sync.UserSyncViewModel
import app.model.ShareAction
import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.notes.PartnerLinkRepository
import app.notes.SignInViewModel

@HiltViewModel
class LinkViewModel @Inject constructor(
    private val loginUseCases: SignInViewModel,
    private val linkUseCases: PartnerLinkRepository,
    private val linkRealtime: UserSyncViewModel
) : BaseViewModel() {

    val pendingLink: String?
        get() = pendingLinkUrl
    val realtime = linkRealtime.widgetDataLive

    // Counts down one hour, publishing the remaining time as mm:ss every second.
    private val timer = object : CountDownTimer(LINK_UPDATE_TIME, 1000) {
        // Example: 125,400 ms left gives 125400 / 60000 = 2 minutes and 5400 / 1000 = 5 seconds,
        // shown as "02:05". The first tick near the full hour shows "60:00".
        override fun onTick(millisUntilFinished: Long) {
            val minutes = (millisUntilFinished / 60000).toInt()
            val seconds = ((millisUntilFinished % 60000) / 1000).toInt()
            mutableTimerText.value = String.format("%02d:%02d", minutes, seconds)
        }

        // Sets the text to zero here because the last onTick can fall short of zero, then raises
        // the expiry event for the screen.
        override fun onFinish() {
            mutableTimerText.value = "00:00"
            mutableExpiryState.value = Event(Unit)
        }
    }

    /**
     * Set before a share flow starts and cleared in its onCompletion, so a second share call made
     * while the first is running does nothing.
     */
    private var sharing = false
    private var pendingLinkUrl: String? = null

    private val mutableCloseState = MutableLiveData<Event<Unit>>()
    val closeState: LiveData<Event<Unit>> = mutableCloseState
    private val mutableErrorState = MutableLiveData<Event<Unit>>()
    val errorState: LiveData<Event<Unit>> = mutableErrorState
    private val mutableExpiryState = MutableLiveData<Event<Unit>>()
    val expiryState: LiveData<Event<Unit>> = mutableExpiryState
    private val mutableTimerText = MutableLiveData<String>()
    val timerText: LiveData<String> = mutableTimerText
    private val mutableSharedState = MutableLiveData<Event<InvitationLinkData>>()
    val sharedState: LiveData<Event<InvitationLinkData>> = mutableSharedState
    /**
     * Holds the raw progress state without an Event wrapper, so each new observer gets the last
     * value again.
     */
    private val mutableOpenState = MutableLiveData<Any>()
    val openState: LiveData<Any> = mutableOpenState

    private val mutableLoginState = MutableLiveData<Event<LoadingState>>()
    val loginState: LiveData<Event<LoadingState>> = mutableLoginState
    private val mutableShareState = MutableLiveData<Event<LoadingState>>()
    val shareState: LiveData<Event<LoadingState>> = mutableShareState

    private val mutableLinkResult = MutableLiveData<Event<app.data.model.LinkSharedData?>>()

    /** The result of sharing an invitation link, for the link screen. */
    fun linkResultEvent(): LiveData<Event<app.data.model.LinkSharedData?>> = mutableLinkResult

    /**
     * The countdown starts as soon as the view model is created, before any link exists.
     */
    init {
        startTimer()
    }

    /**
     * The code is passed through unchanged, so null is allowed. Loading progress goes to
     * shareState.
     */
    fun fetchLink(code: String?) {
        launch {
            linkUseCases.createInviteLinkWithRetry(code)
                .onEach {
                    when (it) {
                        is ViewState.Loading -> mutableShareState.value = Event(it.progressBarState)
                        is ViewState.Data -> mutableErrorState.value = Event(Unit)
                        is ViewState.UseComponent -> handleUiComponent(it.uiComponent)
                    }
                }
                .launchIn(this)
        }
    }

    /**
     * Any Data emission closes the screen, whatever its value.
     */
    fun observeLogin() {
        launch {
            loginUseCases.observeSignInState()
                .onEach {
                    when (it) {
                        is ViewState.Loading -> Unit
                        is ViewState.Data -> mutableCloseState.value = Event(Unit)
                        is ViewState.UseComponent -> handleUiComponent(it.uiComponent)
                    }
                }
                .launchIn(this)
        }
    }

    fun setPendingLink(link: String?) {
        this.pendingLinkUrl = link
    }

    fun startTimer() {
        timer.start()
    }

    /**
     * Cancelling stops ticks from writing to LiveData after the view model is gone.
     */
    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    fun share(
        forceNewLink: Boolean,
        recipient: String?,
        shareTo: ShareAction = ShareAction.ShareLink,
    ) {
        // Example: if share is tapped twice quickly, the second call returns here until the first
        // flow completes.
        if (sharing) return
        sharing = true
        launch {
            // onCompletion runs on normal end, error or cancellation, so sharing is always reset
            // and later shares are not blocked.
            linkUseCases.createShareInviteLink(forceNewLink, recipient, shareTo)
                .onCompletion { sharing = false }
                .onEach {
                    when (it) {
                        is ViewState.Loading -> {
                            // The same progress state drives the login indicator as an event and
                            // openState as a plain value.
                            mutableLoginState.value = Event(it.progressBarState)
                            mutableOpenState.value = it.progressBarState
                        }

                        is ViewState.Data -> {
                            mutableSharedState.value = Event(it.value as InvitationLinkData)
                            // The pending link keeps the invite code (as the add-friend screen
                            // stores it); a null code leaves the previous one in place.
                            (it.value as InvitationLinkData).code?.let(::setPendingLink)
                        }

                        is ViewState.UseComponent -> handleUiComponent(it.uiComponent)
                    }
                }
                .launchIn(this)
        }
    }

    companion object {
        /**
         * 3,600,000 ms is 60 minutes; with a 1000 ms interval the timer ticks about 3,600 times.
         */
        private const val LINK_UPDATE_TIME = 3_600_000L
    }
}
