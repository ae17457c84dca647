/*
 * Shows the user's profile (name, avatar, streak repair count) next to a selectable theme list,
 * and routes taps to settings, the camera, name editing, repairs and the theme sheet.
 * onViewCreated runs initData, setupThemeList, initListeners and initObservers in that order, so
 * the theme adapter exists before the themes observer hands it a list. Three activity-scoped view
 * models feed LiveData into the view: the theme list and selection, profile data and loading
 * events, and billing state. The billing state is cached in specialThemeState and decides whether
 * a tapped theme is applied at once or opens ThemeBottomSheet, and child sheets are shown through
 * childFragmentManager under fixed tags.
 */
package me.valnerix.noteit.presentation.bottomsheet

import app.adapter.SelectableStickerAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.EventObserver
import app.core.ContextUtils
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ProfileBinding
import app.data.model.BenefitStatus
import app.data.model.ProfileData
import app.data.model.ProfileName
import app.comments.model.LoadingState
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import me.valnerix.noteit.presentation.viewmodel.ThemeViewModel
import app.model.ThemeAdapterItem
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavController
import modal.events.ProfileBottomSheetEvents
import app.ui.util.NoteitName
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.attachClickFixer
import app.ui.util.hide
import app.ui.util.userPreferences
import app.ui.util.makeInvisible
import app.ui.util.show
import app.ui.util.showBottomSheetOnce

