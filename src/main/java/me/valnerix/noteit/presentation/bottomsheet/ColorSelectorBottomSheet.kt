/*
 * Shows a bottom sheet for picking a color and opacity, backed by a view model scoped to the
 * activity. At creation it readies the view model. When the view is built, it wires buttons, the
 * opacity seek bar, the palette list, three tab labels and a pager. Changes flow one way: user
 * input goes to the view model, and LiveData observers push the current color, tab, refresh and
 * dismiss events back into the views. Done confirms the color and dismisses. Any dismissal reports
 * back to the view model.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import app.adapter.ColorPagerAdapter
import app.adapter.ColorSelectorAdapter
import app.core.Event
import app.core.EventObserver
import app.data.model.ColorSelectorTab
import app.databinding.EditorOptionsBinding
import dagger.hilt.android.AndroidEntryPoint
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.model.ColorSelectorData
import me.valnerix.noteit.presentation.viewmodel.ColorSelectorViewModel
import modal.events.ColorSelectorModalEvents

@AndroidEntryPoint
class ColorSelectorBottomSheet : Hilt_ColorSelectorBottomSheet<EditorOptionsBinding>(R.layout.editor_options) {


    /**
     * Scoped to the activity, so the pager's pages in the same activity can share this instance
     * and its state.
     */
    private val viewModel: ColorSelectorViewModel by activityViewModels()

    /**
     * Assigned in setupAdapter; showPalette, refreshAdapter and syncAdapterWithData all rely on it
     * being set first.
     */
    private lateinit var adapter: ColorSelectorAdapter

    /**
     * Assigned in onViewCreated, so the click handlers that send events only work once the view
     * exists.
     */
    private lateinit var analytics: ColorSelectorModalEvents

    companion object {
        /**
         * Number of tabs; used as the divisor for the indicator width.
         */
        const val COLUMN_COUNT = 3
        const val PADDING_DP = 20
        const val INDICATOR_OFFSET_DP = 21
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so later view setup can read the current colorData value.
        viewModel.initialize()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every kind of dismissal, including Done, Back and outside taps.
        viewModel.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.mixPanel.let {
            // Built with whatever the activity cast yields, which is null when the host is not
            // MainActivity.
            analytics = ColorSelectorModalEvents(it)
            analytics.trackScreenViewed()
        }
        binding.doneButton.setOnClickListener(::onDoneClicked)
        binding.backButton.setOnClickListener(::onCancelClicked)
        // Order matters: setupAdapter must run before initObservers, because the adapterRefresh
        // observer calls the adapter and LiveData delivers any current value at once.
        adjustIndicatorWidth(COLUMN_COUNT)
        setupSeekBar()
        setupAdapter()
        applyColorPreview()
        initObservers()
        initViewPager()
    }

    private fun setupAdapter() {
        adapter = ColorSelectorAdapter(
            context= context,
            initialColor = viewModel.colorData.value,
            onClick = ::onColorDataChanged,
            onAddColor = ::syncAdapterWithData,
            onRemoveColor = ::onColorIndexChanged
        )

        // Through EventObserver, each palette event is handled once; the adapter is attached to
        // the list only when a palette arrives.
        viewModel.palette.observe(viewLifecycleOwner, EventObserver(::showPalette))
    }

    private fun initObservers() {
        viewModel.colorData.observe(viewLifecycleOwner, ::onColorDataUpdated)

        viewModel.adapterRefresh.observe(viewLifecycleOwner, ::refreshAdapter)

        viewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver(::dismissSheet))

        viewModel.selectedTab.observe(viewLifecycleOwner, ::selectTab)
    }

    private fun initViewPager() {
        val pagerAdapter = ColorPagerAdapter(requireActivity())
        binding.pagerView.apply {
            // With swiping off, pages change only through the tab labels or the selectedTab
            // observer.
            isUserInputEnabled = false
            adapter = pagerAdapter
        }

        binding.titleText.setOnClickListener(::onGridClicked)
        binding.valueText.setOnClickListener(::onSpectrumClicked)
        binding.subtitleText.setOnClickListener(::onSlideClicked)
        // Fires on every layout pass, so the indicator follows the selected tab once the labels
        // have real screen positions.
        binding.dividerView.viewTreeObserver.addOnGlobalLayoutListener { moveIndicatorToSelectedTab() }
    }

    private fun applyColorPreview() {
        viewModel.colorData.value?.let { data ->
            binding.leftIcon.setColorFilter(
                data.color,
                PorterDuff.Mode.MULTIPLY
            )
            // Alpha is a percentage: 50 gives a view alpha of 0.5.
            binding.leftIcon.alpha = data.alpha.toFloat() / 100
        }
    }

    private fun onColorDataChanged(colorData: ColorSelectorData) {
        viewModel.updateColorData(colorData)
    }

    // Saves the current color and adds it to the palette if it is not already there
    private fun syncAdapterWithData() {
        viewModel.colorData.value?.let { data ->
            val color = data.color
            val alpha = data.alpha

            // Prevents duplicates, so a color already in the palette is neither saved nor added
            // again.
            if (!adapter.containsColorDefault(data)) {
                viewModel.saveColor(color, alpha)
                adapter.addColor(data)
            }
        }
    }

    private fun onColorIndexChanged(it: Int) {
        viewModel.selectColorIndex(it)
    }

    private fun showPalette(palette: List<ColorSelectorData>) {
        adapter.setColors(palette)
        binding.optionsList.adapter = adapter
    }

    private fun selectTab(tab: ColorSelectorTab) {
        // Relies on the enum order matching the pager's page order, so GRID goes to page 0.
        binding.pagerView.setCurrentItem(tab.ordinal)
    }

    private fun onColorDataUpdated(data: ColorSelectorData) {
        applyColorAndAlpha(data.color, data.alpha)
        // Re-reads the view model's current value rather than the data passed in.
        updateSeekBarValue()
        binding.opacitySeekbar.setColor(data.color)
    }


    private fun applyColorAndAlpha(color: Int, alpha: Int) {
        binding.leftIcon.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        binding.leftIcon.alpha = alpha / 100f
    }

    /**
     * The event's payload is ignored; any refresh clears the adapter's selection.
     */
    private fun refreshAdapter(event: Event<Unit>) = adapter.clearSelection()

    private fun dismissSheet(event: Unit) = dismiss()

    private fun setupSeekBar() {
        updateSeekBarValue()
        binding.opacitySeekbar.onProgressChangedListener = ::onSeekBarChanged
    }

    private fun updateSeekBarValue() {
        viewModel.colorData.value?.let { data ->
            val alpha = data.alpha
            binding.opacitySeekbar.setText(viewModel.formatAlpha(alpha))

            binding.opacitySeekbar.setSeekbarProgress(alpha)
        }
    }

    private fun onSeekBarChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Each progress value is stored as the alpha, and the label shows the same value as the
        // view model formats it.
        viewModel.setAlpha(progress)
        binding.opacitySeekbar.setText(viewModel.formatAlpha(progress))
    }

    private fun onGridClicked(v: View) {
        analytics.sendGridPressed()
        moveIndicatorTo(binding.titleText)
        viewModel.selectTab(ColorSelectorTab.GRID)
        // The pager is also moved by the selectedTab observer in selectTab.
        binding.pagerView.setCurrentItem(0)
        onCreateDialog(null)
    }

    private fun onSpectrumClicked(v: View) {
        analytics.sendSpectrumPressed()
        moveIndicatorTo(binding.valueText)
        viewModel.selectTab(ColorSelectorTab.SPECTRUM)
        onCreateDialog(null)
    }

    private fun onSlideClicked(v: View) {
        analytics.sendSlidePressed()
        moveIndicatorTo(binding.subtitleText)
        viewModel.selectTab(ColorSelectorTab.SLIDE)
        onCreateDialog(null)
    }

    private fun moveIndicatorToSelectedTab() {
        viewModel.selectedTab.value?.let { tab ->
            when (tab) {
                ColorSelectorTab.GRID -> moveIndicatorTo(binding.titleText)
                ColorSelectorTab.SPECTRUM -> moveIndicatorTo(binding.valueText)
                ColorSelectorTab.SLIDE -> moveIndicatorTo(binding.subtitleText)
            }
        }
    }

    private fun onDoneClicked(v: View) {
        viewModel.confirmColor()
        analytics.sendEyedropperPressed()
        // Dismissing also triggers onDismiss, which notifies the view model after confirmColor.
        dismiss()
    }

    private fun onCancelClicked(v: View) = dismiss()

    private fun moveIndicatorTo(view: View) {
        val tabRect = Rect()
        // Reads the label's left edge in screen coordinates; this is meaningful only after layout.
        view.getGlobalVisibleRect(tabRect)
        ObjectAnimator.ofFloat(
            binding.dividerView,
            "translationX",
            tabRect.left.toFloat() - dpToPx(INDICATOR_OFFSET_DP)
        ).apply {
            duration = 250
            start()
        }
    }

    // Sizes the tab indicator to one tab's share of the screen width minus the side padding
    private fun adjustIndicatorWidth(numberOfAdapterItems: Int) {
        // Filled from the activity's default display; if there is no activity, the metrics stay at
        // their defaults.
        val displayMetrics = DisplayMetrics().apply {
            activity?.windowManager?.defaultDisplay?.getMetrics(this)
        }
        val screenWidth = displayMetrics.widthPixels
       // For example, on a 1080 px screen at density 3, the 20 dp padding is 60 px per side, so
       // the width is (1080 - 120) / 3 = 320 px.
       binding.dividerView.layoutParams.width = (screenWidth - (dpToPx(PADDING_DP) * 2)) / numberOfAdapterItems
    }

    /**
     * Uses the system display metrics and truncates, so 21 dp at density 2.75 (57.75) becomes 57.
     */
    private fun dpToPx(dp: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
}
