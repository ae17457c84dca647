/*
 * Shows a bottom sheet that sells streak repairs. A button tap starts a billing flow for a SKU
 * taken from a feature flag. Observers on the activity-scoped billing and profile view models fill
 * in the price, switch between a progress bar and the price text, set the caption, and dismiss the
 * sheet when a repair event arrives. onCreateView must run first, because it builds the analytics
 * object and reads the description argument that later callbacks use. The button pulses only while
 * a stored preference is set, and a purchase tap clears that preference.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.comments.model.LoadingState
import app.data.model.InappViewData
import app.data.model.ProfileData
import app.databinding.ProgressOverlayBinding
import app.prefs.FeatureFlags
import app.core.EventObserver
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.hide
import app.ui.util.show
import app.ui.util.userPreferences
import animation.LoopAnimator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import modal.events.GetRepairsModalEvents
import me.valnerix.noteit.R
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel

@AndroidEntryPoint
class GetRepairsBottomSheet :
    Hilt_GetRepairsBottomSheet<ProgressOverlayBinding>(R.layout.progress_overlay) {

    @Inject
    lateinit var billingDataSource: BillingDataSource

    @Inject
    lateinit var featureFlags: FeatureFlags

    private var pulseAnimator: LoopAnimator? = null
    /**
     * Read from preferences once, when the view is created; startPurchase checks it to decide
     * whether to clear the stored pulse flag.
     */
    private var pulseActive = false
    /**
     * Optional text from the fragment arguments; when present it replaces the caption chosen from
     * the repair count.
     */
    private var description: String? = null

    private val viewModelBillingDelegate by activityViewModels<BillingViewModel>()
    private val viewModelProfileDelegate by activityViewModels<ProfileViewModel>()
    private lateinit var analytics: GetRepairsModalEvents

    private fun startPurchase(it: View) {
        analytics.sendGetRepairsPressed()
        activity?.let { safeActivity ->
            // Fall back to the default product when no SKU is configured
            val sku = featureFlags.getStreakRepairsPrice() ?: "get_repairs.3"
            billingDataSource.launchBillingFlow(safeActivity, sku, null)
        }
        // Clearing the preference affects later openings of the sheet; this instance keeps its
        // pulseActive value.
        if (pulseActive) {
            userPreferences().setGetRepairsPulse(false)
        }
    }

    private fun showPrice(it: InappViewData) {
        // Price text changes only when a price exists: currency "USD" with price "2.99" shows "USD
        // 2.99", and otherwise the earlier text stays.
        it.price?.let { price ->
            binding.txtPrice.text = "${it.currencyCode} $price"
        }
    }

    private fun updateLoadingState(it: LoadingState?) {
        // A null or any other state leaves both views as they were.
        when (it) {
            LoadingState.Loading -> {
                binding.progressBar.show()
                binding.txtPrice.hide()
            }

            LoadingState.Idle -> {
                binding.progressBar.hide()
                binding.txtPrice.show()
            }

            else -> {}
        }
    }

    private fun dismissSheet(it: Unit) {
        dismiss()
    }

    private fun updateButtonText(it: ProfileData) {
        // Null entitlements count as zero repairs, so a profile holding 2 repairs gets the "more"
        // string and one holding none gets the plain string.
        val default = if ((it.entitlements?.streakRepairs ?: 0) > 0) {
            getString(R.string.GET_MORE_REPAIRS)
        } else {
            getString(R.string.GET_REPAIRS)
        }

        binding.detailView.text = description ?: default
    }

    private val viewModelBilling: BillingViewModel get() = viewModelBillingDelegate
    private val viewModelProfile: ProfileViewModel get() = viewModelProfileDelegate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Built here, before onViewCreated calls trackScreenViewed. A host that is missing or is
        // not a MainActivity passes null.
        analytics = GetRepairsModalEvents((activity as? MainActivity)?.mixPanel)
        description = arguments?.getString("DESCRIPTION_ARG")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.trackScreenViewed()
        initListeners()
        initObservers()
        initPulseAnimation()
    }

    private fun initListeners() {
        binding.button.attachBounceAnimationToGroups(arrayOf(binding.contentLayout), 0.06f)
        binding.button.setOnClickListener {
            startPurchase(it)
        }
    }

    private fun initObservers() {
        // All four observers are bound to viewLifecycleOwner, so they stop when the sheet's view
        // is destroyed.
        viewModelBilling.activeSubscriptionLive.observe(viewLifecycleOwner, ::showPrice)
        viewModelBilling.purchaseStateLive.observe(viewLifecycleOwner, ::updateLoadingState)
        viewModelBilling.repairStateLive.observe(viewLifecycleOwner, EventObserver(::dismissSheet))
        viewModelProfile.profileData.observe(viewLifecycleOwner, ::updateButtonText)
    }

    private fun initPulseAnimation() {
        pulseActive = userPreferences().isGetRepairsPulse()
        if (pulseActive) {
            // pulseAnimator stays null when the preference is off.
            pulseAnimator = LoopAnimator(binding.button).apply {
                startLooping()
            }
        }
    }

    companion object
}
