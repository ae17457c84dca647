package sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.Event

/** Requests for the notes to be fetched again (the playback screen asks after a new note). */
object NotesRefresher {
    private val requests = MutableLiveData<Event<Unit>>()
    val refreshRequests: LiveData<Event<Unit>> = requests

    fun requestRefresh() = requests.postValue(Event(Unit))
}
