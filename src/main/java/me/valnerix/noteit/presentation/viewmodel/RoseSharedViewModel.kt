package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.map
import entity.RoseKind
import model.RoseState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.Event
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.partner.PartnerType
import app.model.StreakContentfulItem
import app.model.ShareCard
import app.notes.StreakRepository
import app.comments.model.ViewState

@HiltViewModel
class RoseSharedViewModel @Inject constructor(private val contentFulUseCases: StreakRepository) :
    BaseViewModel() {
    /**
     * content holds the latest pack without an Event wrapper, while progress and error are wrapped
     * in Event.
     */
    private val _content = MutableLiveData<StreakContentfulItem>()
    val content: LiveData<StreakContentfulItem>
        get() = _content
    private val _progress = MutableLiveData<Event<Any>>()
    val progress: LiveData<Event<Any>>
        get() = _progress
    private val _error = MutableLiveData<Event<Unit>>()
    val error: LiveData<Event<Unit>>
        get() = _error
    /**
     * Set by the caller. While it is null, isRosesCountZero returns false.
     */
    var rosesCount: Int? = null
    fun isRosesCountZero() = rosesCount == 0
    fun loadRoses(streakCount: Int?, partnerType: PartnerType) {
        launch {
            // streakCount may be null and is passed through unchanged.
            contentFulUseCases.observeStreakPack(streakCount, partnerType).onEach { state ->
                when (state) {
                    is ViewState.Loading -> {
                        _progress.value = Event(state.progressBarState)
                    }

                    is ViewState.Data -> {
                        _content.value = state.value as StreakContentfulItem
                    }

                    is ViewState.UseComponent -> {
                        // The error carries no detail and is not passed to getErrorMessage.
                        _error.value = Event(Unit)
                    }
                }

            }.launchIn(this)
        }
    }

    /**
     * The loaded pack as the rose sheet shows it: the streak it was loaded for, its image and
     * whose rose it is.
     */
    val roseState: LiveData<RoseState> = _content.map {
        RoseState(it.currentStreak ?: 0, it.url, RoseKind.of(it.partnerType))
    }

    fun setRoseCount(count: Int) {
        rosesCount = count
    }

    /** The loaded pack (streak count, image, partner type) as the rose screen reads it: content. */
    val streakLiveData: LiveData<StreakContentfulItem> get() = content

    /** The rose screen copies the shown count here: setRoseCount. */
    fun setStreakCount(count: Int?) {
        rosesCount = count
    }

    private val _shareCard = MutableLiveData<ShareCard?>()

    /** The streak card the rose-streak sheet previews; none until one is selected. */
    val shareCard: LiveData<ShareCard?> get() = _shareCard

    fun selectShareCard(card: ShareCard) {
        _shareCard.value = card
    }

    /** A rose with no streak yet is one to make grow. */
    fun isMakeItGrow() = isRosesCountZero()
}
