/*
 * Shows a discounted-purchase sheet: the offer price, the crossed-out main price and the sale
 * percentage come from BillingViewModel, and a countdown comes from DiscountViewModel. Buy starts
 * the billing flow and See more navigates to the full purchase screen. Analytics is created in
 * onCreateView, before onViewCreated wires the click handlers that use it. The sheet closes itself
 * when a product-state event arrives or when DiscountViewModel reports visible. A looping pulse on
 * Buy runs only while the stored preference is on, and pressing Buy turns that preference off.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import animation.LoopAnimator
import app.core.EventObserver
import app.core.launchBillingFlow
import app.databinding.LottieLoadingBinding
import app.prefs.FeatureFlags
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.userPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.DiscountViewModel
import modal.events.DiamondDiscountEvents

@AndroidEntryPoint
class DiscountBottomSheet : Hilt_DiscountBottomSheet<LottieLoadingBinding>(
    R.layout.layout_bottom_discount,
) {
    /**
     * Set in onCreateView with the host's mixPanel, which is null when the host is not a
     * MainActivity.
     */
    private lateinit var analytics: DiamondDiscountEvents

    @Inject
    lateinit var billingDataSource: BillingDataSource

    @Inject
    lateinit var featureFlags: FeatureFlags

    private val billingViewModel: BillingViewModel by activityViewModels()
    private val discountViewModel: DiscountViewModel by activityViewModels()
    private var pulseAnimator: LoopAnimator? = null
    /**
     * Read once in initPulseAnimation; Buy writes the preference only when this is true.
     */
    private var pulseEnabled = false
    val navController: NavController by lazy {
        findNavController()
    }

    private fun applyStrikeThrough() {
        binding.apply {
            // OR-ing adds strike-through while keeping the view's other paint flags.
            hintText.paintFlags = hintText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun setupListeners() {
        // Both buttons bounce along with the buttonLayout group, Buy with the larger scale.
        val accent = arrayOf<ViewGroup>(binding.buttonLayout)
        binding.btnBuy.attachBounceAnimationToGroups(parent = accent, scale = 0.06f)
        binding.btnSeeMore.attachBounceAnimationToGroups(parent = accent, scale = 0.04f)
        binding.btnBuy.setOnClickListener {
            analytics.sendBuyPressed()
            activity?.launchBillingFlow(
                billingDataSource = billingDataSource,
                featureFlags = featureFlags,
                viewModelBilling = billingViewModel,
                onDebugPurchase = { },
            )
            pulseEnabled.takeIf { it }?.run {
                userPreferences().setDiamondPulse(false)
            }
        }
        binding.btnSeeMore.setOnClickListener {
            analytics.sendSeeMorePressed()
            navController.navigate(R.id.action_diamonds_to_buy_diamonds)
            // Navigate runs first, while this fragment's NavController is still usable.
            dismiss()
        }
    }

    private fun initObservers() {
        billingViewModel.subscriptionLive.observe(viewLifecycleOwner) {
            // Nothing updates until a formatted price exists; the footer is set only when
            // fractionPercentage is non-null and is shown as its toInt value followed by "%".
            it.formattedPriceWithCurrency?.let { formattedPrice ->
                binding.actionText.text = formattedPrice
                binding.hintText.text = it.mainPrice
                it.fractionPercentage?.toInt()?.run {
                    binding.footerText.text = getString(R.string.diamond_general_sale, "${this}%")
                }
            }
        }
        // Any product-state event, such as the result of the billing flow, closes the sheet.
        billingViewModel.productStateLive.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })
        discountViewModel.timerText.observe(viewLifecycleOwner) { time ->
            binding.detailText.text = getString(R.string.diamond_label_block, time)
        }
        // Only true closes the sheet; false leaves it open.
        discountViewModel.visible.observe(viewLifecycleOwner) { visible ->
            if (visible) dismiss()
        }
    }

    private fun initPulseAnimation() {
        pulseEnabled = userPreferences().isDiamondPulse()
        if (pulseEnabled) {
            pulseAnimator = LoopAnimator(binding.btnBuy).apply { startLooping() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A safe cast, so a different host gives analytics a null tracker instead of crashing.
        val activity = activity as? MainActivity
        analytics = DiamondDiscountEvents(activity?.mixPanel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStrikeThrough()
        setupListeners()
        initObservers()
        initPulseAnimation()
    }

    companion object
}
