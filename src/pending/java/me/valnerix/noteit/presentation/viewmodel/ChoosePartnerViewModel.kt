/*
 * Backs a partner-picking screen. Contact batches from the syncer's callback turn into suggestion
 * flows whose ViewState values fill suggestions. Text reaches query through setQuery, which drops
 * repeats. When the 450 ms CountDownTimer finishes, it sends currentText into setQuery. The other
 * LiveData expose load state, error, pending contact and result values to observers.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.comments.model.ViewState
import app.core.Event
import app.data.model.Base64Alphabet
import app.notes.ContactSuggestionsRepository
import app.notes.ContactsSyncer
import app.notes.PartnerLinkRepository
import app.widget.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class ChoosePartnerViewModel @Inject constructor(
    private val partnerSuggestionUseCases: ContactsSyncer,
    private val contactsUseCases: ContactSuggestionsRepository,
    private val linkUseCases: PartnerLinkRepository,
    private val session: SessionManager
) : BaseViewModel() {
    /**
     * The last text that setQuery published. It starts as null, so the first call always
     * publishes.
     */
    private var lastText: String? = null
    private val _suggestions = MutableLiveData<ViewState<List<ContactModel>?>>()
    val suggestions: LiveData<ViewState<List<ContactModel>?>> = _suggestions

    private val _loadState = MutableLiveData<Base64Alphabet>(Base64Alphabet.LOADING)
    val loadState: LiveData<Base64Alphabet> = _loadState

    private val _error = MutableLiveData<Event<String>>()
    val error: LiveData<Event<String>> = _error

    private val _pending = MutableLiveData< Event<ContactModel>>()
    val pending: LiveData<Event<ContactModel>> = _pending

    private val _result = MutableLiveData<Event<Base64Alphabet>>()
    val result: LiveData<Event<Base64Alphabet>> = _result

    private val _query = MutableLiveData<Event<String>>()
    val query: LiveData<Event<String>> = _query
    /**
     * onTick does nothing; only onFinish acts, once, 450 ms after the timer starts. A null
     * currentText is sent as empty text.
     */
    private val timer = object : CountDownTimer(450, 450) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() { setQuery(currentText.orEmpty()) }
    }
    init {
        // Each contact batch the syncer delivers starts a separate coroutine that collects the
        // suggestion flow into suggestions. A null flow means that batch is skipped.
        partnerSuggestionUseCases.setCallback{contacts ->
            launch {
                // Every emission overwrites suggestions, so with several batches in flight,
                // observers see the latest emission from any of them.
                contactsUseCases.suggestPartners(contacts)?.collect { _suggestions.value = it }
            }
        }
    }
    var currentText: String? = null
        private set

    // Publishes the text only when it differs from the last one published.
    fun setQuery(text: String) {
        // Only the immediately previous text is compared: "ab", "ab", "a", "ab" publishes "ab",
        // "a", "ab".
        if (text == lastText) return
        lastText = text
        _query.value = Event(text)
    }
}
