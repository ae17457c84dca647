/*
 * Runs a four-page partner onboarding pager with one action button that moves to the next page
 * and, on the last page, closes the screen. The page-change callback owns page and isLastStep: it
 * sets both and the button label on each selection, and the button's click handler reads page to
 * choose between advancing and navigating up. The adapter shows the same items list, whose first
 * entry carries the partner code from arguments, and its share callback copies and shares an
 * invitation text.
 */
package me.valnerix.noteit.presentation.fragment

import app.adapter.ShareAdapter
import analytics.events.PartnerOnboardingModalEvents
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.core.ContextUtils
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TabPagerBinding
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import app.data.model.ModalItem
import app.data.model.Progress

@AndroidEntryPoint
class PartnerOnboardingFragment : Hilt_PartnerOnboardingFragment<TabPagerBinding>(R.layout.tab_pager) {
    override val screenAnalyticsTag: String = "partner_onboarding_screen"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit analytics must be set before any click or share handler below runs, or
        // reading it throws.
        analytics = PartnerOnboardingModalEvents(mixPanel)
        analytics.trackScreenViewed()
        (activity as? MainActivity)?.setStatusBarColorRes(R.color.scan_status_bar)
        initListeners()
        setupViewPager()
    }


    /**
     * Starts as Percent(0) for the first page; afterwards it holds the zero-based selected
     * position, or Complete on the last page.
     */
    var page: Progress = Progress.Percent(0)
    /**
     * Stops image taps from acting as the button on the last page, so an image tap cannot close
     * the screen.
     */
    var isLastStep = false
    private lateinit var analytics: PartnerOnboardingModalEvents


    private fun initListeners() {
        binding.actionButton.setOnClickListener {
            // Example: on page 1 of 4, page is Percent(1), so the tap logs 1 and selects position
            // 2; on position 3 page is Complete and the screen is popped.
            when (page) {
                is Progress.Percent -> {
                    val pageNumber = (page as Progress.Percent).value
                    analytics.logPartnerOnboardingNextPressed(pageNumber)
                    binding.viewPager.currentItem = pageNumber + 1
                }

                is Progress.Complete -> {
                    analytics.logFinishPartnerTutorialPressed()
                    navController.navigateUp()
                }
            }
        }
    }

    private fun setupViewPager() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With four items only position 3 is the last step; positions 0 to 2 keep the Next
                // label.
                isLastStep = position == items.size - 1
                if (isLastStep) {
                    page = Progress.Complete
                    binding.labelView.setText(R.string.got_it)
                } else {
                    page = Progress.Percent(
                        position
                    )
                    binding.labelView.setText(R.string.next)
                }
            }
        })
        // Reading items here builds the lazy list, which needs the fragment attached for
        // getString; the tag is null when arguments are absent or lack PARTNER_CODE.
        items.first().tag = arguments?.getString("PARTNER_CODE")
        binding.viewPager.adapter = ShareAdapter(
            items,
            onClickImage = { if (!isLastStep) binding.actionButton.performClick() },
            onClickBtn = { inviteCode ->
                analytics.logPartnerOnboardingSharePressed()
                activity?.let { context ->
                    ContextUtils.makeSnackbar(
                        context,
                        binding.root,
                        context.getString(R.string.copied)
                    )
                    ContextUtils.copyToClipboard(
                        context,
                        context.getString(
                            R.string.partner_invitation,
                            inviteCode
                        )
                    )
                    ContextUtils.shareText(
                        context,
                        context.getString(
                            R.string.partner_invitation,
                            inviteCode
                        )
                    )
                }
            }
        )
        // Links tab indicators to pager pages; the empty configure lambda gives the tabs no text.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
    }
    /**
     * Built once per fragment instance on first access, with texts resolved from resources at that
     * moment.
     */
    private val items: List<ModalItem> by lazy {
        listOf(
            ModalItem(
                image = R.drawable.ic_place_holder_partner,
                textDescription = getString(R.string.by_connecting_with_your_partner),
                textTitle = getString(R.string.swipe_to_learn_more)
            ),
            ModalItem(
                image = R.drawable.ic_partner_modal_onboarding_2,
                textDescription = getString(R.string.invite_your_partner_to),
                textTitle = getString(R.string.swipe_to_learn_more)
            ),
            ModalItem(
                image = R.drawable.ic_place_holder_partner2,
                textDescription = getString(R.string.enter_the_code_your),
                textTitle = getString(R.string.swipe_to_learn_more)
            ),
            ModalItem(
                image = R.drawable.ic_place_holder_partner3,
                textDescription = getString(R.string.monitor_your_spending),
                textTitle = getString(R.string.swipe_to_learn_more)
            )
        )
    }

}
