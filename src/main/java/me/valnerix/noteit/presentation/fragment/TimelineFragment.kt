package me.valnerix.noteit.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TimelineAdapter
import app.core.EventObserver
import app.core.PushEvent
import app.databinding.FragmentTimelineBinding
import app.model.TimelineItem
import app.prefs.FeatureFlags
import app.prefs.UserPreferences
import app.widget.CacheManager
import dagger.hilt.android.AndroidEntryPoint
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.viewmodel.TimelineViewModel

/**
 * Page 2 of the home pager: the timeline, the conversation with the current partner
 * (UserPreferences.currentTimelineFriendId) page by page, newest first. Scrolling to the end loads
 * the older page; a tap selects a note or comment, a long press offers to delete it.
 */
@AndroidEntryPoint
class TimelineFragment : Hilt_TimelineFragment<FragmentTimelineBinding>(R.layout.fragment_timeline) {

    lateinit var cacheManager: CacheManager

    lateinit var featureFlags: FeatureFlags

    val viewModel: TimelineViewModel by viewModels()

    override val screenAnalyticsTag: String = "timeline_screen"

    /** The note or comment long-pressed, which the delete dialog acts on. */
    var selectedLongItem: TimelineItem.DrawingItem? = null

    /** True while the list scrolls to a note the view model asked for. */
    var centralizing = false

    private var deleteDialog: AlertDialog? = null

    private lateinit var timelineAdapter: TimelineAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timelineAdapter = TimelineAdapter(
            preferences,
            cacheManager,
            onClick = { item -> onItemClicked(item) },
            onRetry = { },
            onRepair = { },
            onLongClick = { item -> showDeleteNoteUI(item) },
        )
        timelineAdapter.contentVisible = true
        val layoutManager = LinearLayoutManager(requireContext())
        binding.timelineList.layoutManager = layoutManager
        binding.timelineList.adapter = timelineAdapter
        binding.timelineList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = layoutManager.findLastVisibleItemPosition()
                if (last >= timelineAdapter.itemCount - 1 && !viewModel.getEndReached() && !viewModel.getLoadingNext()) {
                    viewModel.loadNext(updatePreviousItem = false)
                }
            }
        })

        viewModel.timelineItems.observe(viewLifecycleOwner) { timelineAdapter.submitList(it) }
        viewModel.scrollToItem.observe(viewLifecycleOwner, EventObserver { id -> centralize(timelineAdapter.findPositionById(id)) })
        viewModel.scrollToPosition.observe(viewLifecycleOwner, EventObserver { position -> centralize(position) })
        viewModel.noteDeleted.observe(viewLifecycleOwner, EventObserver {
            viewModel.clearItems()
            viewModel.loadNext(updatePreviousItem = false)
        })

        if (preferences.currentTimelineFriendId != null) {
            viewModel.loadNext(updatePreviousItem = false)
            viewModel.observeReadNotes()
        }
    }

    /** A comment or timeline-refresh push (through Home) brings the conversation's newer items. */
    fun onPush(event: PushEvent) {
        if (event is PushEvent.CommentReceived || event == PushEvent.TimelineRefresh) viewModel.loadNewer(null)
    }

    private fun centralize(position: Int) {
        if (position < 0 || position >= timelineAdapter.itemCount) return
        centralizing = true
        binding.timelineList.layoutManager?.startSmoothScroll(
            CentralizingSmoothScroller(this, position, requireContext()).apply { targetPosition = position }
        )
    }

    private fun onItemClicked(item: TimelineItem) {
        val position = when (item) {
            is TimelineItem.DrawingItem -> timelineAdapter.findPositionById(item.itemId)
            else -> timelineAdapter.findPositionById(item.itemId)
        }
        viewModel.selectPosition(position)
        (item as? TimelineItem.DrawingItem)?.drawing?.drawing?.let { viewModel.onDrawingSelected(it) }
    }

    private fun showDeleteNoteUI(item: TimelineItem) {
        selectedLongItem = item as? TimelineItem.DrawingItem ?: return
        deleteDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.delete_note_message)
            .setPositiveButton(R.string.delete_account_next, DeleteNoteClickListener(this))
            .setNegativeButton(R.string.cancel) { dialog, _ -> dismissDeleteNoteUI(); dialog.dismiss() }
            .show()
    }

    fun dismissDeleteNoteUI() {
        selectedLongItem = null
        deleteDialog = null
    }
}

/** The signed-in user's id. */
fun UserPreferences.userId(): String? = getUserId()
