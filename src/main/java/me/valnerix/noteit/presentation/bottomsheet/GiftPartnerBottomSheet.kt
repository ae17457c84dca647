/*
 * Shows a full-screen sheet that offers to gift a Diamond subscription to the partner whose id is
 * stored in the gift preferences. When the view is created it tracks a screen view, wires the
 * click and bounce handlers, observes billing and profile data, and may start a looping pulse on
 * the buy button. Profile updates fill in the partner's name and avatar and record whether that
 * partner already has Diamond. A buy click reads that flag and either dismisses the sheet at once
 * or starts the billing flow. A purchase event or the billing callback dismisses the sheet.
 */
package me.valnerix.noteit.presentation.bottomsheet

import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import animation.LoopAnimator
import com.bumptech.glide.Glide
import app.prefs.FeatureFlags
import app.core.EventObserver
import app.core.launchBillingFlow
import core.openPrivacyPolicy
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentNoteBinding
import modal.events.GiftDiamondModalEvents
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import app.model.PremiumLevel
import app.data.model.ProfileData
import app.data.model.SubscriptionViewData
import app.ui.util.attachBounceAnimationToGroups
import util.getGiftPreferences

/**
 * Hilt injects billingDataSource and featureFlags, which are only read when the billing flow is
 * launched.
 */
@AndroidEntryPoint
class GiftPartnerBottomSheet :
    Hilt_GiftPartnerBottomSheet<FragmentNoteBinding>(R.layout.fragment_gift_partner) {

    @Inject
    lateinit var billingDataSource: BillingDataSource

    @Inject
    lateinit var featureFlags: FeatureFlags

    private val navController by lazy { NavHostFragment.findNavController(this) }

    private val viewModelBilling: BillingViewModel by activityViewModels()
    private val viewModelProfile: ProfileViewModel by activityViewModels()

    private var pulseEnabled = false
    /**
     * Stays null until a profile update matches the selected partner; verifySubscription treats
     * null like false, so a buy click before any profile data arrives starts the billing flow.
     */
    private var diamondEligible: Boolean? = null

    /**
     * Set in onCreateView, before onViewCreated and the click handlers use it.
     */
    private lateinit var analytics: GiftDiamondModalEvents
    private var pulseAnimator: LoopAnimator? = null

    private fun onBuyClick(view: View) {
        analytics.sendButtonPressed()

        verifySubscription()

        // Clears the stored pulse flag on the first buy click, so later openings skip the pulse;
        // the animator already looping in this sheet is not stopped here.
        if (pulseEnabled) {
            getGiftPreferences().setPulseEnabled(false)
        }
    }

    private fun onHintClick(view: View) {
        analytics.sendTermsPressed()
        // When the fragment is detached, activity is null and no policy page opens.
        activity?.let {
            it.openPrivacyPolicy()
        }
    }

    private fun bindHintText(m: SubscriptionViewData) {
        val priceWithCurrency = m.formattedPriceWithCurrency
        // The hint keeps its previous text until a formatted price exists; the price is the single
        // format argument of the plan's string resource.
        if (priceWithCurrency != null) {
            binding.txtHint.text = getString(m.stringRes, priceWithCurrency)
        }
    }

    private fun bindPartner(g: ProfileData) {
        // If partnerData or partners is null, or no partner matches, nothing changes and
        // diamondEligible keeps its last value.
        g.partnerData?.partners
            ?.find { it.firebaseId == getGiftPreferences().getSelectedPartnerId() }
            ?.let {
                // For example, a matched partner at PremiumLevel.DIAMOND sets true, so the next
                // buy click dismisses without billing.
                this.diamondEligible = it.subscriptionLevel == PremiumLevel.DIAMOND
                val firstName = it.firstName
                // A null first name leaves both texts as they were, while the avatar below still
                // loads.
                if (firstName != null) {
                    binding.counterText.text = getString(
                        R.string.gift_counter_placeholder,
                        firstName
                    )
                    binding.bodyText.text = getString(
                        R.string.gift_diamond_title_placeholder,
                        firstName
                    )
                }

                Glide.with(binding.actionImageThree)
                    .load(it.avatarUrl)
                    .into(binding.actionImageThree)
            }
    }

    /**
     * The event content is Unit; only its arrival matters, and it dismisses the sheet.
     */
    private fun handlePurchase(it: Unit) {
        onSubscriptionPurchased()
    }

    private fun initListeners() {
        // Both views bounce the buttonRow group, the buy button with factor 0.06 and the hint with
        // 0.04.
        binding.btnBuy.attachBounceAnimationToGroups(
            arrayOf(binding.buttonRow), 0.06f
        )
        binding.txtHint.attachBounceAnimationToGroups(
            arrayOf(binding.buttonRow), 0.04f
        )

        binding.btnBuy.setOnClickListener {
            this.onBuyClick(it)
        }
        binding.txtHint.setOnClickListener {
            this.onHintClick(it)
        }
    }

    private fun initObservers() {
        viewModelBilling.giftDiamondPlanLive.observe(viewLifecycleOwner, ::bindHintText)
        viewModelProfile.profileData.observe(viewLifecycleOwner, ::bindPartner)
        viewModelBilling.aiStateLive.observe(viewLifecycleOwner, EventObserver(::handlePurchase))
    }

    private fun initPulseAnimation() {
        pulseEnabled = getGiftPreferences().isPulseEnabled()
        if (pulseEnabled) {
            // The animator is only created when the stored flag is on, so pulseAnimator stays null
            // otherwise.
            pulseAnimator = LoopAnimator(binding.btnBuy)
            pulseAnimator?.startLooping()
        }
    }

    private fun onSubscriptionPurchased() {
        dismiss()
    }

    override fun getTheme(): Int {

        return R.style.FullScreenDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A host that is not MainActivity gives the events tracker null.
        this.analytics = GiftDiamondModalEvents(
            (activity as? MainActivity)?.mixPanel
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        analytics.trackScreenViewed()
        initListeners()
        initObservers()
        // The pulse flag is read once for each view creation.
        initPulseAnimation()
    }

    private fun verifySubscription() {
        // A partner who already has Diamond needs no purchase
        if (diamondEligible == true) {
            onSubscriptionPurchased()
        } else {
            getGiftPreferences().setSelectedPartnerId(getGiftPreferences().getSelectedPartnerId())
            activity?.let {
                // Passes onSubscriptionPurchased as the completion callback, so a finished
                // purchase dismisses the sheet; with no activity, nothing launches.
                it.launchBillingFlow(
                    billingDataSource,
                    featureFlags,
                    viewModelBilling,
                    "subscription.gift_diamond",
                    "weekly-subscription",
                    ::onSubscriptionPurchased
                )
            }
        }
    }

    companion object
}
