/*
 * Drives a friend-finding screen: on creation it runs three suggestion and invitation fetches one
 * after another, then publishes search results, search progress and share suggestions through
 * LiveData. Typed text enters via onSearchTextChanged, which restarts a debounce timer. When the
 * timer fires, onQueryChanged drops repeats and searchContacts runs the repository search,
 * replacing any earlier search job. The result of a blank search is kept as the selected friend,
 * which later empty searches republish. observeContacts repeats an empty search after each
 * successful contact load.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.model.Base64Alphabet
import app.data.model.ContactListState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.notes.ContactSuggestionsRepository
import app.notes.LocaleFeatureChecker
import app.notes.ShareTargetProvider

@HiltViewModel
class AddFriendsViewModel @Inject constructor(
    private val contactsUseCases: ContactSuggestionsRepository,
    private val localizationUseCases: LocaleFeatureChecker,
    private val shareOptionsUseCases: ShareTargetProvider
) : BaseViewModel() {

    private val mutableLoadingState = MutableLiveData(Base64Alphabet.LOADING)
    private val loadState: LiveData<Base64Alphabet> = mutableLoadingState
    private var lastQuery: String? = null
    private var searchJob: Job? = null

    init {
        // collect() suspends until its flow completes, so each fetch starts only after the
        // previous one finishes; a flow that never completes blocks the ones after it.
        launch {
            contactsUseCases.fetchAndCacheSuggestions().collect()
            contactsUseCases.fetchInvitations().collect()
            contactsUseCases.fetchInAppInvites().collect()
        }
    }

    private val mutableFriend = MutableLiveData<ContactListState>()
    val friend: LiveData<ContactListState> = mutableFriend

    private val mutableSearchState = MutableLiveData<LoadingState>()
    val searchState: LiveData<LoadingState> = mutableSearchState

    private val mutableSuggestions = MutableLiveData<Any?>()
    val suggestions: LiveData<Any?> = mutableSuggestions

    private var selectedFriend: ContactListState? = null
    fun getSelectedFriend(): ContactListState? = selectedFriend

    fun setSelectedFriend(selected: ContactListState?) {
        selectedFriend = selected
    }

    private val mutableContacts = MutableLiveData<Any?>()
    private val contacts: LiveData<Any?> = mutableContacts


    fun isLocalizationAvailable(): Boolean =
        localizationUseCases.isInPromoCountry()

    fun onQueryChanged(text: String = "") {
        // lastQuery starts as null, so the first call, even with "", always searches.
        if (text == lastQuery) return
        lastQuery = text
        searchContacts(text)
    }


    /**
     * Searches contacts by name. An empty input with a friend already selected
     * publishes that selection again instead of searching; a blank input stores
     * the search result as the selected friend.
     */
    fun searchContacts(inputString: String = "") {
        launch {
            // Cancelling first stops an older search from overwriting mutableFriend with stale
            // results; it also happens on the early-return path.
            searchJob?.cancel()
            if (selectedFriend != null && inputString == "") {
                mutableFriend.value = selectedFriend
                return@launch
            }
            // launchIn(this) makes the collection a child of this launch's scope.
            searchJob = contactsUseCases.searchContacts(inputString).onEach { state ->
                when (state) {
                    is ViewState.Loading -> mutableSearchState.value = state.progressBarState
                    is ViewState.Data -> {
                        // The cast throws ClassCastException if the Data value is not a
                        // ContactListState.
                        val result = state.value as ContactListState
                        mutableFriend.value = result
                        // isBlank also accepts whitespace, so "  " stores a selection, while the
                        // republish check above needs exactly "".
                        if (inputString.isBlank()) setSelectedFriend(result)
                    }
                    is ViewState.UseComponent -> {}
                }
            }.launchIn(this)
        }
    }

    fun getSearchText(): String? = searchText

    /**
     * Because of cancel-then-start in onSearchTextChanged, onFinish runs 450 ms after the last
     * keystroke: keys at 0, 200 and 400 ms give one search at 850 ms.
     */
    private val debounceTimer = object : CountDownTimer(DEBOUNCE_DURATION, DEBOUNCE_TICK) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            // A null searchText is searched as "".
            onQueryChanged(searchText ?: "")
        }
    }
    private var searchText: String? = null
    fun onSearchTextChanged(text: String) {
        searchText = text
        debounceTimer.cancel()
        debounceTimer.start()
    }

    fun cancelDebounce(){
        debounceTimer.cancel()
    }

    /** Forgets the typed text and shows the unfiltered list again. */
    fun clearSearch() {
        searchText = null
        // Goes through onQueryChanged, so nothing runs if the last query was already "".
        onQueryChanged("")
    }

    fun showSearchLoading() {
        mutableSearchState.value = LoadingState.Loading
    }

    /**
     * Re-runs the contact search with an empty input each time the contacts
     * load successfully.
     */
    fun observeContacts() {
        launch {
            contactsUseCases.loadAndSyncContacts()
                .onEach { state ->
                    when (state) {
                        is ViewState.Loading -> {
                        }

                        is ViewState.Data -> {
                            // Calls searchContacts directly, bypassing the lastQuery check, so it
                            // runs even when the query has not changed.
                            searchContacts()
                        }

                        is ViewState.UseComponent -> {}
                    }
                }.launchIn(this)
        }
    }

    fun observeShareOptions() {
        launch {
            shareOptionsUseCases.getShareTargets()
                .onEach { state ->
                    when (state) {
                        is ViewState.Loading -> {
                            // Progress states from the share-target flow go to mutableContacts,
                            // while data goes to suggestions.
                            mutableContacts.value = state.progressBarState
                        }

                        is ViewState.Data -> {
                            mutableSuggestions.value = state.value
                        }

                        is ViewState.UseComponent -> {}
                    }
                }.launchIn(this)
        }

    }

    companion object {
        private const val DEBOUNCE_DURATION = 450L
        /**
         * A tick interval equal to the duration keeps ticks to a minimum; onTick does nothing
         * anyway.
         */
        private const val DEBOUNCE_TICK = DEBOUNCE_DURATION
    }
}