@AndroidEntryPoint
class ProfileBottomSheet :
    Hilt_ProfileBottomSheet<ProfileBinding>(R.layout.profile) {
    /**
     * Resolved lazily on first use, which happens in click handlers, so lookup waits until the
     * fragment is attached and has a view.
     */
    val navController: NavController by lazy { createNavController() }
    /**
     * Cached sheet instances are reused across taps, and each stays null until its first show.
     */
    private var themeSheet: ThemeBottomSheet? = null
    private var repairSheet: GetRepairsBottomSheet? = null
    /**
     * Assigned in setupThemeList. Reading it earlier throws UninitializedPropertyAccessException,
     * which is why setupThemeList runs before initObservers.
     */
    lateinit var adapterTheme: SelectableStickerAdapter
    /**
     * Last billing state, read by onThemeSelected. Until billing first emits it stays
     * BenefitStatus.noBenefits().
     */
    private var specialThemeState: BenefitStatus = BenefitStatus.noBenefits()
    /**
     * Click handlers call this unconditionally, so it must be set before they can fire.
     */
    private lateinit var analytics: ProfileBottomSheetEvents

    private val viewModelTheme by activityViewModels<ThemeViewModel>()
    private val viewModelProfile by activityViewModels<ProfileViewModel>()
    private val viewModelBilling by activityViewModels<BillingViewModel>()

    /* =========================
       INITIALIZATION
       ========================= */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the host is not a MainActivity, the events object receives a null mixPanel instead of
        // failing the cast.
        analytics = ProfileBottomSheetEvents((activity as? MainActivity)?.mixPanel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        // Must come before initObservers so submitThemes finds adapterTheme assigned.
        setupThemeList()
        initListeners()
        initObservers()
    }

    /* =========================
       CORE INIT
       ========================= */

    private fun createNavController(): NavController =
        findNavController()

    private fun initData() {
        viewModelTheme.observeSelectedTheme()
        viewModelProfile.fetchIfNeeded()
    }

    private fun initListeners() = with(binding) {
        val attachmentViews = arrayOf(
            containerSettings,
            btnGetMore,
            btnGetSpecialTheme,
            containerProfile,
            layoutName
        )
        // Paired by index with attachmentViews: settings and name get 0.04, and the three buttons
        // get 0.06.
        val attachmentPercentages = arrayOf(
            0.04f,
            0.06f,
            0.06f,
            0.06f,
            0.04f
        )

        // Each view's bounce is tied to footerLayout together with its percentage.
        attachmentViews[0].attachBounceAnimationToGroups(arrayOf<ViewGroup>(footerLayout), attachmentPercentages[0])
        attachmentViews[1].attachBounceAnimationToGroups(arrayOf<ViewGroup>(footerLayout), attachmentPercentages[1])
        attachmentViews[2].attachBounceAnimationToGroups(arrayOf<ViewGroup>(footerLayout), attachmentPercentages[2])
        attachmentViews[3].attachBounceAnimationToGroups(arrayOf<ViewGroup>(footerLayout), attachmentPercentages[3])
        attachmentViews[4].attachBounceAnimationToGroups(arrayOf<ViewGroup>(footerLayout), attachmentPercentages[4])

        containerSettings.setOnClickListener { onSettingsClicked(it) }
        btnGetMore.setOnClickListener { showRepairsSheet(it) }
        btnGetSpecialTheme.setOnClickListener { onSpecialThemeClicked(it) }
        containerProfile.setOnClickListener { navigateToFrontCamera(it) }
        layoutName.setOnClickListener { showNameSheet(it) }
    }

    private fun initObservers() {
        // All observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // added again if the view is recreated.
        viewModelTheme.themes.observe(viewLifecycleOwner, ::submitThemes)
        viewModelTheme.selectedTheme.observe(viewLifecycleOwner, ::applyAccentTint)
        viewModelProfile.profileData.observe(viewLifecycleOwner, ::bindProfileState)
        viewModelProfile.profileLoading.observe(viewLifecycleOwner, EventObserver { updateNameLoading(it) })
        viewModelBilling.productUiStateLive.observe(viewLifecycleOwner, ::updateSpecialThemeButton)
    }

    /* =========================
       OBSERVERS
       ========================= */

    private fun submitThemes(list: List<ThemeAdapterItem>) {
        adapterTheme.submitList(list)
    }

    /**
     * Every selected-theme emission re-reads the blended color from the activity and tints both
     * buttons with it. If the fragment has no activity, the tint is left as it was.
     */
    private fun applyAccentTint(item: ThemeAdapterItem?) {
        activity?.let { ContextUtils.getBlendedThemeColor(it) }?.let { color ->
            binding.apply {
                btnGetMore.backgroundTintList = ColorStateList.valueOf(color)
                btnGetSpecialTheme.backgroundTintList = ColorStateList.valueOf(color)
            }
        }
    }

    /**
     * A Named profile shows the full name in normal black, while Empty shows the set_name
     * placeholder in italic dark gray.
     */
    private fun bindProfileState(profile: ProfileData) {
        when (val userName = profile.name) {
            is ProfileName.Named -> {
                binding.txtName.text = userName.value.getFullName()
                binding.txtName.setTypeface(null, Typeface.NORMAL)
                binding.txtName.setTextColor(Color.BLACK)
            }
            is ProfileName.Empty -> {
                binding.txtName.text = getString(R.string.set_name)
                binding.txtName.setTypeface(null, Typeface.ITALIC)
                binding.txtName.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.darkGray)
                )
            }
        }

        // The avatar component gets both the avatar and the user preferences on every profile
        // emission.
        binding.profileComponent.bindData(profile.avatar, userPreferences())

        // The repair count is written only when both entitlements and streakRepairs are non-null,
        // so otherwise the previous text stays.
        profile.entitlements
            ?.streakRepairs
            ?.let { repairs ->
                binding.txtRepairs.text = getString(R.string.repairs_amount, repairs.toInt())
            }
    }

    /**
     * Loading hides the name. The avatar spinner starts only when viewModelProfile.isNameLoading
     * is false, and Idle restores the name and always stops the spinner.
     */
    private fun updateNameLoading(state: LoadingState) {
        when (state) {
            LoadingState.Loading -> {
                binding.txtName.makeInvisible()
                if (!viewModelProfile.isNameLoading) {
                    binding.profileComponent.setLoading(true)
                }
            }

            LoadingState.Idle -> {
                binding.txtName.show()
                binding.profileComponent.setLoading(false)
            }
        }
    }

    /**
     * Caches the state for onThemeSelected and hides the special-theme button while the themes
     * benefit is held.
     */
    private fun updateSpecialThemeButton(state: BenefitStatus) {
        specialThemeState = state
        binding.btnGetSpecialTheme.apply {
            if (state.themes) hide() else show()
        }
    }

    /* =========================
       UI SETUP
       ========================= */

    private fun setupThemeList() = with(binding) {
        // Item taps go to onThemeSelected, and the adapter's press effect is wired into the
        // RecyclerView's touch handling.
        adapterTheme = SelectableStickerAdapter(::onThemeSelected)
        recyclerThemes.attachClickFixer(adapterTheme.pressEffect)
        recyclerThemes.adapter = adapterTheme
        // Turning off change animations makes selection changes rebind items in place instead of
        // cross-fading them.
        recyclerThemes.itemAnimator?.apply {
            if (this is SimpleItemAnimator) supportsChangeAnimations = false
        }
    }

    /* =========================
       INTERACTION HANDLERS
       ========================= */

    private fun onThemeSelected(item: ThemeAdapterItem) {
        analytics.sendThemePressed()

        // The selection is recorded before branching, so both the apply path and ThemeBottomSheet
        // see the tapped item.
        viewModelTheme.selectThemeItem(item)

        // The default theme (id 0) and users with the themes benefit apply directly; others get the theme sheet
        if (specialThemeState.themes || item.id == 0) {
            // Applies viewModelTheme.themeItem, not item, and does nothing if that value is null.
            viewModelTheme.themeItem.value?.let { theme ->
                viewModelTheme.applyTheme(theme)
                (activity as? MainActivity)?.setTheme(theme.resource)
            }
        } else {
            showThemeSheet()
        }
    }

    private fun onSpecialThemeClicked(view: View) {
        // Returns without logging or showing anything when the list is not loaded or no item is
        // marked selected.
        val selected = viewModelTheme.themes.value?.firstOrNull { it.selected } ?: return

        analytics.sendThemePressed()

        viewModelTheme.selectThemeItem(selected)
        showThemeSheet()
    }

    private fun onSettingsClicked(view: View) {
        analytics.sendSettingsPressed()
        navController.navigate(R.id.action_profileBottomSheetFragment_to_settingsFragment)
    }

    private fun showRepairsSheet(view: View) {
        analytics.sendRepairPressed()

        // Builds the repairs sheet on first use and keeps it for later taps.
        val sheet = repairSheet ?: GetRepairsBottomSheet().also { repairSheet = it }

        showBottomSheetOnce(
            childFragmentManager,
            sheet,
            "GetRepairsBottomSheet"
        )
    }

    private fun showThemeSheet() {
        // The instance is created once and kept.
        if (themeSheet == null) themeSheet = ThemeBottomSheet()

        // The sheet is shown only when no fragment with this tag exists and the cached instance is
        // not added, so rapid taps do not stack sheets.
        if (childFragmentManager.findFragmentByTag("ThemeBottomSheet") == null &&
            themeSheet?.isAdded == false
        ) {
            themeSheet?.show(childFragmentManager, "ThemeBottomSheet")
        }
    }

    private fun reloadProfile() {
        viewModelProfile.refreshProfile()
    }

    private fun showNameSheet(view: View) {
        // Passes the Named value, the Empty placeholder name, or null when no profile has been
        // loaded yet.
        val nameValue: NoteitName? =
            when (val userName = viewModelProfile.profileData.value?.name) {
                is ProfileName.Named -> userName.value
                is ProfileName.Empty -> userName.emptyName
                else -> null
            }

        // A new sheet is built on each tap, and its callback refreshes the profile, which flows
        // back through bindProfileState.
        NameBottomSheet(nameValue) {
            reloadProfile()
        }.show(childFragmentManager, "NameBottomSheet")
    }

    private fun navigateToFrontCamera(view: View) {
        // The camera destination receives "front-camera" under the NAVIGATION_TAG key.
        val args = bundleOf("NAVIGATION_TAG" to "front-camera")
        navController.navigate(R.id.action_profile_to_camera, args)
    }

    companion object
}
