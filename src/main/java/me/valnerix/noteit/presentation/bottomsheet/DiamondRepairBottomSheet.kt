/*
 * Shows a bottom sheet offering a paid streak repair, using analytics, billing and view models
 * shared with the host activity. onCreateView must run first, because it builds the analytics
 * helper and reads the optional description that onViewCreated uses. onViewCreated logs the view,
 * calls loadPushContacts, fills texts, attaches click handlers and observers, and starts the
 * button pulse last. The pulse flag read from preferences is kept in a field so the buy click can
 * later turn the stored setting off.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import animation.LoopAnimator
import app.comments.model.LoadingState
import app.core.launchBillingFlow
import app.core.ContextUtils
import app.core.EventObserver
import uimodel.RepairIntent as RepairEntryPoint
import app.databinding.DetailBinding
import modal.events.DiamondRepairEvents
import app.prefs.FeatureFlags
import app.ui.util.userPreferences
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.hide
import app.ui.util.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.RepairViewModel

@AndroidEntryPoint
class DiamondRepairBottomSheet : Hilt_DiamondRepairBottomSheet<DetailBinding>(R.layout.detail) {

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var billingDataSource: BillingDataSource

    /**
     * Scoped to the activity, so these view models are shared with the activity and any other
     * fragment that uses them the same way.
     */
    private val viewModelHome: HomeViewModel by activityViewModels()
    private val viewModelRepair: RepairViewModel by activityViewModels()

    private val viewModelBilling: BillingViewModel by activityViewModels()

    private var pulseAnimator: LoopAnimator? = null
    /**
     * Set only in initPulseAnimation; the buy click reads it to decide whether to clear the stored
     * pulse preference.
     */
    private var pulseEnabled: Boolean = false

    private var description: String? = null

    private lateinit var analytics: DiamondRepairEvents

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If the host is not MainActivity, the safe cast gives null and null is passed to the
        // events helper.
        analytics = DiamondRepairEvents((activity as? MainActivity)?.mixPanel)
        // When the argument is absent this stays null, and bindTexts falls back to a string
        // resource.
        description = arguments?.getString("DESCRIPTION_ARG")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes whatever subscription value is current right now, which can be null if nothing
        // has been posted yet.
        analytics.trackViewed(viewModelBilling.subscriptionLive.value)
        initData()
        // The first txtStreakInfo text set here is replaced once dismissLiveData emits a streak.
        bindTexts()
        initListeners()
        initObservers()
        initPulseAnimation()
    }

    private fun bindTexts() {
        binding.txtStreakInfo.text = getString(R.string.diamonds_repair_description)
        binding.txtDescription.apply {
            text = description ?: getString(R.string.diamonds_repair_description_3)
        }
        binding.txtStreakInfoSecondary.apply {
            text = getString(R.string.diamonds_repair_description)
        }
    }

    private fun initData() {
        viewModelHome.loadPushContacts()
    }

    private fun initListeners() {
        // All three controls bounce together with layoutContent; the buy button uses a stronger
        // factor (0.06) than the other two (0.04).
        binding.btnBuy.attachBounceAnimationToGroups(arrayOf<ViewGroup>(binding.layoutContent), 0.06f)
        binding.txtHint.attachBounceAnimationToGroups(arrayOf<ViewGroup>(binding.layoutContent), 0.04f)
        binding.btnSeeMore.attachBounceAnimationToGroups(arrayOf<ViewGroup>(binding.layoutContent), 0.04f)

        binding.btnBuy.setOnClickListener {
            analytics.sendRepairPressed()
            activity?.let { act ->
                act.launchBillingFlow(billingDataSource, featureFlags, viewModelBilling) {}
            }
            // The preference is cleared only if the pulse was on when the sheet opened, so later
            // openings do not start the pulse.
            if (pulseEnabled) {
                userPreferences().setRepairPulse(false)
            }
        }

        binding.txtHint.setOnClickListener {
            analytics.sendTermsPressed()
            activity?.let { ContextUtils.openSubscriptionTerms(it) }
        }

        binding.btnSeeMore.setOnClickListener {
            analytics.sendSeeMorePressed()
            // Hands off to the full repair flow, then closes this sheet.
            viewModelRepair.openRepair(RepairEntryPoint.OPEN_DIAMOND_BOTTOM_SHEET)
            dismiss()
        }
    }

    private fun initObservers() {

        // Null emissions are ignored; without user data, only a missing-data event is logged and
        // the text is left unchanged.
        viewModelHome.dismissLiveData.observe(viewLifecycleOwner) { streak ->
            streak?.let {
                val currentStreak = viewModelHome.userLiveData.value
                if (currentStreak != null) {
                    val streakCount = currentStreak.streakCount
                    // The current streak count is only added when it belongs to another streak
                    val streakValue = if (streak.id == currentStreak.scorestreakId || streakCount == null) {
                        streak.value
                    } else {
                        streak.value + streakCount
                    }
                    binding.txtStreakInfo.text = getString(R.string.diamonds_repair_description_1, streakValue)
                } else {
                    analytics.sendStreakDataMissing()
                }
            }
        }

        // The hint keeps its layout text until a formatted price arrives.
        viewModelBilling.subscriptionLive.observe(viewLifecycleOwner) { subscription ->
            subscription.formattedPriceWithCurrency?.let { price ->
                binding.txtHint.text = getString(R.string.subscriptions_pay, price)
            }
        }

        viewModelBilling.productStateLive.observe(
            viewLifecycleOwner,
            EventObserver {
                dismiss()
            }
        )

        viewModelRepair.loadingState.observe(viewLifecycleOwner) {
            // Any state other than Loading hides the progress bar and shows the diamond image
            // again.
            if (it == LoadingState.Loading) {
                binding.progressBarButton.show()
                binding.imageDiamond.hide()
            } else {
                binding.progressBarButton.hide()
                binding.imageDiamond.show()
            }
        }
    }

    private fun initPulseAnimation() {
        // Read once each time the view is created; the animator is created and started only when
        // the preference is on.
        pulseEnabled = userPreferences().isRepairPulse()
        if (pulseEnabled) {
            pulseAnimator = LoopAnimator(binding.btnBuy)
            pulseAnimator?.startLooping()
        }
    }

    companion object
}
