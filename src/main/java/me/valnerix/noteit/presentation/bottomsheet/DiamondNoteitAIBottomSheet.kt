/*
 * Presents an upsell sheet for the AI feature with a buy button, a price hint and a see-more link.
 * onCreateView builds the analytics tracker from the host activity. onViewCreated then logs the
 * screen, wires the buttons, subscribes to the activity-scoped BillingViewModel and may start a
 * pulse on the buy button. The observers keep the cached purchase state and hint text current, and
 * handleBuy reads that cache to choose between closing and purchasing.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.os.Bundle
import app.ui.util.attachBounceAnimationToGroups
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import animation.PulseAnimator
import billing.BillingState
import app.prefs.FeatureFlags
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DiamondSheetBinding
import extensions.getPurchaseStore
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import tracking.AnalyticsTracker
import common.AppNotifications
import app.core.EventObserver
import util.PurchaseLauncher

@AndroidEntryPoint
class DiamondNoteitAIBottomSheet :
    Hilt_DiamondNoteitAIBottomSheet<DiamondSheetBinding>(R.layout.bottom_sheet_diamond_ai) {
    /**
     * Not injected but created in onCreateView, so onViewCreated and every click handler rely on
     * that having run first.
     */
    private lateinit var analytics: AnalyticsTracker

    @Inject lateinit var featureFlags: FeatureFlags

    @Inject lateinit var billingDataSource: BillingDataSource

    private val billingViewModel by activityViewModels<BillingViewModel>()

    /**
     * Stays null until isPurchased first emits.
     */
    private var purchaseState: Boolean? = null
    val navController by lazy { findNavController() }

    private fun setupButtons() {
        setupBuyButton()
        setupHintButton()
        setupSeeMoreButton()
    }
    /**
     * Copied from the purchase store in setupPulseAnimation, and read by the buy handler.
     */
    private var wasPurchaseChecked = false
    private var pulseAnimator: PulseAnimator? = null

    private fun setupBuyButton() {
        // Bounce setup for all three controls is done here, so the hint and see-more controls
        // animate only after setupBuyButton has run.
        binding.btnBuy.attachBounceAnimationToGroups(arrayOf(binding.parent), scale = 0.06f)
        binding.txtHint.attachBounceAnimationToGroups(arrayOf(binding.parent), scale = 0.04f)
        binding.btnSeeMore.attachBounceAnimationToGroups(arrayOf(binding.parent), scale = 0.04f)
        binding.btnBuy.setOnClickListener { view ->
            analytics.logBuyClicked()
            handleBuy()
            // Once the buy button has been tapped, it no longer needs to pulse
            if (this@DiamondNoteitAIBottomSheet.wasPurchaseChecked) {
                getPurchaseStore().setPulseEnabled(false)
            }
        }
    }

    private fun setupHintButton() {
        binding.txtHint.setOnClickListener {
            analytics.logHintClicked()
            activity?.let { AppNotifications.showPriceHint(it) }
        }
    }

    private fun setupSeeMoreButton() {
        binding.btnSeeMore.setOnClickListener {
            analytics.logSeeMoreClicked()
            // Navigation is requested before dismiss, while the sheet is still attached and
            // findNavController can resolve.
            navController.navigate(R.id.action_anim_to_diamond)
            closeSheet()
        }
    }

    private fun observeViewModel() {
        observeHint()
        observePurchaseState()
        observeDismissNavigation()
    }

    private fun observeHint() {
        // Observing with viewLifecycleOwner ties each subscription to the current view, so a
        // recreated view does not stack observers.
        billingViewModel.billingState.observe(viewLifecycleOwner) { state ->
            bindHint(state)
        }
    }

    private fun observePurchaseState() {
        billingViewModel.isPurchased.observe(viewLifecycleOwner) { isPurchased ->
            bindPurchaseState(isPurchased)
        }
    }

    private fun observeDismissNavigation() {
        billingViewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver { closeSheet() })
    }

    private fun bindHint(state: BillingState) {
        // With no price yet, the hint keeps its previous text. A price of 4.99 is formatted into
        // the placeholder of state.priceTextRes.
        state.price?.let { price ->
            binding.txtHint.text = getString(state.priceTextRes, price)
        }
    }

    private fun bindPurchaseState(value: Boolean?) {
        purchaseState = value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // as? yields null for any other host, and the tracker is then built with null.
        val mainActivity = activity as? MainActivity
        analytics = AnalyticsTracker(mainActivity?.getMixPanel())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.logScreenShown("noteitAI")
        analytics.logBillingState(billingViewModel.billingState.value)
        setupButtons()
        observeViewModel()
        setupPulseAnimation()
    }

    private fun setupPulseAnimation() {
        // Read once per view creation. When the flag is off, no animator is created.
        wasPurchaseChecked = getPurchaseStore().isPulseEnabled()
        if (wasPurchaseChecked) {
            pulseAnimator = PulseAnimator(binding.btnBuy)
            pulseAnimator?.start()
        }
    }
    private fun closeSheet() {
        dismiss()
    }

    private fun handleBuy() {
        // Compared with true, so a null state falls to the purchase branch. An already purchased
        // user only sees the sheet close.
        if (purchaseState == true) {
            closeSheet()
        } else {
            activity?.let {
                PurchaseLauncher.launch(
                    it,
                    billingDataSource,
                    featureFlags,
                    billingViewModel,
                ) {
                    // Passed to PurchaseLauncher as its completion callback, so the sheet closes
                    // when the launcher invokes it.
                    closeSheet()
                }
            }
        }
    }

    companion object
}
