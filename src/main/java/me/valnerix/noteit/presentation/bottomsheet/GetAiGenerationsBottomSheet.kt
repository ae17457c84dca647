/*
 * Shows a bottom sheet that offers a purchase of AI generations. On view creation it logs a screen
 * view, makes the button launch the billing flow for the "get_ai_generations" product, and starts
 * a looping animation on that button. It observes the activity-scoped billing view model: product
 * data fills the price label, verification state switches between spinner and price, and a repair
 * event dismisses the sheet. Analytics is created in onCreateView, so it exists before
 * onViewCreated uses it.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import animation.LoopAnimator
import app.comments.model.LoadingState
import app.core.EventObserver
import app.data.model.InappViewData
import app.databinding.FormBinding
import app.prefs.FeatureFlags
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.hide
import app.ui.util.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.base.BaseBottomSheetDialogFragment
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import modal.events.GetAiGenerationsModalEvents

@AndroidEntryPoint
class GetAiGenerationsBottomSheet : Hilt_GetAiGenerationsBottomSheet<FormBinding>(R.layout.form) {
    private val viewModelBilling: BillingViewModel by activityViewModels()
    private var description: String? = null
    private lateinit var analytics: GetAiGenerationsModalEvents
    private lateinit var pulseAnimation: LoopAnimator
    /**
     * Fields are set before super inflates the view. If the host is not a MainActivity, mixPanel
     * is null, and description is null when no argument was passed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mainActivity = activity as? MainActivity
        this.analytics = GetAiGenerationsModalEvents(mixPanel = mainActivity?.mixPanel)
        description = arguments?.getString(DESCRIPTION_ARG)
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
        binding.button.attachBounceAnimationToGroups(arrayOf(binding.linearContainer), scale = 0.06f)
        binding.button.setOnClickListener { onPurchaseClicked() }
    }

    private fun onPurchaseClicked() {
        analytics.sendGetAiGenerationsPressed()
        // A detached fragment has no activity, so the click then only sends the analytics event.
        activity?.let {
            billingDataSource.launchBillingFlow(it, "get_ai_generations", null)
        }
    }

    private fun initObservers() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a stale binding.
        viewModelBilling.ownedProductsLive.observe(viewLifecycleOwner) { inappForRepair ->
            showPrice(inappForRepair)
        }
        viewModelBilling.verifyStateLive.observe(viewLifecycleOwner) { state ->
            updateLoadingState(state)
        }

        // repairStateLive is wrapped in EventObserver, whose callback closes the sheet.
        viewModelBilling.repairStateLive.observe(
            viewLifecycleOwner, EventObserver {
                dismissOnEvent()
            }
        )
    }

    private fun initPulseAnimation() {
        pulseAnimation = LoopAnimator(binding.button)
        pulseAnimation.startLooping()
    }

    private fun showPrice(inappViewData: InappViewData) {
        // A null price leaves the label's current text; currencyCode "USD" and price 4.99 show
        // "USD 4.99".
        val price = inappViewData.price ?: return
        binding.txtPrice.text = "${inappViewData.currencyCode} $price"
    }

    private fun updateLoadingState(state: LoadingState?) {
        // Only Idle and Loading change visibility; any other state or null leaves both views as
        // they are.
        when (state) {
            LoadingState.Idle -> {
                binding.progressBar.hide()
                binding.txtPrice.show()
            }

            LoadingState.Loading -> {
                binding.progressBar.show()
                binding.txtPrice.hide()
            }

            else -> {}
        }
    }

    private fun dismissOnEvent() {
        dismiss()
    }

    companion object {
        /**
         * Key under which onCreateView reads description from the arguments.
         */
        const val DESCRIPTION_ARG = "DESCRIPTION_ARG"
    }

    /**
     * Hilt injects this field when the fragment attaches, before any click can use it.
     */
    @Inject
    lateinit var billingDataSource: BillingDataSource

    @Inject
    lateinit var factory: FeatureFlags
}
