/*
 * Lets the user pick a playback speed and the drawings for a shared video, and stores both choices
 * in an activity-scoped ShareViewModel. When the view is created it sizes the container, wires the
 * done button, builds the drawing grid and speed buttons, and starts observing the view model.
 * Drawings from the view model are wrapped as DrawingVideo, appended to the view model's
 * selectedDrawings and handed to the adapter. Each speed button carries a SpeedObject tag that
 * click handling and highlighting read. Done records analytics, sets share readiness and a share
 * request by media type, then dismisses the sheet.
 */
package me.valnerix.noteit.presentation.bottomsheet

import adapter.VideoEditAdapter
import analytics.events.AnalyticsTracker2
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.VideoEditBottomSheetBinding
import utils.ScreenUtils as ScreenMetrics
import app.core.EventObserver
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.disable
import app.ui.util.fadeIn
import app.ui.util.hide
import app.ui.util.show
import javax.inject.Inject
import app.analytics.ErrorCategory as ErrorCode
import app.analytics.CrashLogger as Logger
import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.domain.model.DrawingVideo
import me.valnerix.noteit.domain.model.VideoSpeedsAllowedEnum
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.ShareViewModel as ShareEditVideoViewModel
import me.valnerix.noteit.domain.model.MediaType
import sharing.ShareRequest
import app.model.SpinnerState as ShareStreakMode
import app.comments.model.LoadingState as LoadState
import app.video.VideoSpeedManager

