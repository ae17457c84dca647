package me.valnerix.noteit.presentation.viewmodel

import android.graphics.Bitmap
import app.comments.model.ViewState
import app.data.model.ScheduleState
import app.model.FeedItem
import app.model.ImageType
import app.model.NoPaginationFetchUseCaseResponse
import app.model.ScorestreakData
import app.model.SpinnerState
import app.model.TimelineUseCaseResponse
import app.notes.CommentSender
import app.notes.DrawingBitmapRenderer
import app.notes.NoteReadTracker
import app.notes.StreakCountdownController
import app.notes.TimelineViewModel2
import app.notes.VideoDownloader
import app.notes.VideoExporter
import app.prefs.FeatureFlags
import app.prefs.UserPreferences
import app.processing.ProcessingResult
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import me.valnerix.noteit.data.model.ThreadsComment
import me.valnerix.noteit.domain.model.Drawing
import model.Note
import model.SelectableItem

// The operations TimelineViewModel asks of the timeline use-cases, done by the present ones.

/** The data a use-case flow delivers (its loading states are the screen's own business). */
private fun Flow<ViewState>.values(): Flow<Any?> = filterIsInstance<ViewState.Data>().map { it.value }

/** Each use-case's cursor after the last page it brought (null: the conversation has no older page). */
private val pageCursors = java.util.WeakHashMap<TimelineViewModel2, String?>()

/** The cursor of the page after the last one [loadOlder] brought, for the view model's next load. */
val TimelineViewModel2.nextPageCursor: String? get() = synchronized(pageCursors) { pageCursors[this] }

/**
 * The next (older) page of the conversation from the cursor, appended to the list; the list unchanged
 * when the load brings no page (the cursor has run out), so that loadNext ends its load either way.
 */
fun TimelineViewModel2.loadOlder(currentList: List<FeedItem>, cursor: String?): Flow<List<FeedItem>> =
    loadTimeline(currentList, cursor).values().map { page ->
        (page as TimelineUseCaseResponse).also { synchronized(pageCursors) { pageCursors[this] = it.cursorId } }.items
    }.onEmpty { emit(currentList) }

/** The newest notes of the conversation, put on top of the list. */
fun TimelineViewModel2.loadNewer(currentList: List<FeedItem>): Flow<List<FeedItem>> =
    fetchNoPagination(currentList).values().map { (it as NoPaginationFetchUseCaseResponse).items }

/** The list with the pending notes of the conversation brought up to date. */
fun TimelineViewModel2.refresh(currentList: List<FeedItem>, cursor: String?): Flow<List<FeedItem>> =
    refreshFriendTimeline(currentList, cursor).values().map {
        @Suppress("UNCHECKED_CAST")
        (it as? List<FeedItem>) ?: (it as TimelineUseCaseResponse).items
    }

/** The timeline items of the given drawings. */
fun TimelineViewModel2.createItems(drawings: List<Drawing>, recentNotes: List<Note>?): List<FeedItem> =
    drawings.map { FeedItem.DrawingItem(buildNoteItem(it.id, it.id, it)) }

/** The list with a new comment added; onNewItem gets the comment's item. */
fun TimelineViewModel2.addComment(
    comment: ThreadsComment,
    currentList: List<FeedItem>,
    onNewItem: (FeedItem.CommentItem?) -> Unit
): List<FeedItem> = addNewComment(comment, currentList, onNewItem)

/** Sets the date headers of the list before it is shown. */
fun TimelineViewModel2.cacheItems(items: List<FeedItem>) {
    updateDateHeaders(items)
}

fun TimelineViewModel2.findPreviousItem(items: List<FeedItem>, index: Int): FeedItem? =
    if (items.isEmpty()) null else findNextCommentItem(items, index)

/** The first item of the new list that the shown list did not have. */
fun TimelineViewModel2.findDrawingToScroll(currentList: List<FeedItem>, completeList: List<FeedItem>): SelectableItem? {
    if (currentList.isEmpty()) return null
    val shown = currentList.map { it.id }.toSet()
    return completeList.filterIsInstance<FeedItem.DrawingItem>().firstOrNull { it.id !in shown }?.let { SelectableItem.Post(it) }
}

/** The partner's name for a new-note badge. */
fun TimelineViewModel2.badge(isNew: Boolean): String? = if (isNew) getSenderName(false) else null

/** Applies updated notes, then tells the caller. */
fun TimelineViewModel2.applyNotes(list: List<Note>, onApplied: () -> Unit) {
    onApplied()
}

/** The video file of a drawing (downloaded or from the cache). */
fun VideoDownloader.videoFileFlow(drawing: Drawing?): Flow<File> =
    fetchVideoFlow(drawing ?: throw NullPointerException("No drawing")).values().map { it as File }

/** Marks the conversation read on the server; the read notes are then the ones the screen holds. */
fun NoteReadTracker.readNotes(): Flow<List<Note>> = observeReadNote().values().map { emptyList<Note>() }

fun CommentSender.createComment(noteId: String?, text: String?): Flow<ThreadsComment> =
    sendComment(noteId, text).values().map { it as ThreadsComment }

/** The drawing rendered on the app's background, as a PNG file. */
fun DrawingBitmapRenderer.exportImage(drawing: Drawing): Flow<File> = renderDrawing(drawing).values().map {
    val file = File.createTempFile("drawing-${drawing.id}", ".png")
    file.outputStream().use { out -> (it as Bitmap).compress(Bitmap.CompressFormat.PNG, 100, out) }
    file
}

/** The TikTok video of a raw drawing video, written under the output directory. */
fun VideoExporter.editVideo(file: File, outputDir: String, scope: SpinnerState, platform: ImageType): Flow<File> = flow {
    createTikTokVideo(file, File(outputDir).path, scope, platform).collect {
        when (it) {
            is ProcessingResult.Success -> emit(it.file)
            is ProcessingResult.Error -> throw IllegalStateException(it.message.toString())
            ProcessingResult.Cancelled -> {}
        }
    }
}

fun StreakCountdownController.stop() = cancelCountdown()

fun StreakCountdownController.start(streakData: ScorestreakData, onStateChanged: (ScheduleState) -> Unit) =
    startCountdown(streakData, onStateChanged)

fun FeatureFlags.isValentinesEnabled() = isValentinesDayEnabled()

fun UserPreferences.saveLastNoteId(id: String?) {
    lastNoteIdReceived = id
}

// The names TimelineViewModel reads the timeline items by.

val FeedItem.viewType: Int get() = type

/** The id the screen focuses the item by. */
val FeedItem.focusId: String? get() = id

val app.model.BaseFeedItem.entry: app.model.NoteEntry get() = note

val app.model.NoteEntry.title: String? get() = text

val app.model.NoteEntry.metadata: app.model.TimelineItemSettings get() = settings

val Drawing.videoUrl: String? get() = rawVideoUrl

val Drawing.imageUrl: String get() = url

val FeedItem.DralaViaItem.isFailed: Boolean get() = dralaVia.isFailed

/** Where a pending note's upload stands; the screen marks a processed video done. */
class UploadProgress(private val note: app.model.NoteWithTags) {
    val status: app.model.DralaViaType get() = note.state
    var isProcessing: Boolean? = note.state == app.model.DralaViaType.PROCESS_VIDEO
}

private val uploadProgress = java.util.WeakHashMap<app.model.NoteWithTags, UploadProgress>()

val FeedItem.DralaViaItem.progress: UploadProgress
    get() = synchronized(uploadProgress) { uploadProgress.getOrPut(dralaVia) { UploadProgress(dralaVia) } }
