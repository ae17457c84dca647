/*
 * Shows a bottom sheet that offers a theme behind a subscription. The buy button applies the
 * selected theme at once if the product is already purchased, and otherwise starts the billing
 * flow, whose callback applies it. Both view models are scoped to the activity, so their state is
 * shared with the host: billing data fills the price hint and reports purchase events, and theme
 * events close the sheet. The analytics object is created in onCreateView, which must run before
 * onViewCreated records the view.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.core.EventObserver
import app.core.launchBillingFlow
import core.openPrivacyPolicy
import app.data.model.SubscriptionViewData
import app.databinding.DetailBinding
import app.prefs.FeatureFlags
import app.ui.util.attachBounceAnimationToGroups
import util.fragmentPreferences
import animation.LoopAnimator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.ThemeViewModel
import modal.events.DiamondThemeEvents

@AndroidEntryPoint
class DiamondThemeBottomSheet :
    Hilt_DiamondThemeBottomSheet<DetailBinding>(R.layout.detail) {
    private lateinit var analytics: DiamondThemeEvents
    private var pulseAnimation: LoopAnimator? = null
    private var pulseAnimationEnabled = false

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var billingDataSource: BillingDataSource

    private val viewModelTheme: ThemeViewModel by activityViewModels()

    private val viewModelBilling: BillingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The mixPanel value is null when the host is not MainActivity. This line must run before
        // onViewCreated, because trackViewed uses this lateinit field.
        analytics = DiamondThemeEvents((activity as? MainActivity)?.mixPanel)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // The value can be null if the subscription LiveData has not emitted yet.
        analytics.trackViewed(viewModelBilling.subscriptionLive.value)
        initListeners()
        initObservers()
        initPulseAnimation()
    }

    private fun initPulseAnimation() {
        // The preference is read only once here. The field keeps its value for the life of the
        // sheet, so every buy press clears the preference while it was on at start.
        pulseAnimationEnabled = fragmentPreferences().isBuyButtonPulseEnabled()
        if (pulseAnimationEnabled) {
            pulseAnimation = LoopAnimator(binding.btnBuy).apply { startLooping() }
        }
    }

    private fun initListeners() {
        binding.btnBuy.attachBounceAnimationToGroups(arrayOf<ViewGroup>(binding.layoutContainer), 0.06f)
        binding.txtHint.attachBounceAnimationToGroups(arrayOf<ViewGroup>(binding.layoutContainer), 0.04f)
        binding.btnSeeMore.attachBounceAnimationToGroups(arrayOf<ViewGroup>(binding.layoutContainer), 0.04f)

        binding.btnBuy.setOnClickListener { onBuyClick(it) }
        binding.txtHint.setOnClickListener { onHintClick(it) }
        binding.btnSeeMore.setOnClickListener { onSeeMoreClick(it) }
    }

    private fun initObservers() {
        viewModelBilling.subscriptionLive.observe(viewLifecycleOwner) { model ->
            bindHintText(model)
        }
        // Product state events take the same completion path as a direct purchase: apply the
        // theme, notify, and dismiss.
        viewModelBilling.productStateLive.observe(viewLifecycleOwner, EventObserver { handleBillingPurchase() })
        viewModelTheme.themeSettings.observe(viewLifecycleOwner, EventObserver { dismissIfAdded() })
    }

    private fun dismissIfAdded() {
        // Skips notification and dismissal when the sheet is no longer attached, for example when
        // an event arrives after it has closed.
        if (isAdded) {
            viewModelTheme.notifyThemeApplied()
            dismiss()
        }
    }

    private fun handleBillingPurchase() {
        onSubscriptionPurchased()
    }

    private fun onBuyClick(view: View) {
        analytics.sendUseThemePressed()
        verifySubscription()
        // The pulse is only shown until the buy button has been pressed once
        if (pulseAnimationEnabled) {
            fragmentPreferences().setBuyButtonPulseEnabled(false)
        }
    }

    private fun bindHintText(model: SubscriptionViewData) {
        val price = model.formattedPriceWithCurrency

        // With no formatted price, the hint keeps whatever text it already has.
        if (price != null) {
            binding.txtHint.text = getString(model.stringRes, price)
        }
    }

    private fun onHintClick(view: View) {
        analytics.sendTermsPressed()
        activity?.let {
            it.openPrivacyPolicy()
        }
    }

    private fun onSeeMoreClick(view: View) {
        analytics.sendSeeMorePressed()
        // Unlike a purchase, this resets the theme instead of applying it before the sheet closes.
        viewModelTheme.notifyThemeReset()
        dismiss()
    }

    private fun onSubscriptionPurchased() {
        // The theme is applied only when a theme item is set, but notification and dismissal
        // always happen.
        viewModelTheme.themeItem.value?.let { theme ->
            viewModelTheme.applyTheme(theme)
            (activity as? MainActivity)?.setTheme(theme.resource)
        }
        viewModelTheme.notifyThemeApplied()
        dismiss()
    }

    private fun verifySubscription() {
        // A product that is already purchased skips billing entirely.
        if (viewModelBilling.currentProductUiState.isPurchased()) {
            onSubscriptionPurchased()
        } else {
            // If the fragment has no activity, the press does nothing beyond analytics and the
            // preference update.
            activity?.let {
                it.launchBillingFlow(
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
