package me.valnerix.noteit.presentation.viewmodel

import analytics.events.ErrorEvents
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.Event
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import uimodel.RepairIntent
import app.notes.StreakRecovery
import app.comments.model.LoadingState as ProgressBarState
import app.comments.model.ViewState

@HiltViewModel
class RepairViewModel @Inject constructor(
    private val repairUseCases: StreakRecovery,
    private val globalAnalytics: ErrorEvents
) : BaseViewModel() {
    private val _result = MutableLiveData<Event<Unit>>()
    val result: LiveData<Event<Unit>> = _result
    private val _loading = MutableLiveData<Event<Unit>>()
    val loading: LiveData<Event<Unit>> = _loading

    private val _state = MutableLiveData(ProgressBarState.Idle)
    val state: LiveData<ProgressBarState> = _state

    private val _viewState = MutableLiveData(ProgressBarState.Idle)
    val viewState: LiveData<ProgressBarState> = _viewState

    /**
     * Loading drives state, Data fires result and loading together, UseComponent goes to
     * getErrorMessage. Each call starts another collection.
     */
    fun recover(id: String) {
        launch {
            repairUseCases.recoverStreak(id)
                .onEach { state ->
                    when (state) {
                        is ViewState.Loading -> _state.value = state.progressBarState
                        is ViewState.Data -> {
                            // Analytics uses currentId, not the id passed in, so a null currentId
                            // skips logging while result still fires.
                            currentId?.let { globalAnalytics.logRepairStreakSuccessful(it) }
                            _result.value = Event(Unit)
                            _loading.value = Event(Unit)
                        }

                        is ViewState.UseComponent -> {
                            // Failure is logged under currentId as well, and is skipped when it is
                            // null.
                            currentId?.let { globalAnalytics.logRepairStreakFailed(it) }
                            getErrorMessage(state.uiComponent)
                        }
                    }
                }.launchIn(this)
        }
    }

    private val _events = MutableLiveData<Event<RepairIntent>>()
    val events: LiveData<Event<RepairIntent>> = _events
    fun sendIntent(intent: RepairIntent) {
        _events.value = Event(intent)
    }

    /**
     * Set this before calling recover so the success and failure events carry an id.
     */
    var currentId: String? = null

    // The repair sheets and their controller name the members above so.

    /** Recovers the streak: recover. */
    fun repairStreak(id: String) = recover(id)

    /** Fires once a repair succeeded: result. */
    val repairFinished: LiveData<Event<Unit>> get() = result

    /** The sheets read the repair's progress as the base's loadingState: state is passed on to it. */
    private val stateToLoading = Observer<ProgressBarState> { showProgressBar(it) }

    init {
        _state.observeForever(stateToLoading)
    }

    override fun onCleared() {
        _state.removeObserver(stateToLoading)
        super.onCleared()
    }

    /** The sheets the controller is asked to show: events. */
    val sheetRequests: LiveData<Event<RepairIntent>> get() = events

    /** Asks for the sheet that follows a repair (the repaired sheet): sendIntent. */
    fun markModalShown(intent: RepairIntent) = sendIntent(intent)

    /** Asks the controller to open a sheet: sendIntent. */
    fun openRepair(intent: RepairIntent) = sendIntent(intent)

    /** Asks the controller to open a sheet: sendIntent. */
    fun sendAction(intent: RepairIntent) = sendIntent(intent)

    /** The screen the repair is started from; the success and failure events carry it. */
    fun setCurrentScreen(tag: String) {
        currentId = tag
    }
}
