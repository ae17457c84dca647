/*
 * Builds and updates a feed of notes, comments and broken streaks for the friend stored as the
 * current timeline friend in preferences. Server DTOs are mapped into FeedItem entries by
 * mapTimelineItems, and mergeFriendThreads then puts locally held pending notes from threadCache
 * on top. loadTimeline pages with a cursor and first shows that friend's cached first page, stored
 * as JSON in preferences, before the network result; fetchNoPagination prepends only unseen items.
 * threadCache is the shared state: removeDeletedNotes fills and prunes it, while the builders and
 * refreshFriendTimeline read it. Callers pass the current list in and get new lists back through
 * ViewState flows.
 */
package app.notes

import android.util.Log
import api.remote.ApiRepository
import app.base2.BaseErrorHandler
import app.comments.model.LoadingState
import app.comments.model.ViewState
import app.mapper.ThreadsCommentMapper
import app.mapper.ThreadsCommentMapper.TimelineType
import app.model.BaseFeedItem
import app.model.FeedItem
import app.model.FriendData
import app.model.NoPaginationFetchUseCaseResponse
import app.model.NoteEntry
import app.model.NoteWithTags
import app.model.DralaViaType
import app.model.StreakItem
import app.model.StreakStatus
import app.model.TimelineItem
import app.model.TimelineItemSettings
import app.model.TimelineUseCaseResponse
import app.prefs.UserPreferences
import app.widget.SessionManager
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import me.valnerix.noteit.R
import me.valnerix.noteit.data.model.GetConversationRequestDTO
import me.valnerix.noteit.data.model.GetConversationTimelineResponseDTO
import me.valnerix.noteit.data.model.ThreadsComment
import me.valnerix.noteit.data.model.TimelineCacheObject
import me.valnerix.noteit.data.model.TimelineFriendCacheObject
import me.valnerix.noteit.data.model.TimelineItemDTO
import me.valnerix.noteit.domain.model.Drawing
import java.util.Calendar

