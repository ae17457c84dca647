package me.valnerix.noteit.presentation.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.events.TimelineScreenEvents
import app.adapter.TimelineAdapter
import app.core.ContextUtils
import app.core.EventObserver
import app.core.PushEvent
import app.data.model.ScheduleState
import app.databinding.FragmentTimelineBinding
import app.model.TimelineItem
import app.notes.StreakCountdownController
import app.notes.TimelineViewModel2
import app.permissions.ShareDrawingHandler
import app.prefs.FeatureFlags
import app.prefs.UserPreferences
import app.widget.CacheManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.bottomsheet.GiftPartnerBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.RoseBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.ValentinesDayModal
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.NotesViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import me.valnerix.noteit.presentation.viewmodel.RepairViewModel
import me.valnerix.noteit.presentation.viewmodel.ShareViewModel
import me.valnerix.noteit.presentation.viewmodel.TimelineViewModel
import me.valnerix.noteit.presentation.viewmodel.nextPageCursor
import me.valnerix.noteit.presentation.viewmodel.stop
import model.SelectableItem
import state.ShareBanner
import ui.repair.RepairSheetController

/**
 * Page 2 of the home pager: the timeline, the conversation with the current partner
 * (UserPreferences.currentTimelineFriendId) page by page, newest first. Scrolling to the end loads
 * the older page; a tap selects a note or comment, a long press offers to delete it. The selected
 * item's banner shares the drawing or gifts Diamond (a note) or offers the Valentine's gift; the
 * rose opens the streak sheet, a streak about to run out shows its countdown beside it; a line shows while the
 * conversation is empty; the input comments on the selected note.
 */
@AndroidEntryPoint
class TimelineFragment : Hilt_TimelineFragment<FragmentTimelineBinding>(R.layout.fragment_timeline) {

    @Inject
    lateinit var cacheManager: CacheManager

    lateinit var featureFlags: FeatureFlags

    val viewModel: TimelineViewModel by viewModels()
    private val viewModelNotes: NotesViewModel by activityViewModels()
    private val viewModelHome: HomeViewModel by activityViewModels()
    private val viewModelRepair: RepairViewModel by activityViewModels()
    private val viewModelProfile: ProfileViewModel by activityViewModels()
    private val viewModelBilling: BillingViewModel by activityViewModels()
    private val viewModelShare: ShareViewModel by activityViewModels()
    private lateinit var analytics: TimelineScreenEvents
    private lateinit var shareActionManager: ShareDrawingHandler
    private lateinit var repairStreakManager: RepairSheetController

    override val screenAnalyticsTag: String = "timeline_screen"

    /** The singletons the screen reads beside its view model: the pages' use-cases and the streak countdown. */
    @EntryPoint
    @InstallIn(FragmentComponent::class)
    interface TimelineEntryPoint {
        fun timelineUseCases(): TimelineViewModel2
        fun streakCountdown(): StreakCountdownController
    }

    private val singletons: TimelineEntryPoint
        get() = EntryPointAccessors.fromFragment(this, TimelineEntryPoint::class.java)

    /** The note or comment long-pressed, which the delete dialog acts on. */
    var selectedLongItem: TimelineItem.DrawingItem? = null

    /** True while the list scrolls to a note the view model asked for. */
    var centralizing = false

    private var deleteDialog: AlertDialog? = null

    /** The list's reload after the last delete report. */
    private var deleteReload: Job? = null

    private lateinit var timelineAdapter: TimelineAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics = TimelineScreenEvents(mixPanel)
        shareActionManager = ShareDrawingHandler(this, viewModelShare)
        repairStreakManager = RepairSheetController(childFragmentManager, viewLifecycleOwner, viewModelHome,
            viewModelRepair, viewModelProfile, viewModelBilling, shareActionManager, screenAnalyticsTag, navController)
        timelineAdapter = TimelineAdapter(
            preferences,
            cacheManager,
            onClick = { item -> onItemClicked(item) },
            onRetry = { item ->
                analytics.logDralaViaRetryPressed()
                viewModelNotes.retryNote(item.dralaVia.cacheId)
            },
            onRepair = {
                analytics.logRepairPressed()
                repairStreakManager.onRepairPressed()
            },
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
        // The next load asks for the page after the one just brought; after the last page, for none.
        viewModel.olderLoaded.observe(viewLifecycleOwner, EventObserver { viewModel.setCursor(singletons.timelineUseCases().nextPageCursor) })
        val emptyText = view.findViewById<View>(R.id.emptyStateText)
        viewModel.emptyState.observe(viewLifecycleOwner) { emptyText.visibility = if (it.peekContent()) View.VISIBLE else View.GONE }
        viewModel.scrollToItem.observe(viewLifecycleOwner, EventObserver { id -> centralize(timelineAdapter.findPositionById(id)) })
        viewModel.scrollToPosition.observe(viewLifecycleOwner, EventObserver { position -> centralize(position) })
        // A delete reports its start and its end: each reload waits for the one before, so the
        // list shown last is the one read after the server hid the item.
        viewModel.noteDeleted.observe(viewLifecycleOwner, EventObserver {
            val previous = deleteReload
            deleteReload = viewLifecycleOwner.lifecycleScope.launch {
                previous?.join()
                viewModel.clearItems()
                viewModel.loadNext(updatePreviousItem = false).join()
            }
        })

        initBanner()
        initComments()
        // The reply action: the received-note screen with the friend's last note.
        view.findViewById<View>(R.id.replyButton).setOnClickListener {
            analytics.logReplyPressed()
            navController.navigate(R.id.replyFragment)
        }
        // A tapped note's video, once loaded, plays on the playback screen.
        viewModel.videoLoaded.observe(viewLifecycleOwner, EventObserver {
            val post = viewModel.getSelectedItem() as? SelectableItem.Post ?: return@EventObserver
            navController.navigate(R.id.playbackFragment, Bundle().apply { putParcelable("DRAWING", post.entry.drawing) })
        })

        if (preferences.currentTimelineFriendId != null) {
            viewModel.loadNext(updatePreviousItem = false)
            viewModel.observeReadNotes()
        }
    }

