/*
 * Shows a bottom sheet that offers one premium benefit and lets the user unlock it, open the
 * privacy policy or start a subscription purchase. onCreateView builds the analytics helper before
 * onViewCreated wires up arguments, click listeners, LiveData observers, an optional pulse
 * animation and the card pager. Benefits from DiamondViewModel fill the pager, and subscription
 * data from the activity-scoped BillingViewModel fills the hint text. The sheet dismisses itself
 * after an unlock tap, after a purchase callback, or on any product-state event.
 */
package me.valnerix.noteit.presentation.bottomsheet

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.databinding.PagerScreenBinding
import app.adapter.CardAdapter
import app.core.ContextUtils
import app.core.EventObserver
import app.core.launchBillingFlow
import app.prefs.FeatureFlags
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import animation.LoopAnimator
import app.data.model.BenefitItem
import app.data.model.SubscriptionViewData
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.userPreferences
import me.valnerix.noteit.R
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.DiamondViewModel
import modal.events.DiamondBottomSheetEvents

@AndroidEntryPoint
class DiamondFreeUnlockBottomSheet :
    Hilt_DiamondFreeUnlockBottomSheet<PagerScreenBinding>(R.layout.pager_screen
    ) {
    lateinit var billingDataSource: BillingDataSource
    lateinit var featureFlags: FeatureFlags
    val navController: NavController by lazy { findNavController() }
    private val viewModel by viewModels<DiamondViewModel>()
    private val billingViewModel by activityViewModels<BillingViewModel>()

    private var pulseEnabled: Boolean = false
    private var pulseAnimation: LoopAnimator? = null

    private lateinit var adapter: CardAdapter
    private lateinit var analytics: DiamondBottomSheetEvents

    /**
     * Navigation happens before dismiss(), while navController still comes from this fragment's
     * host.
     */
    private fun onUnlockClicked(view: View) {
        analytics.sendButtonPressed()
        navController.navigate(R.id.natif_before)
        dismiss()
    }

    private fun onHintClicked(view: View) {
        analytics.sendTermsPressed()

        activity?.let { act ->
            ContextUtils.openPrivacyPolicy(act)
        }
    }

    private fun onSubscribeClicked(view: View) {
        analytics.sendSubscribeNowPressed()
        showPaywall()
    }

    /**
     * The "diamond_benefit" argument picks the first benefit with a matching bottomSheetTag, and
     * the pager then shows only that card. If nothing matches, the adapter keeps its current
     * items. A missing argument compares as null, so it matches only a benefit whose tag is null.
     */
    private fun onBenefitsLoaded(benefits: List<BenefitItem>) {
        val diamondsBottomSheet = arguments?.getString("diamond_benefit")
        val benefit =benefits.firstOrNull() { it.bottomSheetTag == diamondsBottomSheet }
            benefit?.let { adapter.setItems(listOf(it)) }

    }

    /**
     * When the subscription has no formatted price, the hint keeps its current text and the string
     * resource is never formatted.
     */
    private fun onHintTextChanged(subscription: SubscriptionViewData) {

        val price = subscription.formattedPriceWithCurrency
        price?.let { price -> binding.txtHint.text = getString(subscription.stringRes, price) }
    }

    /**
     * An already-purchased product skips the billing flow and dismisses at once. Otherwise the
     * flow runs only while the fragment is attached to an activity, and its completion callback
     * dismisses the sheet.
     */
    private fun showPaywall() {
        if (billingViewModel.currentProductUiState.isPurchased()) {
            onSubscriptionPurchased()
        } else {
            activity?.let { activity ->
                activity.launchBillingFlow(
                    billingDataSource,
                    featureFlags,
                    billingViewModel
                ) {
                    onSubscriptionPurchased()
                }
            }
        }
    }

    /**
     * The modal type is set before trackViewed so the view event carries it. subscriptionLive may
     * still be empty at this point.
     */
    private fun initArgs() {
        arguments?.getString("diamond_benefit")?.let {
            analytics.setModalType(it)
        }

        analytics.trackViewed(billingViewModel.subscriptionLive.value)
    }

    private fun initListeners() {
        binding.btnUnlock.attachBounceAnimationToGroups(
            arrayOf(binding.actionLayout),
            0.06f
        )
        binding.txtHint.attachBounceAnimationToGroups(
            arrayOf(binding.actionLayout),
            0.04f
        )
        binding.txtSubscribeNow.attachBounceAnimationToGroups(
            arrayOf(binding.actionLayout),
            0.04f
        )

        binding.btnUnlock.setOnClickListener(::onUnlockClicked)
        binding.txtHint.setOnClickListener(::onHintClicked)
        binding.txtSubscribeNow.setOnClickListener(::onSubscribeClicked)
    }

    /**
     * LiveData delivers values only once the view lifecycle is started, which happens after
     * onViewCreated returns. By then initViewPager has assigned the lateinit adapter that
     * onBenefitsLoaded uses.
     */
    private fun initObservers() {
        viewModel.benefits.observe(viewLifecycleOwner, ::onBenefitsLoaded)
        billingViewModel.subscriptionLive.observe(viewLifecycleOwner, ::onHintTextChanged)
        // Each event passed through EventObserver closes the sheet, whatever the product state is.
        billingViewModel.productStateLive.observe(
            viewLifecycleOwner,
            EventObserver { onSubscriptionPurchased() })
    }

    /**
     * The animator is built and started only when the user preference is on. Otherwise
     * pulseAnimation stays null.
     */
    private fun initPulseAnimation() {
        pulseEnabled = userPreferences().isDiamondPulse()

        if (pulseEnabled) {
            pulseAnimation = LoopAnimator(binding.btnUnlock).apply {
                startLooping()
            }
        }
    }

    private fun initViewPager() {
        adapter = CardAdapter()
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    private fun onSubscriptionPurchased() {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The cast gives null outside MainActivity, so events are then built with a null mixPanel.
        // analytics must exist before onViewCreated, because initArgs uses it right away.
        val mixPanel = (activity as? MainActivity)?.mixPanel
        analytics = DiamondBottomSheetEvents(mixPanel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Benefits are requested before the observers are attached. The result reaches
        // onBenefitsLoaded through LiveData once the view is started.
        viewModel.loadBenefits()

        binding.messageText.text =
            getString(R.string.you_have_discovered_a_premium_feature).lowercase()

        initArgs()
        initListeners()
        initObservers()
        initPulseAnimation()
        initViewPager()
    }

    companion object
}
