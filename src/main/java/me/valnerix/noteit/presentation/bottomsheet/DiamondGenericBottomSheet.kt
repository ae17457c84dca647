/*
 * Shows a premium subscription offer as a bottom sheet. On view creation it loads benefits, titles
 * the sheet from the "diamond_benefit" argument, wires the three buttons, observes benefits, price
 * and purchase events, may start a looping pulse on the buy button, and sets up the pager.
 * Benefits fill the pager and jump to the card tagged with the same reason, while price updates
 * rewrite the hint text. A buy click dismisses at once if the product is already purchased, or
 * else starts the billing flow, whose confirmation also dismisses.
 */
package me.valnerix.noteit.presentation.bottomsheet

import app.adapter.CardAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import animation.LoopAnimator
import app.core.ContextUtils
import app.core.EventObserver
import app.core.launchBillingFlow
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.OnboardingBaseBinding
import modal.events.DiamondBottomSheetEvents
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.DiamondViewModel
import app.data.model.BenefitItem
import app.data.model.SubscriptionViewData
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavController
import app.prefs.FeatureFlags
import app.ui.util.userPreferences
import app.ui.util.attachBounceAnimationToGroups

@AndroidEntryPoint
class DiamondGenericBottomSheet : Hilt_DiamondGenericBottomSheet<OnboardingBaseBinding>(R.layout.onboarding_base) {

    private val viewModel by viewModels<DiamondViewModel>()
    /**
     * Activity-scoped, so this sheet shares billing state and events with the hosting activity and
     * any other fragment that uses the same view model.
     */
    private val viewModelBilling by activityViewModels<BillingViewModel>()
    /**
     * Assigned in initViewPager, which runs last in onViewCreated. submitBenefits is safe because
     * LiveData only delivers to viewLifecycleOwner once the view is started, after this is set.
     */
    private lateinit var adapter: CardAdapter

    /**
     * Holds the preference as read at view creation, so onBuyClick only clears the preference when
     * the pulse was actually enabled.
     */
    private var pulseEnabled: Boolean = false
    private var pulseAnimator: LoopAnimator? = null

    @Inject
    lateinit var billingDataSource: BillingDataSource

    @Inject
    lateinit var featureFlags: FeatureFlags

    val navController: NavController by lazy {
        findNavController()
    }
    /**
     * Created in onCreateView, before onViewCreated makes its tracking calls, so initArgs can use
     * it.
     */
    private lateinit var analytics: DiamondBottomSheetEvents

    private fun initArgs() {
        // A missing or unrecognised reason falls to the else branch, which is the only branch that
        // also changes the hint text.
        val showReason = arguments?.getString("diamond_benefit")
        analytics.setModalType(showReason)
        when (showReason) {
            "filters" -> {
                binding.titleText.text = getString(R.string.discover_filter_fnc_diamBottomSheet_title)
            }
            "stickers" -> {
                binding.titleText.text = getString(R.string.discover_stickers_fnc_diamBottomSheet_title)
            }
            "uploadGallery" -> {
                binding.titleText.text = getString(R.string.upload_gallery_fnc_diamBottomSheet_title)
            }
            "ads_free" -> {
                binding.titleText.text = getString(R.string.ads_free_fnc_diamBottomSheet_title)
            }
            "fonts" -> {
                binding.titleText.text = getString(R.string.fonts_fnc_diamBottomSheet_title)
            }
            else -> {
                binding.hintText.text = getString(R.string.premium_promo_hintVal2)
                binding.titleText.text = getString(R.string.premium_promo_dialog_title_lastPage)
            }
        }
        // Passes the current value, which is null if no subscription data has been posted yet.
        analytics.trackViewed(viewModelBilling.subscriptionLive.value)
    }

