/*
 * Shows the user's drawings as selectable videos in a three-column grid inside the share sheet and
 * hands the chosen ones to the activity-scoped view model. Drawings arrive from the view model,
 * and each new list clears the selection, disables Done and submits the items to the adapter 400
 * ms later. Done builds a selection event with playback speeds and marks sharing as started, while
 * Reset sends an event that only requests image editing. The adapter and analytics are lateinit,
 * so onViewCreated must create them before any click or observer can use them.
 */
package me.valnerix.noteit.presentation.fragment

import adapter.VideoGridAdapter
import tracking.ShareAnalytics
import android.content.res.Resources
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentEditVideoBinding
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.hide
import app.ui.util.show
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.domain.model.DrawingVideo
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.HomeShareSheetViewModel
import me.valnerix.noteit.util.runDelayed
import observer.CallbackObserver
import me.valnerix.noteit.domain.model.MediaType
import app.model.SpinnerState as NoteSource
import share.ShareEvent
import app.comments.model.LoadingState as LoadState
import utils.ScreenUtils
import app.video.VideoSpeedManager

@AndroidEntryPoint
class EditVideoFragment : Hilt_EditVideoFragment<FragmentEditVideoBinding>(R.layout.fragment_edit_video) {

    // MARK: - ViewModel

    private val viewModel: HomeShareSheetViewModel by activityViewModels()

    @Inject
    lateinit var videoSpeedManager: VideoSpeedManager

    // MARK: - Properties

    override fun getScreenName() = "EditVideoView"
    lateinit var adapter: VideoGridAdapter
    private lateinit var analytics: ShareAnalytics

    // MARK: - Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resizeLayout()
        // The logger argument is null when the host activity is not a MainActivity.
        analytics = ShareAnalytics((activity as? MainActivity)?.getAnalyticsLogger(), "share_modal")
        analytics.trackScreenView()
        setupClickListeners()
        setupRecycler()
        // Runs after setupRecycler because showDrawings calls into the adapter.
        observeViewModel()
    }

    // MARK: - Click handlers

    private fun setupClickListeners() {
        binding.btnDone.enable()
        binding.btnDone.setOnClickListener(::onDoneClicked)
        binding.btnReset.setOnClickListener(::onResetClicked)
    }

    private fun onDoneClicked(view: View) {
        analytics.trackDoneClicked()
        val selectedDrawings = adapter.getSelectedVideos()
        analytics.trackSelectedCount(selectedDrawings.size)
        // Unselected count is the full list minus the selection, e.g. 9 videos with 3 selected
        // logs 6.
        analytics.trackUnselectedCount(adapter.getAllVideos().size - selectedDrawings.size)
        // Speeds are requested for the number of selected items, always with the IMAGES media
        // type.
        val speedMap = videoSpeedManager.getSpeeds(selectedDrawings.size, MediaType.IMAGES)
        // Sharing is flagged before the navigation event is posted.
        viewModel.setSharing(true)
        viewModel.setNavigation(ShareEvent.SelectionEvent(speedMap, selectedDrawings, true))
        viewModel.setSpinnerState(NoteSource.CURRENT_STREAK)
    }

    private fun onResetClicked(view: View) {
        // Only editImages is set; every other field of the event keeps its default.
        viewModel.setNavigation(ShareEvent.SelectionEvent(editImages = true))
    }

    // MARK: - ViewModel observation

    private fun observeViewModel() {
        viewModel.drawings.observe(viewLifecycleOwner, CallbackObserver { drawings: List<Drawing> ->
            showDrawings(drawings)
        })
        viewModel.conversationState.observe(viewLifecycleOwner, ::updateProgressBar)
    }

    /**
     * Null and any state other than Loading or Idle leave the progress bar as it is.
     */
    private fun updateProgressBar(state: LoadState?) {
        when (state) {
            LoadState.Loading -> binding.progressBar.show()
            LoadState.Idle -> binding.progressBar.hide()
            else -> {}
        }
    }

    // MARK: - Drawings list

    private fun showDrawings(drawings: List<Drawing>) {
        if (drawings.isEmpty()) {
            binding.recyclerEmptyState.root.show()
            binding.gridVideos.hide()
        } else {
            binding.recyclerEmptyState.root.hide()
            binding.gridVideos.show()
        }
        // Every new list turns Done off until its items have been submitted.
        val btnDone = binding.btnDone
        btnDone.disable()
        val videos = drawings.map { drawing ->
            DrawingVideo(drawing)
        }
        // Clearing now, not in the delayed block, means no earlier selection carries over to the
        // new list.
        adapter.clearSelection()
        // Submit the new items after a short delay
        400L.runDelayed {
            adapter.setVideos(videos)
            btnDone.enable()
        }
    }

    // MARK: - Layout

    private fun resizeLayout() {
        // When the height is null the container keeps its layout parameters from XML; for a 2000
        // px screen it becomes 1820 px tall.
        val screenHeight = ScreenUtils.getScreenHeight(requireContext())
        screenHeight?.let {
            binding.container.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (it * 0.91).toInt()
            )
        }
    }

    private fun setupRecycler() {
        binding.gridVideos.layoutManager = GridLayoutManager(requireContext(), 3)
        // The clicked item passed to the callback is ignored; every call shows the same dialog
        // with the selection-limit message.
        adapter = VideoGridAdapter { _ ->
            val title = getString(R.string.oops_android)
            val message = getString(R.string.edit_video_selection_limit)
            // The OK label comes from the system resources, not the app's own strings.
            val buttonText = Resources.getSystem().getString(android.R.string.ok)
            activity?.let { activity ->
                val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                builder.setTitle(title)
                builder.setMessage(message)
                builder.setCancelable(true)
                buttonText?.let {
                    builder.setPositiveButton(it) { dialog, _ ->
                        dialog.dismiss()
                    }
                }
                builder.setOnDismissListener { }
                builder.show()
            }
            // The callback must return Unit, so the value of the let above is not returned.
            Unit
        }
        binding.gridVideos.adapter = adapter
        binding.gridVideos.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    // On each new touch the parent is asked not to intercept, so gestures that
                    // start on the grid stay with the grid; returning false still lets
                    // RecyclerView handle the event itself.
                    MotionEvent.ACTION_DOWN -> rv.parent.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                // No action needed here.
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                // No action needed here.
            }
        })
    }
}
