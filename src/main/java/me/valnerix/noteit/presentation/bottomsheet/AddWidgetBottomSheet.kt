/*
 * Shows a four-page swipeable guide to adding a widget, with one button that either moves to the
 * next page or, on the last page, logs completion and closes the sheet. The page-change callback
 * writes pagerState and the button click reads it, so the button always acts on the page being
 * shown. The analytics tracker is built in onCreateView, before the view exists, and is only used
 * later from the click handler.
 */
package me.valnerix.noteit.presentation.bottomsheet

import app.adapter.IconListAdapter
import analytics.AddWidgetAnalyticsTracker
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TabsBinding
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import app.data.model.ModalItem
import app.data.model.Progress

@AndroidEntryPoint
class AddWidgetBottomSheet : Hilt_AddWidgetBottomSheet<TabsBinding>(
    R.layout.tabs,
) {
    /**
     * 30 dp converted to pixels with the system density; for example, a density of 2.75 gives 82
     * px, which marginTop returns.
     */
    private val peekHeight = (30 * Resources.getSystem().displayMetrics.density).toInt()
    /**
     * Percent holds a page index here, not a percentage; it starts at page 0.
     */
    private var pagerState: Progress = Progress.Percent(0)
    private lateinit var analytics: AddWidgetAnalyticsTracker

    /**
     * Lazy because getString needs an attached fragment; first read happens in initViewPager.
     */
    private val items by lazy { initItems() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // If the host is not MainActivity, the tracker receives a null mixPanel instead of
        // failing.
        val mainActivity = activity as? MainActivity
        analytics = AddWidgetAnalyticsTracker(mainActivity?.mixPanel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        // Returns the pager to the first page each time the sheet resumes; the page callback then
        // resets pagerState to match.
        binding.viewPager.setCurrentItem(0)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val surfacePrimaryHigh = ContextCompat.getColor(requireContext(), R.color.surface_primary_high)

        val themePrimary = getThemePrimaryColor()

        // Draws surfacePrimaryHigh over themePrimary, so the theme colour shows through only as
        // far as the surface colour is translucent.
        val blendedColor = ColorUtils.compositeColors(
            surfacePrimaryHigh,
            themePrimary
        )

        val tintColorList = ColorStateList.valueOf(blendedColor)
        binding.contentLayout.backgroundTintList = tintColorList

        val tintColorBackground = ColorStateList.valueOf(getThemePrimaryColor())
        binding.addButton.backgroundTintList = tintColorBackground

        setupListeners()
        initViewPager()
    }

    override val marginTop: Int? get() = peekHeight

    private fun initViewPager() {
        // Keep the bottom sheet from taking over horizontal swipes on the pager
        binding.viewPager.setOnTouchListener { v, event ->
            binding.viewPager.requestDisallowInterceptTouchEvent(true)
            // Returning false leaves the event unconsumed, so the pager still handles the swipe.
            false
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With four items, position 3 is the last page; it switches the title to close and
                // marks the state Complete.
                if (position == items.size - 1) {
                    binding.titleText.setText(R.string.close_capitalize)
                    pagerState = Progress.Complete
                } else {
                    binding.titleText.setText(R.string.next)
                    // For example, position 1 stores Percent(1), so the next click moves to page
                    // 2.
                    pagerState = Progress.Percent(position)
                }
            }
        })
        binding.viewPager.adapter = IconListAdapter(items)

        // One tab is made per page, but the empty block gives tabs no text or icon.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->

        }.attach()
    }

    private fun initItems(): List<ModalItem> {
        val item1 = ModalItem(
            R.drawable.ic_add_widget_1,
            getString(R.string.add_widget_bottom_sheet_text_1),
            getString(R.string.long_tap_description)
        )
        val item2 = ModalItem(
            R.drawable.ic_add_widget_2,
            getString(R.string.add_widget_bottom_sheet_text_2),
            getString(R.string.long_tap_description)
        )
        val item3 = ModalItem(
            R.drawable.ic_add_widget_3,
            getString(R.string.add_widget_bottom_sheet_text_3),
            getString(R.string.long_tap_description)
        )
        val item4 = ModalItem(
            R.drawable.ic_add_widget_4,
            getString(R.string.add_widget_bottom_sheet_text_4),
            getString(R.string.long_tap_description)
        )
        // List order sets page order, and its size decides which position counts as the last page.
        return listOf(item1, item2, item3, item4)
    }

    private fun setupListeners() {
        binding.addButton.setOnClickListener {
            when (pagerState) {
                is Progress.Complete -> {
                    analytics.trackFinished()
                    dismiss()
                }

                is Progress.Percent -> {
                    // An explicit cast is needed because pagerState is a mutable property, so
                    // Kotlin cannot smart-cast it.
                    val currentPage = (pagerState as Progress.Percent).value
                    analytics.trackPage(currentPage)
                    // From page 2 this moves to page 3, whose callback switches the state to
                    // Complete.
                    binding.viewPager.setCurrentItem(currentPage + 1)
                }
            }
        }
    }

    companion object
}