    private fun initListeners() {
        // The buy button bounces at 0.06, more than the hint and see-more buttons at 0.04.
        val startScale = 0.06f
        val endScale = 0.04f
        binding.btnBuy.attachBounceAnimationToGroups(arrayOf(binding.buttonsLayout), scale = startScale)
        binding.txtHint.attachBounceAnimationToGroups(arrayOf(binding.buttonsLayout), scale = endScale)
        binding.btnSeeMore.attachBounceAnimationToGroups(arrayOf(binding.buttonsLayout), scale = endScale)
        binding.btnBuy.setOnClickListener(::onBuyClick)
        binding.txtHint.setOnClickListener(::onHintClick)
        binding.btnSeeMore.setOnClickListener(::onSeeMoreClick)
    }

    private fun initObservers() {
        viewModel.benefits.observe(viewLifecycleOwner, ::submitBenefits)
        viewModelBilling.subscriptionLive.observe(viewLifecycleOwner, ::updatePriceHint)
        // Each purchase event from productStateLive closes the sheet.
        viewModelBilling.productStateLive.observe(viewLifecycleOwner, EventObserver {
            onSubscriptionPurchased()
        })
    }

    private fun initPulseAnimation() {
        pulseEnabled = userPreferences().isDiamondPulse()
        if (pulseEnabled) {
            pulseAnimator = LoopAnimator(binding.btnBuy).apply { startLooping() }
        }
    }

    private fun initViewPager() {
        adapter = CardAdapter()
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    /**
     * initArgs must run after onCreateView, because it uses analytics.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadBenefits()
        initArgs()
        initListeners()
        initObservers()
        initPulseAnimation()
        initViewPager()
    }

    private fun onSubscriptionPurchased() {
        dismiss()
    }

    private fun onBuyClick(view: View) {
        analytics.sendButtonPressed()
        verifySubscription()
        if (pulseEnabled)
            // Turns the pulse off for future openings only. The running animator keeps looping on
            // this sheet.
            userPreferences().setDiamondPulse(false)
    }

    private fun verifySubscription() {
        // If the product is already owned, the sheet closes without starting the billing flow.
        if (viewModelBilling.currentProductUiState.isPurchased()) {
            onSubscriptionPurchased()
        } else {
            activity?.launchBillingFlow(billingDataSource, featureFlags, viewModelBilling) {
                onPurchaseConfirmed()
            }
        }
    }


    private fun onPurchaseConfirmed() {
        onSubscriptionPurchased()
    }

    private fun onHintClick(view: View) {
        analytics.sendTermsPressed()
        activity?.let { ContextUtils.openPrivacyPolicy(it) }
    }

    private fun onSeeMoreClick(view: View) {
        analytics.sendSeeMorePressed()
        // Navigates before dismissing, so the controller is still reachable through this fragment.
        navController.navigate(R.id.onboardingBottomSheet)
        dismiss()
    }

    private fun submitBenefits(benefits: List<BenefitItem>) {
        adapter.setItems(benefits)
        val showReason = arguments?.getString("diamond_benefit")

        // Takes the first benefit whose tag equals the reason, and indexOf returns that same first
        // position. If none match, or the reason is null and no tag is null, the pager keeps its
        // current page.
        val currentIndex = benefits.find { it.bottomSheetTag == showReason }
        currentIndex?.let {
            binding.pager.setCurrentItem(benefits.indexOf(it))
        }
    }

    private fun updatePriceHint(subscription: SubscriptionViewData) {
        // A null price leaves the hint text unchanged. The string resource must accept the price
        // as its format argument.
        subscription.formattedPriceWithCurrency?.let { price ->
            binding.txtHint.text = getString(subscription.stringRes, price)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mainActivity = activity as? MainActivity
        // If the host is not MainActivity, the events object gets null in place of mixPanel.
        analytics = DiamondBottomSheetEvents(mainActivity?.mixPanel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        val showReason = arguments?.getString("diamond_benefit")
        // Only the "filters" reason emits, and it does so however the sheet was closed: purchase,
        // see more, or user dismissal.
        if (showReason == "filters") {
            viewModelBilling.emitEvent()
        }
        super.onDismiss(dialog)
    }

    companion object
}
