/*
 * Drives the main activity's startup. onIntent starts background collection of feature flags and
 * streak data, marks the app opened, then resolves a start destination from the launching Intent
 * and publishes it through status. Repository flows and broadcasts are exposed as LiveData, and
 * one-shot signals are wrapped in Event so observers can consume each one once. Two plain Boolean
 * flags hold state: the caller sets and reads pending, and syncing stops syncWidgets from
 * overlapping itself until its broadcast loop ends.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.analytics.CrashLogger
import base.BaseViewModel
import app.comments.model.BroadcastSender
import app.comments.model.ViewState
import app.core.Event
import app.ffmpeg.monitor.broadcastWidgetUpdate
import app.notes.ContactSuggestionsRepository
import app.navigation.StartDestination
import app.notes.StartupViewModel
import app.notes.StreakRepository
import app.notes.WidgetDataRepository
import app.prefs.UserPreferences
import app.sync.UserSyncViewModel
import app.widget.SessionManager
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val initializationUseCases: StartupViewModel,
    private val logger: CrashLogger,
    private val session: SessionManager,
    private val contentFulUseCases: StreakRepository,
    private val contactsUseCases: ContactSuggestionsRepository,
    private val linkRealtime: UserSyncViewModel,
    private val mainBroadcaster: BroadcastSender,
    private val widgetDataUseCases: WidgetDataRepository,
    private val simplePreferences: UserPreferences,
) : BaseViewModel() {

    /**
     * asLiveData collects the underlying flow only while the LiveData has active observers.
     */
    val connectionState = linkRealtime.syncEvents.asLiveData()
    val linkErrors = linkRealtime.partnerEvents.asLiveData()

    private val linkEvents = linkRealtime.userDataLive

    private val mutableStatus = MutableLiveData<Event<StartDestination>>()
    val status: LiveData<Event<StartDestination>> = mutableStatus

    private val mutableSessionEvents = MutableLiveData<Event<Unit>>()
    val sessionEvents: LiveData<Event<Unit>> = mutableSessionEvents

    private val mutableMessages = MutableLiveData<Event<Unit>>()
    val messages: LiveData<Event<Unit>> = mutableMessages

    /**
     * Only syncWidgets reads syncing inside the class, and pending is only written and read
     * through the four small accessors below.
     */
    private var pending: Boolean = false
    private var syncing: Boolean = false

    private val mutableEvents = MutableLiveData<Event<Unit>>()
    private val events: LiveData<Event<Unit>> = mutableEvents

    private val mutableTriggers = MutableLiveData<Event<Unit>>()
    val triggers: LiveData<Event<Unit>> = mutableTriggers

    val mainBroadcast = mainBroadcaster.flow.asLiveData()

    private fun observeContentful() {
        // A collect with no lambda drains the flow, so it runs here only for the work the flow
        // does as it emits.
        launch { contentFulUseCases.streakFlow().collect() }
    }

    private fun observeInitialization() {
        launch { initializationUseCases.refreshFeatureFlags().collect() }
    }

    fun isPending() = pending

    fun triggerRefresh() {
        mutableTriggers.value = Event(Unit)
    }

    fun initialize() {
        initializationUseCases.markAppOpened()
    }

    fun clearPending() {
        pending = false
    }

    fun setSyncing(syncing: Boolean) {
        this.syncing = syncing
    }

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    fun setPendingState(state: Boolean) {
        pending = state
    }

    fun restoreLinkedSession() {
        // With no stored userId, no listening is started.
        session.userId?.let { linkRealtime.startListening(it) }
    }

    fun observeLinkState() {
        launch {
            initializationUseCases.appUpdateFlow()
                .catch { logger.logException(it) }
                .collect { mutableSessionEvents.value = Event(it) }
        }
    }

    fun checkLoggedUser(intent: Intent) {
        launch {
            // The trace spans the whole destination check and is tagged with the outcome.
            val trace = Firebase.performance.newTrace("check_for_logged_user")
            trace.start()
            // Stopping the trace in onCompletion ends it on normal completion, error or
            // cancellation alike.
            initializationUseCases.startDestinationFlow(intent)
                .onCompletion { trace.stop() }
                .onEach {
                    when (it) {
                        is ViewState.Loading -> Unit

                        is ViewState.Data -> {
                            trace.putAttribute("result", "success")
                            // Session initialization runs in a separate coroutine, so the status
                            // update below doesn't wait for it.
                            launch {
                                initializationUseCases.initializeSessionFlow().collect()
                            }
                            // The cast expects the Data payload to be a StartDestination, and any
                            // other type throws ClassCastException.
                            mutableStatus.value = Event(it.value as StartDestination)
                        }

                        is ViewState.UseComponent -> {
                            trace.putAttribute("result", "failure")
                            handleUseComponent(it.uiComponent)
                        }
                    }
                }.launchIn(this)
        }
    }

    fun clearSession() {
        // Drops the cached friends list before signalling messages observers.
        simplePreferences.setFriendsCache(null)
        mutableMessages.value = Event(Unit)
    }

    fun onIntent(intent: Intent) {
        // Background collectors start first, then the app-open mark, then the destination check.
        // Each call to onIntent launches a fresh set of collectors.
        observeInitialization()
        observeContentful()
        initialize()
        checkLoggedUser(intent)
    }

    fun syncWidgets() {
        // A call made while a sync is running returns at once. The flag is reset only after every
        // installed partner type has been broadcast.
        if (syncing) return
        syncing = true
        launch {
            widgetDataUseCases.loadInstalledPartnerTypes()
                .forEach { partnerType ->
                    context.broadcastWidgetUpdate(
                        partnerType = partnerType,
                    )
                }
            setSyncing(false)
        }
    }
}
