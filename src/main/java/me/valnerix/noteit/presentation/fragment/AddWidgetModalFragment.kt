/*
 * Shows a four-page intro pager for adding a widget, with one button that steps forward and then
 * closes the screen on the last page. After its initial value, page is only written by the
 * page-change callback, and the button's click handler reads it to choose between tracking and
 * advancing, or tracking the finish and calling popBackStack. onViewCreated assigns analytics
 * first, then tints the background and status bar, wires the listener and builds the pager.
 */
package me.valnerix.noteit.presentation.fragment

import app.adapter.IconListAdapter
import analytics.events.AnalyticsTracker2
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AbstractTabbedPagerBinding
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.base.themePrimaryColor
import app.data.model.ModalItem
import app.data.model.Progress

@AndroidEntryPoint
class AddWidgetModalFragment : Hilt_AddWidgetModalFragment<AbstractTabbedPagerBinding>(
    R.layout.abstract_tabbed_pager
) {

    override val screenAnalyticsTag: String
        get() = "add_widget_modal_screen"
    private lateinit var analytics: AnalyticsTracker2

    /**
     * Starts at Percent(0), so a click before any page callback still tracks 0 and advances to
     * position 1.
     */
    private var page: Progress = Progress.Percent(0)

    /**
     * Built lazily because getString needs the fragment to be attached to a context; the list size
     * also decides which position counts as the last one.
     */
    private val items: List<ModalItem> by lazy {
        listOf(
            ModalItem(
                R.drawable.intro_screen_1,
                getString(R.string.get_your_widget),
                getString(R.string.add_your_first_widget_today)
            ),
            ModalItem(
                R.drawable.intro_screen_2,
                getString(R.string.choose_and_name_it),
                getString(R.string.add_your_first_widget_today)
            ),
            ModalItem(
                R.drawable.intro_screen_3,
                getString(R.string.start_using_it),
                getString(R.string.add_your_first_widget_today)
            ),
            ModalItem(
                R.drawable.intro_screen_4,
                getString(R.string.monitor_progress),
                getString(R.string.add_your_first_widget_today)
            ),

            )
    }

    private fun initListeners() {
        binding.glowButton.setOnClickListener {
            // The casts below are repeated because page is a mutable property, and Kotlin can't
            // smart cast it inside the branch.
            when (page) {
                is Progress.Percent -> {
                    analytics.trackPageViewed((page as Progress.Percent).value)
                    binding.viewPager.setCurrentItem(
                        (page as Progress.Percent).value + 1,
                    )
                }

                is Progress.Complete -> {
                    analytics.trackFinishTapped()
                    navController.popBackStack()
                }
            }
        }
    }

    private fun setupViewPager() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With four items, position 3 becomes Complete and positions 0 to 2 become Percent
                // of that position, so clicking on page 2 tracks 2 and moves to 3.
                if (position == (items.size - 1)) {
                    binding.titleText.setText(R.string.got_it)
                    page = Progress.Complete
                } else {
                    binding.titleText.setText(R.string.next)
                    page = Progress.Percent(position)
                }
            }
        })

        binding.viewPager.adapter = IconListAdapter(items)

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { _, _ -> }.attach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics = AnalyticsTracker2(mixPanel)
        // bg_plain is layered over the theme primary colour, so any transparency in bg_plain lets
        // the primary colour show through; the same colour then tints the status bar.
        val color = ColorUtils.compositeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.bg_plain
            ), themePrimaryColor
        )
        binding.contentLayout.background = ColorDrawable(color)
        (activity as? MainActivity)?.setStatusBarColorInt(color)
        initListeners()
        setupViewPager()
    }
}
