/*
 * Shows a bottom sheet that previews the theme held by the shared ThemeViewModel and lets the user
 * apply it or close the sheet. Observing themeItem repaints the icons, badge and button colors.
 * The select button applies the theme and restyles MainActivity only for premium users; everyone
 * else gets a nested diamond sheet. Analytics are built in onCreateView, before onViewCreated and
 * onDismiss use them. The themeApplied event dismisses the sheet and themeReset navigates to the
 * diamond destination.
 */
package me.valnerix.noteit.presentation.bottomsheet

import androidx.navigation.NavController
import app.ui.util.setTintColor
import modal.events.ThemeModalEvents
import app.core.EventObserver
import app.databinding.CardContentBinding
import app.model.ThemeAdapterItem
import app.ui.util.attachBounceAnimationToGroups
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.ThemeViewModel
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ThemeBottomSheet : Hilt_ThemeBottomSheet<CardContentBinding>(
    R.layout.card_content
) {

    /**
     * Created on first need and then reused, so later taps check the same instance before showing
     * it.
     */
    private var diamondSheet: DiamondThemeBottomSheet? = null
    val navController: NavController by lazy { createNavController() }
    /**
     * activityViewModels shares these view models with the host activity, so theme and premium
     * state match what the activity and its other fragments see.
     */
    private val viewModelTheme: ThemeViewModel by activityViewModels()
    private val viewModelBilling: BillingViewModel by activityViewModels()
    /**
     * Set in onCreateView; reaching onViewCreated or onDismiss before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var analytics: ThemeModalEvents

    private fun dismissClick(v: View) = dismiss()

    private fun onSelectClick(v: View) {
        analytics.sendUseThemePressed(viewModelBilling.currentProductUiState.isPremium)
        // Without premium the diamond themes sheet is offered instead
        if (!viewModelBilling.currentProductUiState.isPremium) {
            showDiamondSheet()
            return
        }
        // When themeItem is null, nothing is applied but the sheet is still dismissed.
        viewModelTheme.themeItem.value?.let {
            viewModelTheme.applyTheme(it)
            (activity as? MainActivity)?.setTheme(it.resource)
        }
        dismiss()
    }

    override fun getTheme(): Int = R.style.ModalBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mixPanel is null when the host is not MainActivity, and ThemeModalEvents receives that
        // null as is.
        val mixPanel = (activity as? MainActivity)?.mixPanel
        analytics = ThemeModalEvents(mixPanel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        analytics.sendDismissed()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.trackScreenViewed()
        initListeners()
        initObservers()
    }

    /**
     * The first icon falls back from imageIdIcon to colorId, and the badge from imageIdRegular to
     * imageIdBig to colorId. Theme 0 pads the second icon by 5dp, which is 10px at density 2.0.
     * Theme 4 gets a white button, a black title and a green tint. The else branches reset padding
     * and colors because the same views are rebound on every themeItem change.
     */
    private fun bindThemeIcons(theme: ThemeAdapterItem) = with(binding) {
        cardIcons.iconOne.setImageResource(theme.imageIdIcon ?: theme.colorId)
        cardIcons.iconTwo.setImageResource(theme.icon)
        badge.setImageResource(theme.imageIdRegular ?: theme.imageIdBig ?: theme.colorId)
        if (theme.id == 0) {
            val padding = (5 * Resources.getSystem().displayMetrics.density).toInt()
            cardIcons.iconTwo.setPadding(padding)
        } else {
            cardIcons.iconTwo.setPadding(0)
        }
        if (theme.id == 4) {
            btnSelect.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            titleText.setTextColor(Color.BLACK)
            imageButton.setTintColor(R.color.green)
        } else {
            btnSelect.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.green_status)
            )
            titleText.setTextColor(Color.WHITE)
            imageButton.setTintColor(R.color.white)
        }
    }

    /**
     * The isAdded check skips dismiss when the fragment is no longer attached to its activity.
     */
    private fun dismissWhenAdded(it: Unit) {
        if (isAdded) dismiss()
    }

    private fun openDiamondOnEvent(it: Unit) = openDiamond()

    private fun createNavController() = androidx.navigation.fragment.NavHostFragment.findNavController(this)

    private fun showDiamondSheet() {
        if (diamondSheet == null) diamondSheet = DiamondThemeBottomSheet()
        // Both the tag lookup and isAdded are checked, so a repeated tap while the sheet is
        // showing does not show it a second time.
        if (childFragmentManager
                .findFragmentByTag(DiamondThemeBottomSheet::class.simpleName) == null
            && diamondSheet?.isAdded == false
        ) {
            diamondSheet?.show(
                childFragmentManager,
                DiamondThemeBottomSheet::class.simpleName
            )
        }
    }

    private fun initListeners() = with(binding) {
        btnDown.attachBounceAnimationToGroups(arrayOf(footer))
        btnSelect.attachBounceAnimationToGroups(arrayOf(footer), scale = 0.06f)
        btnDown.setOnClickListener(::dismissClick)
        btnSelect.setOnClickListener(::onSelectClick)
    }

    private fun initObservers() = with(viewModelTheme) {
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so binding is not
        // touched after the view is destroyed.
        themeItem.observe(viewLifecycleOwner) {
            bindThemeIcons(it)
        }
        themeApplied.observe(viewLifecycleOwner, EventObserver(::dismissWhenAdded))
        themeReset.observe(viewLifecycleOwner, EventObserver(::openDiamondOnEvent))
    }

    private fun openDiamond() {
        // This goes through the NavController, unlike showDiamondSheet, which shows its sheet
        // through childFragmentManager.
        navController.navigate(R.id.diamondSheet)
    }

    companion object
}
