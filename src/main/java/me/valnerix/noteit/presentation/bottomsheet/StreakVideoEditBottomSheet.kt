/*
 * Presents a bottom sheet for preparing a streak video share: a three-column grid of drawings and
 * a row of playback speed options. Drawings and loading state come from an activity-scoped
 * ShareViewModel through LiveData observers. Every drawing received is added to the view model's
 * selectedDrawings list before it reaches the adapter. Choosing a speed stores it in the view
 * model. Pressing Done reads the adapter's selection, records analytics, writes a Selected share
 * request and CURRENT_STREAK mode back to the view model, and dismisses the sheet. Setup in
 * onViewCreated follows a fixed order, so the Done button's enabled state depends on which step
 * runs last.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.content.res.ColorStateList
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
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.DrawingAdapter
import modal.events.ShareModalEvents
import app.databinding.ContentLayoutBinding
import utils.ScreenUtils
import app.core.EventObserver
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.disable
import app.ui.util.enable
import extensions.getAppConfig
import app.ui.util.hide
import app.ui.util.show
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.model.SpinnerState
import sharing.ShareRequest
import util.simplePreferences
import app.comments.model.LoadingState
import app.video.VideoSpeedManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.domain.model.DrawingVideo
import me.valnerix.noteit.domain.model.MediaType
import me.valnerix.noteit.domain.model.VideoSpeedsAllowedEnum
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.ShareViewModel
import me.valnerix.noteit.presentation.viewmodel.isValentinesEnabled

@AndroidEntryPoint
class StreakVideoEditBottomSheet :
    Hilt_StreakVideoEditBottomSheet<ContentLayoutBinding>(
        R.layout.content_layout
    ) {

    companion object {}

    lateinit var adapter: DrawingAdapter
    /**
     * Scoped to the activity, so selectedDrawings, selectedSpeed and share state outlive this
     * sheet and are shared with the activity's other fragments.
     */
    private val viewModel by activityViewModels<ShareViewModel>()
    @Inject
    lateinit var videoSpeedManager: VideoSpeedManager
    private lateinit var analytics: ShareModalEvents
    override val maxHeightPer: Int?
        get() = 90

    private fun populateSpeedOptions(onSpeedSelected: (SpeedObject) -> Unit) {
        // Playback length is capped at 18 before being divided by each speed
        val speedCap = if (viewModel.getVideoDuration() < 18) viewModel.getVideoDuration() else 18
        binding.cellContainer.removeAllViews()
        // Stores the injected manager's speed config in the view model before the allowed speeds
        // are read from it.
        viewModel.setSpeedConfig(videoSpeedManager.getSpeedConfig())

        viewModel.getAllowedSpeeds().forEach { speedOption ->
            val view = if (getAppConfig().isValentinesEnabled()) {
                LayoutInflater.from(requireContext()).inflate(R.layout.share_speed_item_heart, null)
            } else {
                LayoutInflater.from(requireContext()).inflate(R.layout.share_speed_item, null)
            }
            val speedLayout = view.findViewById<ConstraintLayout>(R.id.speedLayout)
            val speedText = speedLayout.findViewById<TextView>(R.id.speedText)
            speedText.text = getString(speedOption.description, speedOption.speed.toString())
            val speedIcon = speedLayout.findViewById<ImageView>(R.id.speedDrawable)
            speedIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, speedOption.drawable, null))
            // Worked example: a 30-unit video is capped at 18, so a row with speed 2 is tagged
            // with a duration of 9. A 12-unit video at speed 2 gives 6.
            speedLayout.tag = SpeedObject(
                videoSpeedSelected = speedOption,
                duration = speedCap/speedOption.speed
            )
            // The tag is cast on each click. If the cast fails, the error is logged and neither
            // the highlight nor the callback runs.
            speedLayout.setOnClickListener {
                try{
                    highlightSpeed((it.tag as SpeedObject).videoSpeedSelected)
                    onSpeedSelected.invoke(it.tag as SpeedObject)
                }catch (e: Exception){
                    CrashLogger.logException(e, ErrorCategory.CAST_SPEED_OBJECT)
                }
            }
            binding.cellContainer.addView(view)
        }
        // Runs after every row has been added, so reopening the sheet shows the speed already
        // stored in the view model.
        highlightSpeed(viewModel.selectedSpeed)
    }

    private fun setupVideoGrid() {
        // The grid stays hidden only when the note's own video is edited and already loaded.
        if(viewModel.mediaType == MediaType.VIDEO && viewModel.sourceVideo != null){
            binding.containerGrid.hide()
        } else binding.containerGrid.show()
        // Three columns.
        binding.gridVideos.layoutManager = GridLayoutManager(requireContext(), 3)
        // The adapter calls back with an Int. The value only triggers the "cannot select" dialog
        // and does not change what the dialog says.
        adapter = DrawingAdapter(simplePreferences = simplePreferences()) {
            showInfoDialog(it)
        }
        binding.gridVideos.adapter = adapter
        // Returning false leaves the grid and its items to handle the gesture. The disallow
        // request made on ACTION_DOWN keeps a scrolling parent from stealing the rest of that
        // gesture.
        binding.gridVideos.addOnItemTouchListener(object: RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Keep parent views from intercepting the grid's touch events
                if (e.action == MotionEvent.ACTION_DOWN) {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        // Shows drawings already kept in the shared view model right away. Otherwise Done stays
        // disabled, as initListeners left it, until drawings arrive.
        if(viewModel.selectedDrawings.isNotEmpty()){
            binding.btnDone.enable()
            adapter.resetLoading()
            adapter.setItems(viewModel.selectedDrawings)
        }
    }

    private fun setupSpeedOptions() {
       populateSpeedOptions{ onSpeedSelected(it) }
    }

    private fun onSpeedSelected(it: SpeedObject) {
        analytics.sendPlaybackSpeedPressed()
        viewModel.selectedSpeed = it.videoSpeedSelected
    }

    private fun highlightSpeed(videoSpeedAllowedEnum: VideoSpeedsAllowedEnum) {
        // Walks the container's direct children and reads each child's tag. Children whose tag is
        // not a SpeedObject are left untouched.
        binding.cellContainer.children.forEach {
            val speedObject: SpeedObject? =
                if (it.tag != null && it.tag is SpeedObject) it.tag as SpeedObject else null
            if (speedObject != null) {
                val speedText = it.findViewById<TextView>(R.id.speedText)
                // White text marks the single selected speed and black text marks the rest, so
                // exactly one row per matching enum value looks selected.
                if (speedObject.videoSpeedSelected == videoSpeedAllowedEnum) {
                    it.isSelected = true
                    speedText.setTextColor(Color.WHITE)
                } else {
                    it.isSelected = false
                    speedText.setTextColor(Color.BLACK)
                }
            }
        }
    }

    private fun showInfoDialog(value: Int) {
        val title = getString(R.string.tooltip_message_cannot_select)
        val desc = getString(R.string.tooltip_cant_select_desc)
        // Uses the platform's own OK label from system resources rather than an app string. If it
        // is null, the dialog shows no button but can still be cancelled.
        val okButtonText: String? = Resources.getSystem().getString(android.R.string.ok)
        activity?.let {
            val builder = AlertDialog.Builder(it)
                .setTitle(title)
                .setMessage(desc)
                .setCancelable(true)
                .apply {
                    okButtonText?.let {
                        setPositiveButton(it) { dialog, which ->
                            dialog.dismiss()
                        }
                    }
                    setOnDismissListener {

                    }
                }
            builder.show()
        }
    }

    private fun resizeMainContainer() {
        // A null screen height leaves the layout unchanged. For example, a height of 2000 px gives
        // a container height of 1820 px.
        ScreenUtils.getScreenHeight(requireContext())?.let {
            val maxSize = it * 0.91
            (binding.mainContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = (maxSize).toInt()
            }.let {
                binding.mainContainer.layoutParams = it
            }
        }

    }

    /**
     * Pairs a speed option with the capped playback length divided by that speed. Each speed row
     * carries one of these as its view tag.
     */
    data class SpeedObject(
        val videoSpeedSelected: VideoSpeedsAllowedEnum,
        val duration: Float
    )

    private val lazyHelper: Lazy<NavController> = lazy { findNavController() }

    /**
     * The sheet returns its result only through the shared view model: ready flag, selected
     * drawings and streak mode are set before dismiss() closes it.
     */
    private fun onDoneClicked(view: View) {
        analytics.sendEditVideoDonePressed()
        val selected = adapter.getSelected()
        analytics.trackSharedNotes(selected.size)
        // Hidden count is total items minus selected, e.g. 10 items with 7 selected reports 3
        // hidden.
        analytics.trackHiddenNotes(adapter.getItems().size - selected.size)
        viewModel.setShareReady(true)
        viewModel.setShareRequest(
            ShareRequest.Selected(
                selected
            )
        )
        viewModel.setShareMode(SpinnerState.CURRENT_STREAK)
        dismiss()
    }

    private fun onDrawingsLoaded(drawings: List<Drawing>) {
        // showDrawings appends to the shared list, so clearing it first keeps a repeated load from
        // duplicating entries.
        viewModel.selectedDrawings.clear()
        showDrawings(drawings)
    }

    private fun showDrawings(drawings: List<Drawing>?) {
        // A null or empty list shows the no-results view instead of the grid. Done is enabled in
        // either case.
        if (drawings.isNullOrEmpty()) {
            binding.noResultsBinding.root.show()
            binding.gridVideos.hide()
        } else {
            binding.noResultsBinding.root.hide()
            binding.gridVideos.show()
        }
        binding.btnDone.enable()
        drawings?.toList()?.forEach {
            viewModel.selectedDrawings.add(DrawingVideo(drawing = it))
        }
        adapter.resetLoading()
        adapter.setItems(viewModel.selectedDrawings)
    }

    private fun onLoadingStateChanged(loadingState: LoadingState?) {
        // Any other state, including null, leaves the progress bar as it is.
        when (loadingState) {
            LoadingState.Loading -> binding.progressBar.show()
            LoadingState.Idle -> binding.progressBar.hide()
            else -> {}
        }
    }

    private fun checkValentinesDay() {
        // Uses the same config check as the heart-shaped speed rows, so the pink Done tint and the
        // heart rows appear together.
        if (getAppConfig().isValentinesEnabled()) {
            binding.btnDone.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.valentines_day_light_pink
                )
            )
        }
    }

    private fun initListeners() {
        // Passes the main container and a 0.06 factor to the shared bounce helper.
        binding.btnDone.attachBounceAnimationToGroups(arrayOf(binding.mainContainer), 0.06f)
        binding.btnDone.apply {
            disable()
            setOnClickListener {
                onDoneClicked(it)
            }
        }
    }

    private fun initObservers() {
        // Observers are bound to the view lifecycle, so they stop delivering once the sheet's view
        // is destroyed.
        viewModel.drawings.observe(viewLifecycleOwner, EventObserver(::onDrawingsLoaded))
        viewModel.loadingState.observe(viewLifecycleOwner, ::onLoadingStateChanged)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created here so analytics exists before any view callback can fire. The tracker receives
        // the activity's mixPanel only when the host is MainActivity, and null otherwise.
        analytics = ShareModalEvents((activity as? MainActivity)?.mixPanel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * initListeners disables Done before setupVideoGrid may re-enable it. The adapter exists
     * before the observers start delivering drawings to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resizeMainContainer()
        analytics = ShareModalEvents((activity as? MainActivity)?.mixPanel)
        analytics.sendEditVideoViewed()
        initListeners()
        setupVideoGrid()
        setupSpeedOptions()
        checkValentinesDay()
        initObservers()
    }

}
