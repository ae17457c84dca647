package me.valnerix.noteit.presentation.viewmodel

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.ScopedViewModel
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.analytics.CrashLogger as ErrorReporter
import app.analytics.ErrorCategory as ErrorType
import me.valnerix.noteit.data.model.ThreadsComment
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.util.runDelayed
import model.Badge
import model.DrawingEntry
import model.Note
import model.NotificationItem
import model.SelectableItem
import app.model.ImageType as SharePlatform
import app.model.SpinnerState as ShareScope
import app.model.ScorestreakData as StreakData
import app.model.StreakStatus
import app.model.FeedItem as TimelineItem
import app.model.DralaViaType as UploadStatus
import player.PlayerState
import app.prefs.FeatureFlags
import app.prefs.UserPreferences as Preferences
import app.data.model.ScheduleState as CountdownState
import state.NoteStatus
import state.ShareBanner
import state.TimelineFilter
import storage.CacheFiles
import app.notes.CommentSender as CreateCommentUseCases
import app.notes.DeleteNoteUseCase as DeleteNoteUseCases
import app.notes.DrawingBitmapRenderer as EditImageUseCases
import app.notes.VideoExporter as EditVideoUseCases
import app.notes.VideoDownloader as GetResourceFileUseCases
import app.notes.TimelineViewModel2 as PaginatedTimelineUseCases
import app.notes.NoteReadTracker as ReadNoteUseCase
import app.notes.StreakCountdownController as StreakCountdownUseCase
import app.widget.WidgetUpdateController as WidgetDataProvider
import java.io.File
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class TimelineViewModel @Inject constructor(
    private val paginatedTimelineUseCases: PaginatedTimelineUseCases,
    private val getResourceFileUseCases: GetResourceFileUseCases,
    private val readNoteUseCase: ReadNoteUseCase,
    private val createCommentUseCases: CreateCommentUseCases,
    private val editVideoUseCases: EditVideoUseCases,
    private val editImageUseCases: EditImageUseCases,
    private val streakCountdownUseCase: StreakCountdownUseCase,
    private val widgetDataProvider: WidgetDataProvider,
    private val featureFlags: FeatureFlags,
    private val cacheDir: File,
    private val preferences: Preferences,
    private val deleteNoteUseCases: DeleteNoteUseCases,
): ScopedViewModel() {

    private var isEndReached = false
    private var isLoadingNext = false
    private var isRefreshing = false
    private var selectedPosition = 0
    private var currentDrawing: Drawing? = null
    private var isSelectable = false
    private var lastLoadedDrawing: Drawing? = null
    private var pendingDrawing: Drawing? = null
    private var isPendingSelection = false
    private var isCancelled = false
    private var nextCursor: String? = null
    private var isRefreshMarked = false
    private var selectedComment: TimelineItem.DrawingItem? = null
    private var selectedItemId: String? = null
    private var lastDrawingId: String? = null
    private var selectedItemIndex: Int? = null
    private var selectedIndex: Int? = null
    private var notes: List<Note>? = null
    private var pendingScroll: SelectableItem? = null
    private var pendingFocusId: String? = null
    private var shareNoteId: String? = null
    private var isSendingComment = false
    private var isInitialized = true
    var selectedStatus: TimelineFilter = TimelineFilter.initial()
    val videoOutputDir: File = File(CacheFiles.editedVideoPath(cacheDir))
    private val timelineItemsLiveData = MutableLiveData<List<TimelineItem>?>()
    val timelineItems: LiveData<List<TimelineItem>?> = timelineItemsLiveData
    private val emptyStateLiveData = MutableLiveData<Event<Boolean>>()
    val emptyState: LiveData<Event<Boolean>> = emptyStateLiveData
    private val commentSentLiveData = MutableLiveData<Event<String?>>()
    val commentSent: LiveData<Event<String?>> = commentSentLiveData
    private val focusItemLiveData = MutableLiveData<Event<String>>()
    val focusItem: LiveData<Event<String>> = focusItemLiveData
    private val scrollToItemLiveData = MutableLiveData<Event<String>>()
    val scrollToItem: LiveData<Event<String>> = scrollToItemLiveData
    private val commentErrorLiveData = MutableLiveData<Event<Throwable>>()
    val commentError: LiveData<Event<Throwable>> = commentErrorLiveData
    private val restorePositionLiveData = MutableLiveData<Event<Int>>()
    val restorePosition: LiveData<Event<Int>> = restorePositionLiveData
    private val selectedItemLiveData = MutableLiveData<SelectableItem?>()
    val selectedItemState: LiveData<SelectableItem?> = selectedItemLiveData
    private val shareBannerLiveData = MutableLiveData<ShareBanner>()
    val shareBanner: LiveData<ShareBanner> = shareBannerLiveData
    private val shareBannerEventLiveData = MutableLiveData<Event<ShareBanner>>()
    val shareBannerEvent: LiveData<Event<ShareBanner>> = shareBannerEventLiveData
    private val videoLoadedLiveData = MutableLiveData<Event<Pair<File, Boolean>>>()
    val videoLoaded: LiveData<Event<Pair<File, Boolean>>> = videoLoadedLiveData
    private val scrollIndexLiveData = MutableLiveData<Event<Unit>>()
    val scrollIndex: LiveData<Event<Unit>> = scrollIndexLiveData
    private val shareBannerStateLiveData = MutableLiveData<Event<NoteStatus>>()
    val shareBannerState: LiveData<Event<NoteStatus>> = shareBannerStateLiveData
    private val commentCountLiveData = MutableLiveData<Int>()
    val commentCount: LiveData<Int> = commentCountLiveData
    private val notesUpdatedLiveData = MutableLiveData<Event<Unit>>()
    val notesUpdated: LiveData<Event<Unit>> = notesUpdatedLiveData
    private val shareCompletedLiveData = MutableLiveData<Event<Unit>>()
    val shareCompleted: LiveData<Event<Unit>> = shareCompletedLiveData
    private val noteDeletedLiveData = MutableLiveData<Event<Unit>>()
    val noteDeleted: LiveData<Event<Unit>> = noteDeletedLiveData
    private val videoEditLoadingLiveData = MutableLiveData<Event<Boolean>>()
    val videoEditLoading: LiveData<Event<Boolean>> = videoEditLoadingLiveData
    private val imageExportedLiveData = MutableLiveData<Event<Pair<File, SharePlatform>>>()
    val imageExported: LiveData<Event<Pair<File, SharePlatform>>> = imageExportedLiveData
    private val streakBrokenLiveData = MutableLiveData<Event<Unit>>()
    val streakBroken: LiveData<Event<Unit>> = streakBrokenLiveData
    private val noteOpenedLiveData = MutableLiveData<Event<String>>()
    val noteOpened: LiveData<Event<String>> = noteOpenedLiveData
    private val videoExportedLiveData = MutableLiveData<Event<File>>()
    val videoExported: LiveData<Event<File>> = videoExportedLiveData
    private val playerStateLiveData = MutableLiveData<Event<PlayerState>>()
    val playerState: LiveData<Event<PlayerState>> = playerStateLiveData
    private val scrollToPositionLiveData = MutableLiveData<Event<Int>>()
    val scrollToPosition: LiveData<Event<Int>> = scrollToPositionLiveData
    private val readNotesLiveData = MutableLiveData<Event<List<Note>>>()
    val readNotes: LiveData<Event<List<Note>>> = readNotesLiveData
    private val streakCountdownLiveData = MutableLiveData<CountdownState>()
    val streakCountdown: LiveData<CountdownState> = streakCountdownLiveData
    private val shareVideoLiveData = MutableLiveData<Event<File>>()
    val shareVideo: LiveData<Event<File>> = shareVideoLiveData
    private val newerLoadedLiveData = MutableLiveData<Event<Unit>>()
    val newerLoaded: LiveData<Event<Unit>> = newerLoadedLiveData
    private val lastNoteIdLiveData = MutableLiveData<String>()
    val lastNoteId: LiveData<String> = lastNoteIdLiveData
    private val olderLoadedLiveData = MutableLiveData<Event<Unit>>()
    val olderLoaded: LiveData<Event<Unit>> = olderLoadedLiveData
    private val refreshedLiveData = MutableLiveData<Event<Unit>>()
    val refreshed: LiveData<Event<Unit>> = refreshedLiveData
    private val loadErrorLiveData = MutableLiveData<Event<Throwable>>()
    val loadError: LiveData<Event<Throwable>> = loadErrorLiveData
    private val shareErrorLiveData = MutableLiveData<Event<Throwable>>()
    val shareError: LiveData<Event<Throwable>> = shareErrorLiveData
    private val videoEditErrorLiveData = MutableLiveData<Event<Throwable>>()
    val videoEditError: LiveData<Event<Throwable>> = videoEditErrorLiveData

    // Lets the selection settle before the selected drawing's video is loaded
    private val countDownTimer = object : CountDownTimer(200L, 200L) {
        override fun onTick(millisUntilFinished: Long) {}

        // Clears the cancel flag set by onDrawingSelected before loading, so a drawing queued
        // behind a running load is started when that load ends.
        override fun onFinish() {
            setLoadingStopped(false)
            checkPendingSelection()
        }
    }

    /**
     * A failed upload reports FAILURE whatever its progress. FINISHED is checked before
     * isProcessing, and a null isProcessing counts as still sending.
     */
    private fun uploadStatusOf(selectedItem: TimelineItem.DralaViaItem): NoteStatus {
        return if (!selectedItem.isFailed) {
            if (selectedItem.progress.status == UploadStatus.FINISHED) {
                NoteStatus.NONE
            } else if (selectedItem.progress.isProcessing == true) {
                NoteStatus.PROCESSING
            } else {
                NoteStatus.SENDING_IMAGE
            }
        } else {
            NoteStatus.FAILURE
        }
    }

    /**
     * The valentines branch returns early. It skips cacheItems, the previous-item scroll and the
     * empty-state event, and sends a pending focus at once instead of after 100 ms. Once a
     * ValentinesItem is in the list, later calls take the normal path.
     */
    private fun setItems(list: List<TimelineItem>, updatePreviousItem: Boolean = false) {
        // With the flag on, a valentines card built from the first drawing goes on top
        if (featureFlags.isValentinesEnabled() && list.none { it is TimelineItem.NoteFeedItem }) {
            val items = list.toMutableList()
            val entry = list.filterIsInstance<TimelineItem.DrawingItem>().firstOrNull()?.entry
            if (entry != null) {
                // Gets a fresh random id each time the card is built.
                val valentinesEntry = DrawingEntry(
                    UUID.randomUUID().toString(),
                    entry.title,
                    entry.drawing,
                    entry.metadata,
                    Badge(true, paginatedTimelineUseCases.badge(true)),
                )
                items.add(0, TimelineItem.NoteFeedItem(valentinesEntry))
                val viewTypes = items.map { it.viewType }
                // The JSON only feeds the debug log; a serialization failure logs "null" and does
                // not stop the update.
                val json = try {
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        .adapter(List::class.java)
                        .toJson(viewTypes)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                Log.d("TIMELINE_ITEMS", "valentines: $json")
                timelineItemsLiveData.value = items
                pendingFocusId?.let {
                    focusItemLiveData.value = Event(it)
                    pendingFocusId = null
                }
                return
            }
        }
        val items = list.toMutableList()
        paginatedTimelineUseCases.cacheItems(items)
        val viewTypes = items.map { it.viewType }
        val json = try {
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(List::class.java)
                .toJson(viewTypes)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        Log.d("TIMELINE_ITEMS", "setItems method: $json")
        timelineItemsLiveData.value = items
        if (updatePreviousItem) {
            paginatedTimelineUseCases.findPreviousItem(items, 0)?.let { previousItem ->
                scrollToPositionLiveData.value = Event(items.indexOf(previousItem))
            }
        }
        emptyStateLiveData.value = Event(list.isEmpty())
        // The pending id is cleared only when the delayed block runs, so another setItems within
        // those 100 ms emits the same focus again.
        pendingFocusId?.let { id ->
            runDelayed(100L) {
                focusItemLiveData.value = Event(id)
                pendingFocusId = null
            }
        }
    }

    /**
     * Only one video load runs at a time. A drawing selected meanwhile is parked in
     * pendingDrawing, each newer one replacing the last, and resetSelectedItem starts it when the
     * running load ends.
     */
    private fun checkPendingSelection() {
        val drawing = currentDrawing ?: return
        if (isPendingSelection) {
            pendingDrawing = drawing
            return
        }

        if (!drawing.videoUrl.isNullOrBlank()) {
            isPendingSelection = true
            // Both the failure and the success path call resetSelectedItem; without that,
            // isPendingSelection would stay true and block every later video load.
            launch {
                getResourceFileUseCases.videoFileFlow(drawing)
                    .catch { resetSelectedItem() }
                    .onEach { file ->
                        onVideoLoaded(file, drawing)
                        // Runs after the file is handed on, so a parked drawing starts only once
                        // this one has been delivered.
                        resetSelectedItem()
                    }
                    .launchIn(this)
            }
        } else {
            scrollIndexLiveData.value = Event(Unit)
        }
    }

    /**
     * Upload items match the selected id directly. Drawing items match their drawing id against
     * the selected post's entry id. With no match the selection is left as it is.
     */
    private fun restoreSelection() {
        val selected = getSelectedItem()
        val post = selected as? SelectableItem.Post
        val list = currentListValue()
        if (selected != null) {
            val item = list?.find { it is TimelineItem.DralaViaItem && it.entry.id == selected.id }
                ?: list?.find {
                    // A drawing without an id never matches
                    it is TimelineItem.DrawingItem && (it.entry.drawing?.id ?: -1) == post?.entry?.id
                }
            if (item != null) {
                list?.indexOf(item)?.let { selectPosition(it) }
            }
        }
    }

    /**
     * isCancelled means a newer selection is waiting on the timer, so the parked drawing is
     * dropped instead of loaded; either way pendingDrawing ends up null.
     */
    private fun resetSelectedItem() {
        isPendingSelection = false
        pendingDrawing?.let { drawing ->
            if (!isCancelled) {
                currentDrawing = drawing
                // Makes the next videoLoaded event for this drawing carry restart = true;
                // onVideoLoaded clears the flag after one use.
                findDrawingItem(drawing)?.entry?.restartVideo = true
                checkPendingSelection()
            }
            pendingDrawing = null
        }
    }

    private fun findDrawingItem(drawing: Drawing?): TimelineItem.DrawingItem? {
        return timelineItems.value?.filterIsInstance<TimelineItem.DrawingItem>()
            ?.find { it.entry.id == drawing?.id }
    }

    /**
     * Asks for a scroll only when the target differs from the current selection. The 100 ms delay
     * lets the setItems that follows in loadDrawings publish the list first.
     */
    private fun findDrawingToScroll(
        currentList: List<TimelineItem>,
        completeList: List<TimelineItem>,
    ): SelectableItem? {
        val drawingToScroll = paginatedTimelineUseCases.findDrawingToScroll(currentList, completeList)
        if (drawingToScroll != null && drawingToScroll != getSelectedItem()) {
            runDelayed(100L) {
                scrollToItem(drawingToScroll.id)
            }
        }
        return drawingToScroll
    }

    private fun currentListValue(): List<TimelineItem>? {
        return timelineItemsLiveData.value
    }

    /**
     * While another drawing is queued, a result for a drawing other than the current one is stale
     * and dropped. After markRefreshing nothing is delivered until onDrawingSelected lifts it.
     */
    private fun onVideoLoaded(response: File, drawing: Drawing) {
        if (pendingDrawing != null && drawing.id != currentDrawing?.id) {
            return
        }
        if (!isRefreshMarked) {
            lastLoadedDrawing = drawing
            val item = findDrawingItem(drawing)
            val restartVideo = item?.entry?.restartVideo ?: false
            Firebase.crashlytics.log("last video loaded drawing id: ${drawing.id}")
            videoLoadedLiveData.value = Event(Pair(response, restartVideo))
            item?.entry?.restartVideo = false
        }
    }

    fun getSelectedComment(): TimelineItem.DrawingItem? {
        return selectedComment
    }

    fun observeReadNotes() {
        launch {
            readNoteUseCase.readNotes()
                .onEach { readNotesLiveData.value = Event(it) }
                .launchIn(this)
        }
    }

    /**
     * The order matters. The scroll target is computed against the list still shown before it is
     * replaced, and the selection is restored against the new list.
     */
    fun loadDrawings(drawings: List<Drawing>, recentNotes: List<Note>?) {
        launch {
            val currentList = currentListValue() ?: emptyList()
            val items = paginatedTimelineUseCases.createItems(drawings, recentNotes)
            findDrawingToScroll(currentList, items)
            setItems(items)
            restoreSelection()
        }
    }

    fun getPendingFocusId(): String? {
        return pendingFocusId
    }

    /**
     * Reassigns the same value so observers are notified again.
     */
    fun refreshSelectedItem() {
        selectedItemLiveData.value?.let {
            selectedItemLiveData.value = it
        }
    }

    fun clearShareNote() {
        shareNoteId = null
    }

    /**
     * Replays the current banner as a one-shot event; with no banner yet nothing happens.
     */
    fun resendShareBanner() {
        shareBannerLiveData.value?.let { banner ->
            Log.d("SHARE_BANNER_LOG", "reset")
            shareBannerEventLiveData.value = Event(banner)
        }
    }

    fun setInitialized() {
        isInitialized = true
    }

    fun scheduleFocus(id: String) {
        pendingFocusId = id
    }

    fun focusItem(id: String) {
        focusItemLiveData.value = Event(id)
    }

    /**
     * selectedPosition is stored even when the list is empty or the index is out of range. An
     * out-of-range index is reported and leaves selectedItemIndex unchanged. Uploads take their
     * banner state from their upload status; other kinds reset it to NONE.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        val list = currentListValue()
        if (!list.isNullOrEmpty()) {
            val item = try {
                list[position]
            } catch (e: Exception) {
                ErrorReporter.report(e, ErrorType.SELECT_TIMELINE_ITEM_OUT_OF_BOUNDS)
                return
            }
            selectedItemIndex = position
            if ((item as Any) != getSelectedItem()) {
                if (item is TimelineItem.DrawingItem) {
                    setSelectedItem(SelectableItem.Post(item))
                    shareBannerStateLiveData.value = Event(NoteStatus.NONE)
                } else if (item is TimelineItem.CommentItem) {
                    setSelectedItem(SelectableItem.Post(item, item.comment))
                    shareBannerStateLiveData.value = Event(NoteStatus.NONE)
                } else if (item is TimelineItem.DralaViaItem) {
                    setSelectedItem(SelectableItem.Post(item))
                    shareBannerStateLiveData.value = Event(uploadStatusOf(item))
                } else if (item is TimelineItem.StreakFeedItem) {
                    setSelectedItem(SelectableItem.Info(item.key))
                    shareBannerStateLiveData.value = Event(NoteStatus.NONE)
                } else if (item is TimelineItem.NoteFeedItem) {
                    setSelectedItem(SelectableItem.Valentines(item.key))
                    shareBannerStateLiveData.value = Event(NoteStatus.NONE)
                }
            }
        }
    }

    fun setSelectedDrawing(drawing: Drawing?) {
        lastLoadedDrawing = drawing
    }

    fun setScrollTarget(target: SelectableItem?) {
        pendingScroll = target
    }

    fun setCursor(cursor: String?) {
        nextCursor = cursor
    }

    fun setSelectedComment(item: TimelineItem.DrawingItem?) {
        selectedComment = item
    }

    fun setSelectedPosition(position: Int) {
        selectedIndex = position
    }

    /**
     * An info item gets the latest-info banner only when it is the first InfoItem in the list.
     */
    fun showShareBanner(selectableItem: SelectableItem) {
        selectedItemId = selectableItem.id
        when (selectableItem) {
            is SelectableItem.Post -> showPostShareBanner()
            is SelectableItem.Info -> {
                val firstInfo = timelineItemsLiveData.value
                    ?.filterIsInstance<TimelineItem.StreakFeedItem>()
                    ?.firstOrNull()
                shareBannerLiveData.value = if (firstInfo?.id == selectableItem.id) {
                    ShareBanner.LatestInfo
                } else {
                    ShareBanner.OlderInfo
                }
            }
            is SelectableItem.Valentines -> shareBannerLiveData.value = ShareBanner.Valentines()
        }
    }

    fun showPostShareBanner() {
        shareBannerLiveData.value = ShareBanner.Post
    }

    /**
     * Merges by id. A note already held is replaced in place and keeps its position; a new one is
     * appended. With duplicate ids in the incoming list, the last one wins.
     */
    fun updateNotes(list: List<Note>) {
        val merged = notes?.toMutableList() ?: mutableListOf()
        for (note in list) {
            val existing = merged.find { it.id == note.id }
            if (existing != null) {
                merged[merged.indexOf(existing)] = note
            } else {
                merged.add(note)
            }
        }
        list.find { it.id == lastDrawingId }?.drawing?.id?.let {
            lastDrawingId = it
        }
        notes = merged
    }

    fun setSelectedItem(item: SelectableItem?) {
        selectedItemLiveData.value = item
    }

    /**
     * A null id is saved to preferences but not published, so observers keep the last non-null id.
     */
    fun setLastNoteId(id: String?) {
        preferences.saveLastNoteId(id)
        if (id != null) {
            lastNoteIdLiveData.value = id
        }
    }

    fun setLoadingStopped(stopped: Boolean) {
        isCancelled = stopped
    }

    fun shareImage(drawing: Drawing, sharePlatform: SharePlatform) {
        launch {
            editImageUseCases.exportImage(drawing)
                .onEach { file -> imageExportedLiveData.value = Event(Pair(file, sharePlatform)) }
                .launchIn(this)
        }
    }

    fun getShareNoteId(): String? {
        return shareNoteId
    }

    /**
     * Loading is switched off on both outcomes. collect holds this coroutine until the edit flow
     * completes.
     */
    fun exportVideoForTikTok(rawVideoFile: File, isValentines: Boolean) {
        launch {
            videoEditLoadingLiveData.value = Event(true)
            editVideoUseCases.editVideo(
                rawVideoFile,
                videoOutputDir.path,
                ShareScope.THIS_NOTE,
                SharePlatform.TIKTOK,
            )
                .catch {
                    videoEditLoadingLiveData.value = Event(false)
                    videoEditErrorLiveData.value = Event(it)
                }
                .collect { file ->
                    videoEditLoadingLiveData.value = Event(false)
                    videoExportedLiveData.value = Event(file)
                }
        }
    }

    /**
     * The count changes only when a note matches the selected item's id.
     */
    fun updateCommentCount(list: List<Note>) {
        launch {
            val selected = getSelectedItem()
            list.find { it.id == selected?.id }?.let {
                commentCountLiveData.value = it.commentCount
            }
        }
    }

    fun addComment(dto: ThreadsComment) {
        val list = timelineItemsLiveData.value ?: return
        // Filled by the callback while the new list is built; if it is never filled, no focus
        // follows.
        var newItem: TimelineItem.CommentItem? = null
        setItems(paginatedTimelineUseCases.addComment(dto, list) { newItem = it })
        // Focus the new comment once the list has been updated
        runDelayed(200L) {
            newItem?.comment?.id?.let { focusItem(it) }
        }
    }

    fun getNoteList(): List<Note>? {
        return notes
    }

    fun scrollToItem(id: String) {
        scrollToItemLiveData.value = Event(id)
    }

    fun getSelectedItem(): SelectableItem? {
        return selectedItemState.value
    }

    /**
     * A broken streak stops the countdown and starts none. Each countdown state is set from a
     * coroutine in this view model's scope.
     */
    fun startStreakCountdown(streakData: StreakData) {
        if (streakData.status == StreakStatus.BROKEN) {
            streakCountdownUseCase.stop()
            return
        }
        streakCountdownUseCase.start(streakData) { state ->
            launch { streakCountdownLiveData.value = state }
        }
    }

    /**
     * The progress object is changed in place, so the same item in the previous list sees the
     * change too. setItems then publishes a new list so observers are notified.
     */
    fun markUploadProcessed(item: TimelineItem.DralaViaItem) {
        val list = currentListValue()?.toMutableList() ?: return
        val upload = list.find { it.id == item.id } as? TimelineItem.DralaViaItem ?: return
        upload.progress.isProcessing = false
        val index = list.indexOf(upload)
        if (index == -1) {
            return
        }
        list[index] = upload
        setItems(list)
    }

    fun restoreSavedPosition() {
        selectedIndex?.let {
            restorePositionLiveData.value = Event(it)
        }
    }

    fun getSelectedItemIndex(): Int? {
        return selectedItemIndex
    }

    /**
     * A video takes precedence and is fetched for sharing. An image-only drawing raises the
     * Instagram banner. With neither, nothing is emitted.
     */
    fun prepareShareBanner(note: Note) {
        val videoUrl = note.drawing?.videoUrl
        val imageUrl = note.drawing?.imageUrl
        if (!videoUrl.isNullOrBlank()) {
            launch {
                getResourceFileUseCases.videoFileFlow(note.drawing)
                    .catch { shareErrorLiveData.value = Event(it) }
                    .onEach { file -> shareVideoLiveData.value = Event(file) }
                    .launchIn(this)
            }
        } else if (!imageUrl.isNullOrBlank()) {
            Log.d("SHARE_BANNER_LOG", "instagram")
            shareBannerEventLiveData.value = Event(ShareBanner.Instagram(note.drawing))
        }
    }

    /**
     * Re-emits the current selection to observers; with no selection nothing happens.
     */
    fun reselectCurrentItem() {
        getSelectedItem()?.let {
            setSelectedItem(it)
        }
    }

    fun applyNotes(list: List<Note>) {
        launch {
            paginatedTimelineUseCases.applyNotes(list) {
                notesUpdatedLiveData.value = Event(Unit)
            }
        }
    }

    /**
     * With no list yet, the pending id is kept so setItems can focus it later.
     */
    fun scrollToPendingItem() {
        val list = currentListValue()
        val id = pendingFocusId ?: return
        if (!list.isNullOrEmpty()) {
            runDelayed(100L) {
                scrollToItemLiveData.value = Event(id)
                pendingFocusId = null
            }
        }
    }

    /**
     * With the cursor reset, the next loadNext without an explicit cursor starts from a null
     * cursor.
     */
    fun clearItems() {
        nextCursor = null
        Log.d("TIMELINE_ITEMS", "clearItems method called")
        timelineItemsLiveData.value = null
        pendingScroll = null
    }

    /**
     * The busy check and the flag live inside the coroutine. The flag is cleared on both error and
     * success, so one failure does not block later refreshes.
     */
    fun loadNewer(partnerName: String?) {
        launch {
            if (getRefreshing()) {
                return@launch
            }
            isRefreshing = true
            val list = currentListValue() ?: emptyList()
            paginatedTimelineUseCases.loadNewer(list)
                .catch {
                    isRefreshing = false
                    loadErrorLiveData.value = Event(it)
                }
                .onEach { items ->
                    isRefreshing = false
                    setItems(items)
                    newerLoadedLiveData.value = Event(Unit)
                }
                .launchIn(this)
        }
    }

    /**
     * The flag is set before launching, so a second tap while a comment is in flight is ignored.
     * It is cleared on both outcomes.
     */
    fun sendComment(noteId: String?, text: String?, addToTimeline: Boolean = false) {
        if (isSendingComment) {
            return
        }
        isSendingComment = true
        launch {
            createCommentUseCases.createComment(noteId, text)
                .catch {
                    isSendingComment = false
                    commentErrorLiveData.value = Event(it)
                }
                .onEach { comment ->
                    isSendingComment = false
                    if (addToTimeline) {
                        addComment(comment)
                    }
                    // Carries the text that was sent, not the created comment.
                    commentSentLiveData.value = Event(text)
                }
                .launchIn(this)
        }
    }

    /**
     * Holds back video delivery in onVideoLoaded until the next onDrawingSelected.
     */
    fun markRefreshing() {
        isRefreshMarked = true
    }

    /**
     * The default list is read at call time; the refresh runs from the stored cursor.
     */
    fun refresh(currentList: List<TimelineItem> = currentListValue() ?: emptyList()) {
        launch {
            paginatedTimelineUseCases.refresh(currentList, getNextCursor())
                .onEach { items ->
                    setItems(items)
                    refreshedLiveData.value = Event(Unit)
                }
                .launchIn(this)
        }
    }

    fun deleteNote(noteId: String?, drawingId: String?) {
        launch {
            deleteNoteUseCases.deleteNote(noteId, drawingId)
                .onEach { noteDeletedLiveData.value = Event(Unit) }
                .launchIn(this)
        }
    }

    /**
     * True only for a post whose drawing has a non-blank video URL. onDrawingSelected uses it to
     * skip reloading.
     */
    fun updateVideoSelection(selectableItem: SelectableItem) {
        isSelectable = selectableItem is SelectableItem.Post &&
            !selectableItem.entry.drawing?.videoUrl.isNullOrBlank()
    }

    /**
     * Reselecting the drawing whose video already loaded does nothing while the selection is a
     * post with video. Otherwise the selection is debounced: isCancelled drops any queued drawing
     * and the 200 ms timer restarts, so selecting A at 0 ms and B at 150 ms loads only B, at 350
     * ms.
     */
    fun onDrawingSelected(drawing: Drawing) {
        if (lastLoadedDrawing?.id != null && lastLoadedDrawing?.id == drawing.id && isSelectable) {
            return
        }
        isRefreshMarked = false
        currentDrawing = drawing
        scrollIndexLiveData.value = Event(Unit)
        isCancelled = true
        countDownTimer.cancel()
        if (!drawing.videoUrl.isNullOrBlank()) {
            playerStateLiveData.value = Event(PlayerState.Loading)
        } else {
            setPlayerIdle()
        }
        countDownTimer.start()
    }

    /**
     * Both default arguments are read at call time. isEndReached is set when a page adds nothing:
     * 20 items before and 20 after means the end. A call made while a load is running returns a
     * job that does nothing.
     */
    fun loadNext(
        currentList: List<TimelineItem> = currentListValue() ?: emptyList(),
        updatePreviousItem: Boolean,
        cursor: String? = nextCursor,
    ): Job {
        return launch {
            if (getLoadingNext()) {
                return@launch
            }
            isLoadingNext = true
            paginatedTimelineUseCases.loadOlder(currentList, cursor)
                .catch {
                    isLoadingNext = false
                    loadErrorLiveData.value = Event(it)
                }
                .onEach { items ->
                    isLoadingNext = false
                    isEndReached = items.size == currentList.size
                    setItems(items, updatePreviousItem)
                    olderLoadedLiveData.value = Event(Unit)
                }
                .launchIn(this)
        }
    }

    fun setPlayerIdle() {
        playerStateLiveData.value = Event(PlayerState.Idle)
    }

    fun getRefreshing(): Boolean {
        return isRefreshing
    }

    fun getEndReached(): Boolean {
        return isEndReached
    }

    fun getLastDrawing(): Drawing? {
        return lastLoadedDrawing
    }

    fun getLoadingNext(): Boolean {
        return isLoadingNext
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Uploads are found by view type and removed by equality. Focus then goes to the first
     * remaining item.
     */
    fun removeUploadItems() {
        val items = currentListValue()?.toMutableList()
        val uploads = currentListValue()?.filter { it.viewType == TimelineItem.DralaViaItem.dralaViaType }
        if (items != null && !uploads.isNullOrEmpty()) {
            items.removeAll(uploads)
            setItems(items)
            items.firstOrNull()?.focusId?.let {
                focusItem(it)
            }
        }
    }

    fun getPendingScroll(): SelectableItem? {
        return pendingScroll
    }

    /**
     * Only an unseen notification sets the id; a null or seen one leaves it as it is.
     */
    fun setPreviewNote(note: NotificationItem?) {
        if (note != null && !note.isSeen) {
            shareNoteId = note.noteId
        }
    }

    fun getNextCursor(): String? {
        return nextCursor
    }

    fun loadTimeline(drawings: List<Drawing>, recentNotes: List<Note>?) {
        loadDrawings(drawings, recentNotes)
        observeReadNotes()
    }

    /** Deletes (hides) a note or comment the user picked on the timeline. */
    fun deleteItem(noteId: String?, userId: String?) {
        deleteNote(noteId, userId)
    }

    /** The list stopped on a position: that item becomes the selected one. */
    fun onItemCentralized(position: Int) {
        selectPosition(position)
    }
}
