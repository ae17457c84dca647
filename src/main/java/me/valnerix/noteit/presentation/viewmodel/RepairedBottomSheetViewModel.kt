/*
 * Turns the latest streak-history entry into one-shot events for a bottom sheet. loadLatestStreak
 * collects the repository flow, splits each Data value into count, notes and the whole item, and
 * passes errors to the base's getErrorMessage. Before any load, notes holds one placeholder
 * drawing. streakCount and selectedStreak unwrap or cast count and item.
 */
package me.valnerix.noteit.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.Event
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.valnerix.noteit.domain.model.Drawing
import app.notes.ConversationRepository
import app.comments.model.ViewState
import app.model.StreakHistoryItem

@HiltViewModel
class RepairedBottomSheetViewModel @Inject constructor(
    private val streakUseCases: ConversationRepository
) : BaseViewModel() {

    /**
     * Values are wrapped in Event so each one can be handled once. The type is Any, so readers
     * cast the content: notes starts as a list of Drawing.
     */
    private val _notes = MutableLiveData<Event<Any>>()
    val notes: LiveData<Event<Any>> = _notes
    private val _count = MutableLiveData<Event<Any>>()
    val count: LiveData<Event<Any>>
        get() = _count

    private val _item = MutableLiveData<Event<Any>>()
    val item: LiveData<Event<Any>>
        get() = _item

    /**
     * Writes through the public notes cast to MutableLiveData, which is the same object as _notes,
     * so observers get one read drawing with an empty url before the first load.
     */
    init {
        // Start with a single placeholder drawing
        (notes as MutableLiveData).value =
            Event(
                listOf(
                    Drawing(
                        id = UUID.randomUUID().toString(),
                        partnerId = "",
                        url = "",
                        isRead = true,
                    )
                )
            )
    }

    /**
     * Each call starts another collector rather than replacing the earlier one.
     */
    fun loadLatestStreak() {
        launch {
            streakUseCases.observeLatestStreakHistory().onEach { state ->
                when (state) {
                    is ViewState.Loading -> {

                    }

                    is ViewState.Data -> {
                        // Throws ClassCastException if Data holds anything but a
                        // StreakHistoryItem. Count, notes and item are set in that order, so item
                        // observers see the other two already updated.
                        val meta = state.value as StreakHistoryItem
                        _count.value = Event(meta.count)
                        _notes.value = Event(meta.notes)
                        _item.value = Event(meta)
                    }

                    is ViewState.UseComponent -> {
                        getErrorMessage(state.uiComponent)
                    }
                }
            }.launchIn(this)
        }
    }

    // The repaired sheet's names for the members above.

    /** Loads the streak just repaired: loadLatestStreak. */
    fun loadStreak() = loadLatestStreak()

    /** The repaired streak's day count, from count. */
    val streakCount: LiveData<Int> = count.map { it.peekContent() as Int }

    /** The repaired streak (with its notes), from item: its content is a StreakHistoryItem. */
    @Suppress("UNCHECKED_CAST")
    val selectedStreak: LiveData<Event<StreakHistoryItem>> get() = item as LiveData<Event<StreakHistoryItem>>
}
