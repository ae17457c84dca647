/*
 * Keeps a local record of which notes have been read and tells the server when the current
 * timeline friend's notes are read. Read ids live in shared preferences as a string set plus a
 * comma-joined, newest-first copy of the same ids. markNotesRead writes both, isNoteRead reads the
 * set, and syncReadStatus rewrites the set only. observeReadNote keeps its timer and last id
 * across calls, so repeated reads are throttled.
 */
package app.notes

import android.content.SharedPreferences
import api.remote.ApiRepository
import app.base2.BaseErrorHandler
import app.comments.model.ViewState
import app.model.InboxRecentsAdapterItem
import app.prefs.UserPreferences
import app.ui.util.PressTimeTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retry
import me.valnerix.noteit.data.model.ReadNoteRequestDTO
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.presentation.util.billing.RetryException

class NoteReadTracker(
    private val preferences: UserPreferences,
    private val functionRepository: ApiRepository,
    private val prefs: SharedPreferences,
) : BaseErrorHandler() {

    private var isSyncing = false
    /**
     * Together with lastReadNoteId, this throttles observeReadNote, and both persist between calls
     * on the same instance.
     */
    private val readTimer = PressTimeTracker()
    private var lastReadNoteId: String? = null

    // Sublist of the list from the given item (includes that item)
    fun <T> sublistFrom(
        list: List<T>,
        startNote: T
    ): List<T> {
        // Example: from b, the list [a, b, c] gives [b, c], and a start item not in the list gives
        // an empty list.
        val startIndex = list.indexOfFirst { it == startNote }
        return if (startIndex == -1 || startIndex >= list.size)
            emptyList()
        else
            list.subList(startIndex, list.size)
    }

    fun isNoteRead(noteId: String): Boolean {
        val readNoteIds = prefs.getStringSet("preferences.IS_NOTE_READ", emptySet())?.toMutableList() ?: mutableListOf()
        return readNoteIds.contains(noteId)
    }

    // Mark the clicked note as read in the local store
    fun markNotesRead(
        noteId: String,
        list: List<InboxRecentsAdapterItem>
    ) {
        // The string set keeps no order, so the newest-first order is kept beside it.
        val existingReadFriendIds = prefs.getString("preferences.IS_NOTE_READ_ORDER", null)?.split(",")?.filter { it.isNotEmpty() }?.toMutableList()
            ?: prefs.getStringSet("preferences.IS_NOTE_READ", emptySet())?.toMutableList() ?: mutableListOf()
        // Clicking a note also marks every later note in the list from the same friend. If the id
        // is not in a non-empty list, the lookup gives null and nothing is marked.
        val noteIdsToMarkAsRead = if (list.isEmpty()) {
            listOf(noteId)
        } else {
            val noteClicked = list.firstOrNull { it.id == noteId }
            sublistFrom(list, noteClicked)
                .filter { it != null && it.friendFirebaseId == noteClicked?.friendFirebaseId }
                .mapNotNull { it?.id }
        }
        noteIdsToMarkAsRead.forEach { id ->
            if (!existingReadFriendIds.contains(id)) {
                // New ids go to the front and the oldest is dropped past 30, so with 30 stored,
                // one more id evicts the last. Later notes in the list end up nearest the front.
                existingReadFriendIds.add(0, id)
                if (existingReadFriendIds.size > 30) {
                    existingReadFriendIds.removeLast()
                }
            }
        }
        prefs.edit().putStringSet(
            "preferences.IS_NOTE_READ",
            existingReadFriendIds.toSet()
        ).putString("preferences.IS_NOTE_READ_ORDER", existingReadFriendIds.joinToString(",")).apply()
    }

    // Mark the note as read on the server
    fun observeReadNote(): Flow<ViewState> = createTimeoutFlow()
        .setErrorHandler { error -> logger.logException(error) }
        .build {
            val noteId = preferences.currentTimelineFriendId ?: return@build

            // The same id within 5000 ms is skipped: sent at 0 s, skipped at 3 s, sent again at 6
            // s. The timer resets before the request, so a failed request still blocks another for
            // that window.
            val millisSinceLast = readTimer.elapsedTime()
            // If we just marked a note read don't continuously send requests
            if (
                millisSinceLast != null &&
                lastReadNoteId == noteId &&
                millisSinceLast < 5000
            ) {
                return@build
            }
            readTimer.reset()
            lastReadNoteId = noteId
            functionRepository.readNote(
                ReadNoteRequestDTO(
                    partnerId = noteId,
                )
            )
            emit(ViewState.Data(Unit))
        }

    // Sync the read status with notes stored in the local database
    fun syncReadStatus(
        drawings: List<Drawing>,
        recentNotes: List<InboxRecentsAdapterItem>
    ): Flow<ViewState> =
        createTimeoutFlow()
            .build {
                // Keeps stored ids that are still among others' recent notes and adds drawing ids
                // found there. Recents {a, b}, stored {a, x} and drawings {b, c} give {a, b}. The
                // order key is left unchanged.
                val noteIdsRead = recentNotes.filter { it.isMine.not() }.map { it.id }
                val databaseIds = drawings.map { it.id }
                val firebaseReadNoteIds = databaseIds.filter { it in noteIdsRead }
                val existingReadStatuses = prefs.getStringSet(
                    "preferences.IS_NOTE_READ",
                    emptySet()
                )?.toList() ?: emptyList()
                val filteredExistingReadStatuses =
                    existingReadStatuses.filter { it in noteIdsRead }.toMutableList()
                filteredExistingReadStatuses.addAll(firebaseReadNoteIds.filterNot {
                    filteredExistingReadStatuses.contains(it)
                })
                prefs.edit().putStringSet(
                    "preferences.IS_NOTE_READ",
                    filteredExistingReadStatuses.toSet()
                ).apply()
                emit(ViewState.Data(Unit))
            }
            .retry(3) {
                isSyncing = false
                it is RetryException
            }
            .catch {
                isSyncing = false
            }
}