    /** The selected item's banner: a note's share and gift, the valentines card's gift; the rose is always there. */
    private fun initBanner() {
        viewModel.selectedItemState.observe(viewLifecycleOwner) { item ->
            item ?: return@observe
            viewModel.updateVideoSelection(item)
            viewModel.showShareBanner(item)
        }
        viewModel.shareBanner.observe(viewLifecycleOwner) { banner ->
            binding.shareBanner.visibility = View.VISIBLE
            val post = banner == ShareBanner.Post
            binding.btnShare.visibility = if (post) View.VISIBLE else View.GONE
            binding.btnGift.visibility = if (post) View.VISIBLE else View.GONE
            binding.btnValentines.visibility = if (banner is ShareBanner.Valentines) View.VISIBLE else View.GONE
        }
        binding.btnShare.setOnClickListener {
            analytics.logShareDrawingPressed()
            val post = viewModel.getSelectedItem() as? SelectableItem.Post ?: return@setOnClickListener
            shareActionManager.shareDrawing(post.entry.drawing, null)
        }
        binding.btnGift.setOnClickListener {
            analytics.logGiftDiamondPressed()
            preferences.giftFriendId = preferences.currentTimelineFriendId
            GiftPartnerBottomSheet().show(childFragmentManager, "GiftPartnerBottomSheet")
        }
        binding.btnValentines.setOnClickListener {
            analytics.logValentinesGiftPressed()
            ValentinesDayModal().show(childFragmentManager, "ValentinesDayModal")
        }
        // The streak with the timeline's friend (the profile's partner item) counts down beside the rose.
        viewModelProfile.profileData.observe(viewLifecycleOwner) { profile ->
            profile.partnerData?.partners?.find { it.firebaseId == preferences.currentTimelineFriendId }
                ?.scorestreakData?.let { viewModel.startStreakCountdown(it) }
        }
        val countdown = requireView().findViewById<TextView>(R.id.streakCountdown)
        viewModel.streakCountdown.observe(viewLifecycleOwner) { state ->
            countdown.text = (state as? ScheduleState.Scheduled)?.time
            countdown.visibility = if (state is ScheduleState.Scheduled) View.VISIBLE else View.GONE
        }
        binding.btnRose.setOnClickListener {
            analytics.logRosePressed()
            RoseBottomSheet().show(childFragmentManager, "RoseBottomSheet")
        }
    }

    /** A comment goes to the selected note's thread and shows in the list. */
    private fun initComments() {
        binding.commentInput.setOnClickListener { analytics.logAddCommentPressed() }
        binding.btnSendComment.setOnClickListener {
            analytics.logSendCommentPressed()
            val post = viewModel.getSelectedItem() as? SelectableItem.Post ?: return@setOnClickListener
            val text = binding.commentInput.text.toString().trim()
            if (text.isNotEmpty()) viewModel.sendComment(post.entry.id, text, addToTimeline = true)
        }
        viewModel.commentSent.observe(viewLifecycleOwner, EventObserver { binding.commentInput.text.clear() })
        viewModel.commentError.observe(viewLifecycleOwner, EventObserver { error ->
            ContextUtils.makeSnackbar(requireContext(), binding.root, error.message ?: getString(R.string.app_error))
        })
        viewModel.commentCount.observe(viewLifecycleOwner) { binding.commentCount.text = it.toString() }
    }

    override fun onDestroyView() {
        singletons.streakCountdown().stop()
        super.onDestroyView()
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