@AndroidEntryPoint
class VideoEditBottomSheet : Hilt_VideoEditBottomSheet<VideoEditBottomSheetBinding>(
    R.layout.bottom_sheet_video_edit
) {

    @Inject
    lateinit var videoSpeedManager: VideoSpeedManager
    /**
     * Assigned in both onCreateView and onViewCreated, each time as a new tracker built from
     * MainActivity's mixpanel handle, or from null when the host is not a MainActivity.
     */
    private lateinit var analytics: AnalyticsTracker2

    lateinit var adapter: VideoEditAdapter
    private val navArgs by lazy { findNavController() }

    /**
     * Scoped to the activity, so selections, speed and share state written here outlive the sheet
     * and are shared with the activity's other fragments.
     */
    private val viewModel by activityViewModels<ShareEditVideoViewModel>()

    override fun getPeekHeight(): Int = 90

    /**
     * Stored as a speed button's tag: the speed, plus finalPoint divided by that speed as computed
     * in setupSpeedButtons.
     */
    data class SpeedObject(val videoSpeedSelected: VideoSpeedsAllowedEnum, val duration: Float)

    companion object {
        /**
         * Upper bound on the duration used when computing each speed's SpeedObject duration.
         */
        private const val MINIMUM_VIDEO_DURATION = 18
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val main = activity as? MainActivity
        analytics = AnalyticsTracker2(main?.getMixPanel())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The container is resized before any other setup, to 91 percent of the screen height.
        adjustMainHeight()
        val main = activity as? MainActivity
        analytics = AnalyticsTracker2(main?.getMixPanel())
        analytics.trackOpened()
        setupDoneButton()
        setupGrid()
        setupSpeedSelection()
        observeViewModel()
    }

    private fun setupSpeedButtons(onSpeedSelected: (SpeedObject) -> Unit) {
        // The duration shown per speed is based on at most MINIMUM_VIDEO_DURATION
        val actualDuration = viewModel.getVideoDuration()
        // The duration is capped at MINIMUM_VIDEO_DURATION, so 30 gives 18 and 10 stays 10.
        val finalPoint = if (actualDuration >= MINIMUM_VIDEO_DURATION) MINIMUM_VIDEO_DURATION else
            viewModel.getVideoDuration()
        // Clearing first means a repeated call rebuilds the buttons instead of appending
        // duplicates.
        binding.cellContainer.removeAllViews()

        val selectedConfig = videoSpeedManager.getSpeedConfig()
        // The manager's config is pushed into the view model first, and the allowed speeds are
        // then read back from the view model.
        viewModel.setSpeedConfig(selectedConfig)
        val selectedList = viewModel.getAllowedSpeeds()

        selectedList.forEach {
            val inflater = LayoutInflater.from(requireContext())
            // Inflated with a null root, so the cell's XML layout params are ignored and addView
            // gives it default params.
            val cell = inflater.inflate(R.layout.video_edit_share_cell, null)
            val btn = cell.findViewById<ConstraintLayout>(R.id.btn_speed)
            val tv = btn.findViewById<TextView>(R.id.speed_txt_description)
            val resources = resources

            tv.text = getString(
                it.labelRes,
                it.speed.toString()
            )
            val icon = btn.findViewById<ImageView>(R.id.speed_icon)
            icon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    it.iconRes,
                    null
                )
            )

            // Example: finalPoint 18 at speed 2 gives 9, stored as 9.0f in the tag.
            val finalSpeed = (finalPoint / it.speed)
            btn.tag = SpeedObject(it, finalSpeed.toFloat())
            btn.setOnClickListener { view ->
                onSpeedButtonClick(onSpeedSelected, view)
            }
            binding.cellContainer.addView(cell)
        }
        // Reapplies the view model's current speed so the rebuilt buttons show the existing
        // selection.
        highlightSpeed(viewModel.selectedSpeed)
    }

    private fun onSpeedButtonClick(
        onSpeedSelected: (SpeedObject) -> Unit,
        view: View?
    ) {
        // A null view or a tag that is not a SpeedObject throws here and is logged under
        // CAST_SPEED_OBJECT instead of crashing. The highlight is applied before the callback
        // runs.
        try {
            highlightSpeed((view!!.tag as SpeedObject).videoSpeedSelected)
            onSpeedSelected.invoke(view.tag as SpeedObject)
        } catch (e: Exception) {
            Logger.logError(e, ErrorCode.CAST_SPEED_OBJECT)
        }
    }

    private fun setupGrid() {
        // The grid is hidden only when editing a VIDEO that has a source video; in every other
        // case it is shown.
        if (viewModel.mediaType == MediaType.VIDEO && viewModel.sourceVideo != null)
            binding.containerGrid.hide() else binding.containerGrid.show()
        val columns = 3
        binding.gridVideos.layoutManager = GridLayoutManager(requireContext(), columns)
        // When the adapter reports its selection limit, an alert opens with a title, a message and
        // an OK button labelled by the system string. Nothing is shown if the fragment has no
        // activity.
        adapter = VideoEditAdapter(
            onLimitReached = {
                val good = getString(R.string.oops_android)
                val bad = getString(R.string.edit_video_selection_limit)
                val ok = Resources.getSystem().getString(android.R.string.ok)
                val act = activity
                act?.let { activity ->
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(good)
                    builder.setMessage(bad)
                    builder.setCancelable(true)

                    ok?.let {
                        builder.setPositiveButton(it) { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                        }
                    }

                    builder.setOnDismissListener { }

                    builder.show()
                }
            }
        )
        binding.gridVideos.adapter = adapter
        val listener = RecyclerTouchListener()
        // Keeps touches that start in the grid from being taken by ancestor views such as the
        // sheet's drag handling.
        binding.gridVideos.addOnItemTouchListener(listener)

        // When the sheet reopens, drawings already selected in the view model are shown again
        // without waiting for a new load.
        if (viewModel.selectedDrawings.isNotEmpty()) {
            binding.btnDone.fadeIn()
            adapter.clear()
            adapter.submitList(viewModel.selectedDrawings)
        }
    }

    private fun setupDoneButton() {
        binding.btnDone.attachBounceAnimationToGroups(
            arrayOf<ViewGroup>(binding.mainContainer),
            0.06f
        )
        val donebtn = binding.btnDone
        // The done button starts disabled.
        donebtn.disable()
        donebtn.setOnClickListener {
            onDoneClicked(it)
        }
    }

    /**
     * VIDEO reports one selected and zero unselected and sends an empty Selected request. IMAGES
     * reports real counts, e.g. 5 items with 3 selected gives 2 unselected, and also sets
     * CURRENT_STREAK mode. Any other media type only dismisses.
     */
    private fun onDoneClicked(view: View) {
        analytics.trackDoneClicked()
        when (viewModel.mediaType) {
            MediaType.VIDEO -> {
                analytics.trackSelectedCount(1)
                analytics.trackUnselectedCount(0)
                viewModel.setShareReady(true)
                viewModel.setShareRequest(ShareRequest.Selected())
            }

            MediaType.IMAGES -> {
                val selected = adapter.getSelectedDrawings()
                analytics.trackSelectedCount(selected.size)
                analytics.trackUnselectedCount(adapter.getItems().size - selected.size)
                viewModel.setShareReady(true)
                viewModel.setShareRequest(ShareRequest.Selected(selected))
                viewModel.setShareMode(ShareStreakMode.CURRENT_STREAK)
            }

            else -> {}
        }
        dismiss()
    }

    private fun observeViewModel() {
        viewModel.drawings.observe(viewLifecycleOwner, EventObserver {
            // The stored selection is cleared so each new drawings list replaces the previous one
            // instead of appending to it.
            viewModel.selectedDrawings.clear()
            showDrawings(it)
        })

        viewModel.loadState.observe(viewLifecycleOwner) { state ->
            updateProgress(state)
        }

    }

    /**
     * A null state or any state other than Idle and Loading leaves the progress bar as it is.
     */
    private fun updateProgress(loadState: LoadState?) {
        when (loadState) {
            LoadState.Idle -> {
                binding.progressBar.hide()
            }

            LoadState.Loading -> {
                binding.progressBar.show()
            }

            else -> {}
        }
    }

    private fun setupSpeedSelection() {
        // A speed click records an analytics event and stores the chosen speed in the view model.
        setupSpeedButtons {
            analytics.trackSpeedChanged()
            viewModel.selectSpeed(it.videoSpeedSelected)
        }
    }

    private fun showDrawings(drawings: List<Drawing>?) {
        // A null or empty list shows the empty-state view in place of the grid. The done button
        // fades in either way.
        if (drawings.isNullOrEmpty()) {
            binding.recyclerEmptyState.root.show()
            binding.gridVideos.hide()
        } else {
            binding.recyclerEmptyState.root.hide()
            binding.gridVideos.show()
        }
        binding.btnDone.fadeIn()
        // Each Drawing is wrapped and appended, and the adapter then receives the view model's own
        // list.
        drawings?.toList()?.forEach { viewModel.selectedDrawings.add(DrawingVideo(it)) }
        adapter.clear()
        adapter.submitList(viewModel.selectedDrawings)
    }

    /**
     * Children without a SpeedObject tag are skipped. The matching speed gets white text and
     * isSelected true, and all others get black text and isSelected false.
     */
    private fun highlightSpeed(speed: VideoSpeedsAllowedEnum) {
        with(binding.cellContainer) {
            children.forEach {
                if (it.tag !is SpeedObject) {
                    return@forEach
                }

                it.findViewById<TextView>(R.id.speed_txt_description)
                    .setTextColor(
                        if ((it.tag as SpeedObject).videoSpeedSelected == speed) {
                            it.isSelected = true
                            Color.WHITE
                        } else {
                            it.isSelected = false
                            Color.BLACK
                        }
                    )
            }
        }
    }

    private class RecyclerTouchListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.action == MotionEvent.ACTION_DOWN) {
                // Prevent the parent from intercepting the touch event
                rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }

    private fun adjustMainHeight() {
        val height = ScreenMetrics.screenHeight(requireContext())
        height?.let {
            binding.mainContainer.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Example: a 2000-pixel screen gives 1820. A null screen height leaves the layout
                // params unchanged.
                params.height = (it * 0.91).toInt()
                layoutParams = params
            }
        }
    }
}
