/*
 * Shows the diamond subscription offer as a bottom sheet and turns a purchase or an existing
 * subscription into applying the chosen theme. It shares activity-scoped billing and theme view
 * models with its host, so the theme selected elsewhere is read here. Live data from billing fills
 * the terms price text, records subscription state and reports finished purchases. The diamond
 * button either applies the theme at once or starts the billing flow. A completed purchase applies
 * the theme and closes the sheet.
 */
package me.valnerix.noteit.presentation.bottomsheet

import analytics.AnalyticsTracker
import app.ui.util.attachBounceAnimationToGroups
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.BottomSheetDiamondBinding
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.data.billing.BillingDataSource
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.ThemeViewModel
import app.core.EventObserver
import utils.ExternalLinks

@AndroidEntryPoint
class DiamondBottomSheet : Hilt_DiamondBottomSheet<BottomSheetDiamondBinding>(R.layout.bottom_sheet_diamond) {

    companion object {
        private val TAG = DiamondBottomSheet::class.java.simpleName

        fun getTag(): String = TAG
    }

    @Inject
    lateinit var billingDataSource: BillingDataSource

    private lateinit var analytics: AnalyticsTracker

    private val themeViewModel: ThemeViewModel by activityViewModels()

    private val billingViewModel: BillingViewModel by activityViewModels()

    /**
     * Stays null until isSubscribed first emits; a click before then counts as not subscribed and
     * starts a purchase.
     */
    private var subscribed: Boolean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Built here so it exists before onViewCreated attaches the click listeners that log
        // through it; a host other than MainActivity gets a tracker built from a null client.
        analytics = AnalyticsTracker((activity as? MainActivity)?.getAnalyticsClient())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupButtons()
        observeViewModels()
    }

    private fun setupButtons() {
        binding.btnBecomeDiamond.attachBounceAnimationToGroups(arrayOf<ViewGroup>(binding.parent), 0.06f)
        binding.txtTerms.attachBounceAnimationToGroups(arrayOf<ViewGroup>(binding.parent), 0.04f)

        binding.btnBecomeDiamond.setOnClickListener {
            analytics.logBecomeDiamondClick()
            onBecomeDiamondAction()
        }

        binding.txtTerms.setOnClickListener {
            analytics.logTermsClick()
            activity?.let { ExternalLinks.openTerms(it) }
        }
    }

    private fun observeViewModels() {
        billingViewModel.subscriptionInfo.observe(viewLifecycleOwner) { event ->
            val text = event.price ?: return@observe
            binding.txtTerms.text = getString(event.termsTextRes, text)
        }

        billingViewModel.isSubscribed.observe(viewLifecycleOwner) { subscribed = it }

        // A finished purchase follows the same path as a click by a subscriber.
        billingViewModel.purchaseCompleted.observe(viewLifecycleOwner, EventObserver { applyThemeAndDismiss() })
    }

    // An active subscription applies the theme right away, otherwise the purchase is started.
    private fun onBecomeDiamondAction() {
        if (subscribed == true) {
            applyThemeAndDismiss()
        } else {
            activity?.let { billingDataSource.launchBillingFlow(it, "subscription.diamond", "weekly-subscription") }
        }
    }

    private fun applyThemeAndDismiss() {
        // With no theme selected nothing is saved or set, but the selection is still cleared and
        // the sheet still closes.
        val theme = themeViewModel.selectedTheme.value
        if (theme != null) {
            themeViewModel.saveTheme(theme)
            (activity as? MainActivity)?.setTheme(theme.styleRes)
        }
        themeViewModel.clearSelectedTheme()
        dismiss()
    }
}
