/*
 * Shows a bottom sheet offering a gift button, with an optional looping pulse animation on that
 * button. onViewCreated records a screen view, wires the button, and starts the loop only when a
 * flag read through fragmentPreferences is set. Pressing the button sends an analytics event,
 * stores that the gift was dismissed, emits a dismiss through the activity-scoped HomeViewModel
 * and closes the sheet, in that order.
 */
package me.valnerix.noteit.presentation.bottomsheet

import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import animation.LoopAnimator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TabsPagerBinding
import app.databinding.btnGift
import modal.events.ValentinesModalEvents
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import app.prefs.FeatureFlags
import app.ui.util.attachBounceAnimationToGroups
import util.fragmentPreferences

@AndroidEntryPoint
class ValentinesDayModal :
    BaseBottomSheetFragment<TabsPagerBinding>(R.layout.valentines_gift) {

    private val componentManager by lazy {
        NavHostFragment.findNavController(this)
    }

    @Inject
    lateinit var preferences: FeatureFlags

    /**
     * activityViewModels gives the instance scoped to the host activity, so the activity and its
     * other fragments see the same HomeViewModel and its dismiss emission.
     */
    private val viewModelHome: HomeViewModel by activityViewModels()

    /**
     * Stays null when the pulse flag is off; otherwise it holds the animator started in
     * initPulseAnimation.
     */
    private var pulseAnimator: LoopAnimator? = null
    private var pulseEnabled: Boolean = false

    @Inject
    lateinit var billingDataSource: BillingDataSource

    private lateinit var analytics: ValentinesModalEvents

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is assigned before super.onCreateView so that trackScreenViewed in onViewCreated
        // finds it initialised. The cast gives null for any other host activity.
        analytics = ValentinesModalEvents(
            (activity as? MainActivity)?.mixPanel
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.trackScreenViewed()

        initListeners()
        initPulseAnimation()
    }

    private fun initListeners() {
        binding.btnGift.attachBounceAnimationToGroups(parent = arrayOf(binding.footerLayout), 0.06f)

        binding.btnGift.setOnClickListener {
            onGiftClicked()
        }
    }

    private fun initPulseAnimation() {
        pulseEnabled = fragmentPreferences().isPulseEnabled()

        if (pulseEnabled) {
            pulseAnimator = LoopAnimator(binding.btnGift).apply {
                startLooping()
            }
        }
    }

    private fun onGiftClicked() {
        analytics.sendButtonPressed()
        fragmentPreferences().setGiftDismissed(true)
        viewModelHome.emitDismiss()
        dismiss()
    }

    companion object
}