class TimelineViewModel2(
    private val session: SessionManager,
    private val functionRepository: ApiRepository,
    private val timelineMapper: ThreadsCommentMapper,
    private val preferences: UserPreferences,
    private val profileUseCases: ProfileRepositoryImpl
) : BaseErrorHandler() {

    /**
     * Set after every network fetch in loadTimeline to whether the server returned no next cursor;
     * while true, loadTimeline does nothing unless the caller's list is empty.
     */
    var cursorExhausted = false
    /**
     * Null when no friend is selected, the id is not in the partner map or its name is empty.
     */
    private fun getCurrentFriendName() =
        preferences.currentTimelineFriendId?.let { profileUseCases.getPartnerIdsAndNames()[it] }?.ifEmpty { null }

    /**
     * Builds the user's own note, using the first text input of the drawing as its settings text.
     * With no drawing or no text inputs, it falls back to the sticker string with the poppy color.
     * drawingId is stored as the entry's text, not as its id.
     */
    fun buildNoteItem(id: String, drawingId: String?, drawing: Drawing?): NoteEntry {
        val firstText = drawing?.textInputs?.getOrNull(0)
        val settings = if (firstText != null) {
            TimelineItemSettings.forOwnNote(firstText, R.color.text_dark, 1)
        } else {
            TimelineItemSettings.forOwnNote(
                stringInjector.getString(R.string.post_text_sticker),
                R.color.poppy,
                2
            )
        }

        val senderName = getSenderName(true)
        val friendData = FriendData(isMyself = true, displayName = senderName)

        return NoteEntry(
            id = id,
            text = drawingId,
            drawing = drawing,
            settings = settings,
            friendData = friendData
        )
    }

    /**
     * Builds a note shown as the friend's. With no text inputs, the subtitle is formatted from
     * senderName, or from the partner label when senderName is null. The displayed friend name is
     * always looked up again rather than taken from senderName.
     */
    private fun buildDrawingItem(drawing: Drawing, senderName: String?): NoteEntry {
        val texts = drawing.textInputs
        val settings = if (texts != null && texts.isNotEmpty()) {
            TimelineItemSettings.forFriendNote(texts[0], R.color.text_dark, 1)
        } else {
            val subtitle = senderName ?: stringInjector.getString(R.string.profile_partner)
            TimelineItemSettings.forFriendNote(
                stringInjector.getFormattedString(R.string.single_note_subtitle, subtitle),
                R.color.mustard,
                2
            )
        }
        val friendData = FriendData(isMyself = false, displayName = getCurrentFriendName())
        return NoteEntry(
            id = drawing.id,
            text = null,
            drawing = drawing,
            settings = settings,
            friendData = friendData
        )
    }

    /**
     * Sets comment.isMine as a side effect, even when the comment is then dropped. It returns null
     * and adds nothing when buildCommentItem cannot build a note for it. A null index appends to
     * the end.
     */
    private fun addCommentItem(
        comment: ThreadsComment,
        newList: MutableList<FeedItem>,
        index: Int?,
    ): FeedItem? {
        val isMine = comment.senderFirebaseId == session.userId
        comment.isMine = isMine
        val noteItem = buildCommentItem(comment) ?: return null
        val commentItem = FeedItem.CommentItem(comment, noteItem)
        if (index != null) {
            newList.add(index, commentItem)
        } else {
            newList.add(commentItem)
        }
        return commentItem
    }

    /**
     * isRefresh receives isConversation from mapTimelineItems. A note becomes a DralaViaItem only
     * when threadCache holds an entry with the same id and the page is not a cursor page;
     * otherwise it becomes a plain DrawingItem.
     */
    private fun addNoteItem(
        noteItem: NoteEntry,
        newList: MutableList<FeedItem>,
        isRefresh: Boolean
    ): FeedItem {
        val cachedNote = threadCache.firstOrNull {
            it.id == noteItem.id
        }
        val item =
            if (cachedNote != null && !isRefresh) {
                FeedItem.DralaViaItem(noteItem, cachedNote)
            } else {
                FeedItem.DrawingItem(noteItem)
            }
        newList.add(item)
        return item
    }

    /**
     * Cursor pages are returned untouched, so pending notes are only merged into the first page.
     * The returned list is a copy, and newList itself is not changed.
     */
    private fun mergeFriendThreads(
        newList: MutableList<FeedItem>,
        isConversation: Boolean,
    ): MutableList<FeedItem> {
        if (isConversation) return newList

        val drawingItems =
            newList.filterIsInstance<FeedItem.DrawingItem>()
        val adapterItems =
            drawingItems.map { it.adapterItem }.toMutableList()

        val mergedList = newList.toMutableList()

        // For every cached note tagged with the current friend, any plain drawing with the same
        // drawing id is dropped, and a pending item is pushed to index 0. Because each one goes to
        // the front, cache order [A, B] ends up as B, A at the top.
        threadCache.forEach { note ->
            if (preferences.currentTimelineFriendId in note.tags) {
                val adapterItem = adapterItems.firstOrNull {
                    it.drawing?.id == (note.drawing?.id ?: -1)
                }

                if (adapterItem != null) {
                    drawingItems
                        .firstOrNull { it.adapterItem.id == adapterItem.id }
                        ?.let { mergedList.remove(it) }
                }
                val item = buildNoteItem(note.id, note.id, note.drawing)
                val pendingItem = FeedItem.DralaViaItem(item, note)
                mergedList.add(0, pendingItem)
            }
        }
        return mergedList
    }

    /**
     * Inserts the whole batch at insertIndex only when the list has at least one item; an empty
     * list leaves newList as it is.
     */
    private fun insertPendingItems(
        pendingItems: MutableList<FeedItem.DralaViaItem>,
        newList: MutableList<FeedItem>,
        insertIndex: Int,
    ) {
        val firstPending = pendingItems.firstOrNull()
        if (firstPending is FeedItem.DralaViaItem) {
            newList.addAll(insertIndex, pendingItems)
        }
    }

    private fun addStreakItem(
        streakItem: StreakItem,
        newList: MutableList<FeedItem>,
        isHighLighted: Boolean
    ): FeedItem {
        val streakItem = FeedItem.StreakFeedItem(streakItem, isHighLighted)
        newList.add(streakItem)
        return streakItem
    }

    /**
     * A non-null cursorId marks a later page, so pending notes are not merged and notes are always
     * built as plain drawings. The mapped page is appended after completeList. The response
     * carries the server's next cursor, not the one passed in.
     */
    private fun buildTimelinePage(
        data: GetConversationTimelineResponseDTO,
        cursorId: String?,
        completeList: List<FeedItem>
    ): TimelineUseCaseResponse {
        val isConversation = cursorId != null
        val mapped = mapTimelineItems(data.results, isConversation, completeList)
        val mergedList = mergeFriendThreads(mapped.toMutableList(), isConversation)
        val withPrevious = completeList.toMutableList()
        withPrevious.addAll(mergedList)
        return TimelineUseCaseResponse(data.cursorId, withPrevious)
    }

    /**
     * Keeps one entry per friend. The friend's old entry is removed from cached in place, the new
     * response is added, and the whole object is written back as JSON. When cached is null, a new
     * object holding only this friend is created. Any exception clears the stored cache entirely.
     */
    private fun cacheTimelineResponse(
        friendId: String,
        data: GetConversationTimelineResponseDTO,
        cached: TimelineCacheObject?
    ) {
        try {
            val cacheEntry = cached?.timelineData?.firstOrNull { it.friendId == friendId }
            cacheEntry?.let { cached?.timelineData?.remove(it) }

            val cachedTimeline = cached ?: TimelineCacheObject(mutableListOf())
            cachedTimeline.timelineData.add(
                TimelineFriendCacheObject(
                    friendId = friendId, timelineData = data
                )
            )

            Gson().toJson(cachedTimeline, TimelineCacheObject::class.java)?.let {
                preferences.setTimelineCache(it)
            }
        } catch (e: Exception) {
            Log.d("CURRENT_FRIEND_ID_LOG", "cache timeline response failed: ${e.message}")
            preferences.setTimelineCache(null)
        }
    }

    // Pending items whose note is no longer cached or has finished uploading become regular drawings
    private fun markFinishedItems(
        newList: MutableList<FeedItem>,
        pendingItems: List<FeedItem.DralaViaItem>
    ) {
        // A pending item counts as finished when no threadCache entry has an id equal to its text,
        // or when the matching entry's status is FINISHED.
        val finishedItems = pendingItems
            .mapNotNull { pendingItem ->
                val isInCache = threadCache.map { it.id }.contains(pendingItem.text)
                if (!isInCache || threadCache.firstOrNull { it.id == pendingItem.text }?.status == DralaViaType.FINISHED) {
                    pendingItem
                } else null
            }

        finishedItems.forEach { finishedItem ->
            val index = newList.indexOf(finishedItem)
            val cachedNote = threadCache.firstOrNull { it.id == finishedItem.text }
            val drawing = cachedNote?.drawing
            // The note's old id is copied into text before the id is replaced by the drawing id.
            // When there is no cached drawing with an id, including when the note is gone from the
            // cache, the item is removed instead of converted.
            finishedItem.note.text = finishedItem.note.id
            val drawingId = drawing?.id
            if (drawing != null && drawingId != null) {
                finishedItem.note.id = drawingId
                finishedItem.note.drawing = drawing
                FeedItem.DrawingItem(finishedItem.note).also {
                    newList[index] = it
                }
            } else {
                newList.remove(finishedItem)
            }
        }
    }

    /**
     * Timestamps are in seconds and are scaled to milliseconds. Days are compared by year and day
     * of year in the default time zone, so 0 and 3600 count as the same day in UTC.
     */
    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val cal1 = Calendar.getInstance().apply { timeInMillis = timestamp1 * 1000 }
        val cal2 = Calendar.getInstance().apply { timeInMillis = timestamp2 * 1000 }

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(
            Calendar.DAY_OF_YEAR
        )
    }

    /**
     * Only used when nothing is shown yet but items exist. The first BaseFeedItem wins; otherwise
     * the first streak that carries a streakItem is used. Any other case returns null.
     */
    fun getLoadingState(
        currentList: List<FeedItem>,
        completeList: List<FeedItem>
    ): TimelineItem? {
        return if (currentList.isEmpty() && completeList.isNotEmpty()) {
            completeList.filterIsInstance<BaseFeedItem>().firstOrNull()?.let {
                TimelineItem.DrawingItem(adapterItem = it)
            } ?: completeList.filterIsInstance<FeedItem.StreakFeedItem>().firstOrNull()?.let {
                it.streakItem?.let { item ->
                    TimelineItem.StreakTimelineItem(item)
                }
            }
        } else {
            null
        }
    }

    /**
     * On the first page, the cached page is emitted followed by an Idle loading state, then the
     * network page is emitted. A cursor page only emits the network result.
     */
    fun loadTimeline(
        currentList: List<FeedItem>,
        cursorId: String?,
        count: Int = 20
    ): Flow<ViewState> = flowBuilder().withLoading().onError { logException(it) }.build {
        if (cursorExhausted && currentList.isNotEmpty()) {
            return@build
        }

        // A missing friend id throws, and the exception goes to the flow's onError handler.
        val friendId = preferences.currentTimelineFriendId
            ?: throw NullPointerException("Null friendId when attempting to get conversation at timeline")

        var cached: TimelineCacheObject? = null
        var cachedEntry: TimelineFriendCacheObject? = null
        // The cache is only read for the first page; on cursor pages, cached and cachedEntry stay
        // null.
        if (cursorId == null) {
            cached = preferences.getTimelineCache()
                ?.let { Gson().fromJson(it, TimelineCacheObject::class.java) }
            cachedEntry = cached?.timelineData?.find { it.friendId == friendId }
            if (cachedEntry != null) {
                // cursorId is null here, so the cached page is built the same way as a fresh first
                // page, including pending notes merged on top.
                val loadingResponse = buildTimelinePage(cachedEntry.timelineData, cursorId, currentList)
                emit(ViewState.Data(loadingResponse))
                emit(ViewState.Loading(LoadingState.Idle))
            }
        }

        val data = functionRepository.getConversationTimeline(
            GetConversationRequestDTO(
                friendId,
                176,
                cursorId,
                count,
                null,
                null,
                "TIMELINE",
                true
            )
        )

        cursorExhausted = data.cursorId == null

        // Only first-page responses are cached, overwriting this friend's previous entry.
        val newList = buildTimelinePage(data, cursorId, currentList)

        if (cursorId == null) {
            cacheTimelineResponse(friendId, data, cached)
        }
        if (cursorId == null) {
            // Nothing new compared to the cached first page
            if (newList.items.map { it.id } == cachedEntry?.timelineData?.results?.map { it.id }) {
                return@build
            }
        }

        emit(ViewState.Data(newList))
    }

    /**
     * Rebuilds pending items for the current friend from threadCache without a network call.
     * Pending items tagged for other friends stay in the list untouched.
     */
    fun refreshFriendTimeline(
        currentList: List<FeedItem>,
        cursorId: String?
    ): Flow<ViewState> = flowBuilder().build {
        val newList = currentList.toMutableList()
        val pendingItems =
            newList.filterIsInstance<FeedItem.DralaViaItem>().toMutableList()
        val pendingItemsCopy = pendingItems.toMutableList().filter {
            !it.dralaVia.tags.contains(
                preferences
                    .currentTimelineFriendId
            )
        }
        // After this, pendingItems holds only the current friend's pending items, and only those
        // are checked by markFinishedItems.
        pendingItems.removeAll(pendingItemsCopy)
        markFinishedItems(newList, pendingItems)

        // The cache is walked in reverse because new items are added at index 0, so the top of the
        // list keeps cache order. Existing pending items are replaced in place by id, and new ones
        // are added only while not FINISHED.
        threadCache.reversed().forEach { note ->
            if (note.tags.contains(preferences.currentTimelineFriendId)) {
                val item = buildNoteItem(note.id, note.id, note.drawing)
                val pendingItem = FeedItem.DralaViaItem(item, note)
                val existingIndex = pendingItems.firstOrNull { it.dralaVia.id == item.id }
                if (existingIndex != null) {
                    val position = newList.indexOf(existingIndex)
                    if (position >= 0) newList[position] = pendingItem
                } else if (note.status != DralaViaType.FINISHED) {
                    newList.add(0, pendingItem)
                }
            }
        }
        emit(ViewState.Data(TimelineUseCaseResponse(cursorId, newList)))
    }

    /**
     * Fetches the newest batch, refreshes this friend's cache entry and prepends only items whose
     * ids are not already in currentList. Nothing is emitted when there are no such items.
     */
    fun fetchNoPagination(
        currentList: List<FeedItem>,
        batchSize: Int = 20
    ) : Flow<ViewState> = flowBuilder().onError { logException(it) }.build {
        val friendId = preferences.currentTimelineFriendId
            ?: throw NullPointerException("Null friend id when calling fetchNoPagination")

        val data = functionRepository.getConversationTimeline(
            GetConversationRequestDTO(
                friendId,
                176,
                null,
                batchSize,
                null,
                null,
                "TIMELINE",
                true
            )
        )

        val cached = preferences.getTimelineCache()?.let {
            Gson().fromJson(it, TimelineCacheObject::class.java)
        }
        cacheTimelineResponse(friendId, data, cached)

        val mappedItems = mapTimelineItems(data.results, isConversation = false, currentList = currentList)

        val merged = mergeFriendThreads(mappedItems.toMutableList(), isConversation = false)
        val newItemsToPrepend = merged.filter { item -> item.id !in currentList.map { it.id } }

        if (newItemsToPrepend.isEmpty()) {
            return@build
        }

        val pendingItems = currentList
            .filterIsInstance<FeedItem.DralaViaItem>()
            .toMutableList()

        // Pending items are taken out before the new items are prepended, then put back at index
        // 0, so they stay above the new items.
        val finalList = currentList.toMutableList().apply {
            removeAll(pendingItems)
            addAll(0, newItemsToPrepend)
        }
        insertPendingItems(pendingItems, finalList, 0)

        // Reports the first newly added drawing that was not sent by the user, or null when every
        // new drawing is the user's own.
        val lastUserId = newItemsToPrepend.filterIsInstance<FeedItem.DrawingItem>().firstOrNull {
            !it.adapterItem.friendData.isMyself
        }
        val response = NoPaginationFetchUseCaseResponse(finalList, lastUserId)
        emit(ViewState.Data(response))
    }

    /**
     * Types other than note, comment and streak are skipped. Streaks are only added when their
     * status is BROKEN.
     */
    private fun mapTimelineItems(
        data: List<TimelineItemDTO>,
        isConversation: Boolean,
        currentList: List<FeedItem>,
    ): List<FeedItem> {
        val mapped = mutableListOf<FeedItem>()
        val currentUserId = session.userId

        // Takes the id of the first STREAK entry whatever its status. If that entry is not broken,
        // no streak in this batch is highlighted.
        val latestStreakId = data.firstOrNull { it.type == TimelineType.STREAK.string }?.id

        data.forEach {
            when (it.type) {
                TimelineType.NOTE.string -> {
                    val drawing = timelineMapper.toDrawing(it)
                    val noteItem =
                        if (drawing.partnerId == currentUserId) {
                            buildDrawingItem(
                                drawing,
                                getCurrentFriendName()
                            )
                        } else {
                            buildNoteItem(drawing.id, drawing.url, drawing)
                        }
                    addNoteItem(noteItem, mapped, isConversation)
                }

                TimelineType.COMMENT.string -> {
                    val isMine = it.senderFirebaseId == session.userId
                    addCommentItem(
                        comment = timelineMapper.toTimelineComment(it, getSenderName(isMyself = isMine)),
                        newList = mapped,
                        index = null
                    )
                }

                TimelineType.STREAK.string -> {
                    if (it.status == StreakStatus.BROKEN.label) {
                        val streak = timelineMapper.toTimelineStreak(it)
                        // Highlight only the latest streak, and only if none is highlighted yet
                        val isHero =
                            currentList.filterIsInstance<FeedItem.StreakFeedItem>()
                                .any { feedItem ->
                                    feedItem.isHighlighted
                                } == false && latestStreakId == it.id
                        addStreakItem(
                            streakItem = streak,
                            newList = mapped,
                            isHighLighted = isHero
                        )
                    }
                }
            }
        }
        return mapped
    }

    /**
     * For the user, this is the "you" string; otherwise it is the current friend's name. A null or
     * blank result falls back to the default sender string.
     */
    fun getSenderName(isMyself: Boolean): String {
        val senderName = if (isMyself) stringInjector.getString(R.string.profile_you) else getCurrentFriendName()
        return senderName?.takeIf { it.isNotBlank() } ?: stringInjector.getString(R.string.comment_default_sender)
    }

    /**
     * Returns null when the sender id, the attached note, its id or its image is missing. The
     * note's settings use empty text, and whether they are own or friend settings depends on the
     * sender.
     */
    fun buildCommentItem(comment: ThreadsComment): NoteEntry? {
        val isMyself = comment.senderFirebaseId == session.userId

        return if (comment.senderFirebaseId != null) {
            comment.note?.let {
                val noteId = it.id
                if (noteId != null) {
                    val drawingWrapper = Drawing(
                        id = noteId,
                        partnerId = comment.senderFirebaseId ?: return null,
                        url = it.image ?: return null,
                        isRead = true
                    )

                    val senderName = getSenderName(isMyself)
                    val settings = if (isMyself) {
                        TimelineItemSettings.forOwnNote("", R.color.text_dark, 1)
                    } else {
                        TimelineItemSettings.forFriendNote("", R.color.text_dark, 1)
                    }

                    NoteEntry(
                        id = noteId,
                        text = null,
                        drawing = drawingWrapper,
                        settings = settings,
                        friendData = FriendData(isMyself = isMyself, displayName = senderName)
                    )
                } else {
                    null
                }
            }
        } else {
            null
        }
    }

    /**
     * Only items with a createdAt2 value count. If the item at currentFeedItemIndex has none,
     * indexOf gives -1 and the first dated item is returned. An index outside the list throws.
     */
    fun findNextCommentItem(list: List<FeedItem>, currentFeedItemIndex: Int): FeedItem? {
        val currentFeedElement = list[currentFeedItemIndex]
        val commentItems = list
            .filter {
                it.createdAt2 != null
            }

        val nextElementIndex = commentItems.indexOf(currentFeedElement) + 1
        return commentItems.getOrNull(nextElementIndex)
    }

    /**
     * Holds the pending notes the feed reads. It starts empty and is only changed by
     * removeDeletedNotes.
     */
    private val threadCache = mutableListOf<NoteWithTags>()

    fun addNewComment(
        comment: ThreadsComment,
        currentList: List<FeedItem>,
        onNewItem: (FeedItem.CommentItem?) -> Unit
    ): List<FeedItem> {
        val newList = currentList.toMutableList()
        // The new comment goes at the index equal to the number of pending items, which places it
        // directly below them when they are at the top. onNewItem is only called when the comment
        // was actually added.
        val pendingItemsCount = currentList.filterIsInstance<FeedItem.DralaViaItem>().size
        buildCommentItem(comment)?.let {
            val commentItem = addCommentItem(comment, newList, pendingItemsCount)
            if (commentItem != null) {
                onNewItem(commentItem as? FeedItem.CommentItem)
            }
        }
        return newList
    }

    /**
     * Items without createdAt2 are skipped. The last dated item gets true, and any other item gets
     * true only when the next dated item has a date on a different day.
     */
    fun updateDateHeaders(completeList: List<FeedItem>) =
        completeList.forEachIndexed { index, feedItem ->
            val createdAt = feedItem.createdAt2 ?: return@forEachIndexed
            val nextItem = findNextCommentItem(completeList, index)
            if (nextItem == null) {
                feedItem.setRead2(true)
                return@forEachIndexed
            }
            val nextItemCreated = nextItem.createdAt2
            val sameDay = nextItemCreated == null || isSameDay(createdAt.seconds, nextItemCreated.seconds)
            feedItem.setRead2(!sameDay)
        }

    /**
     * Each incoming note replaces the cached note with the same id at the same position, or is
     * appended when none matches. Cached notes not equal to an entry in list are then removed, and
     * onNoteDeleted runs once if any were.
     */
    fun removeDeletedNotes(
        list: List<NoteWithTags>,
        onNoteDeleted: () -> Unit
    ) {
        list.forEach { note ->
            val indexOfCachedItem = threadCache.firstOrNull { it.id == note.id }
            val index = threadCache.indexOf(indexOfCachedItem)
            if (indexOfCachedItem != null) {
                threadCache.remove(indexOfCachedItem)
                threadCache.add(index, note)
            } else {
                threadCache.add(note)
            }
        }
        val deletedNotes = threadCache.filter { it !in list }
        threadCache.removeAll(deletedNotes)
        if (deletedNotes.isNotEmpty())
            onNoteDeleted()
    }
}
