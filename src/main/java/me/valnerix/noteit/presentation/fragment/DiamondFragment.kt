/*
 * Shows the diamond subscription screen: a feature list from the fragment's own view model, a
 * subscribe button, a terms link and a close button. Billing state comes from a view model shared
 * with the activity. Its product UI state decides whether the button looks subscribed and disabled
 * or active, and that state is cached in benefits for the click handler. A subscribe click either
 * closes the screen or starts the purchase flow. Both that flow's callback and the shared purchase
 * event pop this screen off the back stack.
 */
package me.valnerix.noteit.presentation.fragment

import analytics.DiamondAnalytics
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import animation.LoopAnimator
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.adapter.FeatureAdapter
import app.core.EventObserver
import app.core.launchBillingFlow
import core.openPrivacyPolicy
import app.data.model.BenefitStatus
import app.databinding.CardListBinding
import app.databinding.btnBecomeDiamond
import app.databinding.btnDown
import app.databinding.contentLayout
import app.databinding.iconDiamondButton
import app.databinding.recyclerView
import app.databinding.txtButton
import app.databinding.txtPrice
import app.databinding.txtTerms
import app.prefs.FeatureFlags
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.hide
import util.pulseController
import app.ui.util.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.DiamondViewModel

@AndroidEntryPoint
class DiamondFragment : Hilt_DiamondFragment<CardListBinding>(R.layout.card_list) {
    /**
     * Only created when the pulse controller reports the pulse as active during a non-subscribed
     * update; otherwise it stays null.
     */
    private var loopBounceAnimation: LoopAnimator? = null
    private val viewModel: DiamondViewModel by viewModels()
    /**
     * Scoped to the activity, so subscription and product state are shared with other screens of
     * that activity instead of being held by this fragment.
     */
    private val viewModelBilling: BillingViewModel by activityViewModels()
    private lateinit var diamondAdapter: FeatureAdapter
    /**
     * Replaced on every product UI state update; verifySubscription reads it, so a click before
     * the first update acts on whatever empty() holds.
     */
    private var benefits = BenefitStatus.empty()
    private lateinit var analytics: DiamondAnalytics

    @Inject
    lateinit var billingDataSource: BillingDataSource

    @Inject
    lateinit var featureFlags: FeatureFlags
    /**
     * Holds the pulse flag as last read in initPulseAnimation; the subscribe click uses it to
     * decide whether to switch the pulse off.
     */
    private var isPulseActive = false
    override val screenAnalyticsTag = "diamond_bottom_sheet"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before trackScreenView needs it; if the host is not a MainActivity, null is passed
        // in.
        analytics = DiamondAnalytics((activity as? MainActivity)?.mixPanel)
        (activity as? MainActivity)?.setBlackCornersStatusBar()
        // Reads the current value only, so it is null if the subscription has not been loaded yet.
        analytics.trackScreenView(viewModelBilling.subscriptionLive.value)

        adjustResize()
        // Must run before initObservers, whose item observer submits to the lateinit adapter.
        initAdapter()
        initListeners()
        initObservers()
    }

    private fun initAdapter() {
        diamondAdapter = FeatureAdapter()
        binding.recyclerView.adapter = diamondAdapter
        // Results arrive through diamondItems(), which is observed in initObservers.
        viewModel.loadItems()
    }

    private fun initListeners() = binding.apply {
        btnBecomeDiamond.attachBounceAnimationToGroups(arrayOf<ViewGroup>(contentLayout), 0.06f)
        txtTerms.attachBounceAnimationToGroups(arrayOf<ViewGroup>(contentLayout), 0.04f)
        btnDown.attachBounceAnimationToGroups(arrayOf<ViewGroup>(contentLayout), 0.1f)

        btnBecomeDiamond.setOnClickListener {
            analytics.trackSubscribeClick()
            verifySubscription()
            // Uses the flag cached when the animation was set up, not a fresh read from the
            // controller.
            if (isPulseActive) pulseController().setPulseActive(false)
        }

        binding.txtTerms.setOnClickListener {
            analytics.trackTermsClick()
            activity?.openPrivacyPolicy()
        }

        btnDown.setOnClickListener {
            navController.popBackStack()
        }
    }

    private fun initObservers() {
        viewModel.diamondItems().observe(viewLifecycleOwner) {
            diamondAdapter.submitList(it)
        }

        // The terms text is only replaced when a formatted price exists; the price fills the
        // subscription's own string resource.
        viewModelBilling.subscriptionLive.observe(viewLifecycleOwner) { subscription ->
            subscription.formattedPriceWithCurrency
                ?.let { binding.txtTerms.text = getString(subscription.stringRes, it) }
        }

        viewModelBilling.productUiStateLive.observe(viewLifecycleOwner) {
            benefits = it

            // Subscribed turns the button disabled, tinted, dimmed to 0.2 alpha and relabelled,
            // and hides the icon and price. The else branch sets each of these back, so any
            // property set in one branch must also be set in the other.
            if (benefits.isSubscribed) {
                binding.btnBecomeDiamond.disable()
                binding.btnBecomeDiamond.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.select_text_color)
                )
                binding.btnBecomeDiamond.alpha = 0.2f
                binding.txtButton.text = getString(R.string.subscribed)
                binding.txtButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                binding.iconDiamondButton.hide()
                binding.txtPrice.hide()
            } else {
                // Called on every non-subscribed update, re-reading the pulse flag each time.
                initPulseAnimation()

                binding.btnBecomeDiamond.enable()
                binding.btnBecomeDiamond.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#0796F0"))
                binding.btnBecomeDiamond.alpha = 1.0f
                binding.txtButton.text = getString(R.string.subscribe)
                binding.txtButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.iconDiamondButton.show()
                binding.txtPrice.show()
            }
        }

        // The event's payload is ignored; any purchase event simply closes the screen.
        viewModelBilling.productStateLive.observe(
            viewLifecycleOwner,
            EventObserver {
                onSubscriptionPurchased()
            }
        )
    }

    private fun initPulseAnimation() {
        isPulseActive = pulseController().isPulseActive()
        if (isPulseActive) {
            loopBounceAnimation = LoopAnimator(binding.btnBecomeDiamond).apply { startLooping() }
        }
    }

    /**
     * Reached from the purchase event, from the billing flow callback, and from a click while
     * already subscribed.
     */
    private fun onSubscriptionPurchased() {
        navController.popBackStack()
    }

    // Already subscribed: just close; otherwise start the purchase flow.
    private fun verifySubscription() {
        when (benefits.isSubscribed) {
            true -> onSubscriptionPurchased()
            else -> activity?.let {
                // Needs the host activity; if the fragment is detached, the click does nothing.
                launchBillingFlow(
                    it,
                    billingDataSource,
                    featureFlags,
                    viewModelBilling
                ) {
                    onSubscriptionPurchased()
                }
            }
        }
    }
}
