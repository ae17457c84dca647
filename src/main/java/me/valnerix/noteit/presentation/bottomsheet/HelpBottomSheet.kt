/*
 * Shows a help and profile bottom sheet: it reads the user's name and avatar from an
 * activity-scoped ProfileViewModel, lets the user edit them, and sends each menu button to
 * analytics plus a navigation, share, email, link or guide action. onCreateView builds the
 * Analytics and RateAppUtil helpers before the base view is inflated, so everything wired in
 * onViewCreated can use them. onViewCreated registers the profile observers before setupClicks
 * calls loadProfile, then binds clicks and icon tints. The settings, FAQ and widget-guide handlers
 * dismiss the sheet first; partners and add-widget navigate without dismissing.
 */
package me.valnerix.noteit.presentation.bottomsheet

import analytics.Analytics
import app.ui.util.makeInvisible
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import common.AppNotifications
import app.core.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HelpBottomSheetBinding
import app.ui.util.show
import app.comments.model.LoadingState as LoadState
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import profile.NameState
import profile.ProfileUiState
import utils.RateAppUtil
import utils.ScreenMetrics

@AndroidEntryPoint
class HelpBottomSheet : Hilt_HelpBottomSheet<HelpBottomSheetBinding>(R.layout.bottom_sheet_help) {

    companion object

    /**
     * Scoped to the host activity, so this profile state is shared with other fragments of that
     * activity and outlives this sheet.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; any handler running before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var analytics: Analytics
    private lateinit var rateAppUtil: RateAppUtil
    /**
     * Resolved on first use, which happens only after the fragment is attached.
     */
    val navController: NavController by lazy { findNavController() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // If the host is not a MainActivity, the cast yields null and Analytics is built with
        // null.
        val mixPanel = (activity as? MainActivity)?.getMixPanel()
        analytics = Analytics(mixPanel)
        rateAppUtil = RateAppUtil(requireActivity())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRateApp()
        observeProfile()
        setupClicks()
        setupIcons()
        binding.btnInstagram.setOnClickListener { onInstagramClick() }
        binding.btnSettings.setOnClickListener { onSettingsClick() }
        binding.btnSupport.setOnClickListener { onSupportClick() }
        binding.btnFaq.setOnClickListener { onFaqClick() }
        binding.btnShare.setOnClickListener { onShareClick() }
        binding.btnPartners.setOnClickListener { onPartnersClick() }
        binding.btnAddWidget.setOnClickListener { onAddWidgetClick() }
        // btnWidget goes to onRateClick, which logs a widget-help event and opens the widget
        // guide.
        binding.btnWidget.setOnClickListener { onRateClick() }
    }

    private fun setupRateApp() {
        // Once rated, no rate-app callbacks are registered and no rate analytics are logged.
        if (rateAppUtil.isRated()) return

        // Accepting logs and closes the sheet; declining only logs.
        rateAppUtil.showRateApp(
            rateAppButton = binding.btnRateApp,
            onShown = { analytics.logRateAppShown() },
            onButtonClicked = {
                analytics.logRateAppAccepted()
                dismiss()
            },
            onNotRate = { analytics.logRateAppDismissed() }
        )
    }

    private fun observeProfile() {
        profileViewModel.profileUiState.observe(viewLifecycleOwner) { state ->
            updateProfileUi(state)
        }
        // Loading hides the name row while keeping its space, and shows the avatar spinner only
        // when no avatar is loaded yet; Idle restores both; any other state changes nothing.
        profileViewModel.loadState.observe(viewLifecycleOwner, EventObserver { state ->
            when (state) {
                LoadState.Loading -> {
                    binding.layoutName.makeInvisible()
                    if (!profileViewModel.isAvatarLoaded()) {
                        binding.avatarView.setLoading(isLoading = true)
                    }
                }

                LoadState.Idle -> {
                    binding.layoutName.show()
                    binding.avatarView.setLoading(isLoading = false)
                }
                else -> {}
            }
        })
    }

    /**
     * Both branches set typeface and color because the TextView keeps its last style when the
     * state switches between Empty and Filled.
     */
    private fun updateProfileUi(state: ProfileUiState) {
        when (val nameState = state.nameState) {
            is NameState.Empty -> {
                binding.tvName.text = getString(R.string.type_your_name)
                binding.tvName.setTypeface(null, Typeface.ITALIC)
                binding.tvName.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.on_pressed_gray_to_black)
                )
            }

            is NameState.Filled -> {
                binding.tvName.text = nameState.userName.text
                binding.tvName.setTypeface(null, Typeface.NORMAL)
                binding.tvName.setTextColor(Color.BLACK)
            }
        }
        // The avatar is updated whatever the name state is.
        binding.avatarView.setAvatarData(state.avatarData)
    }

    private fun setupIcons() {
        val iconColor = tintColor()
        // The rate button alone gets a fixed pink tint; the rest share tintColor().
        binding.btnRateApp.setTint(
            ContextCompat.getColor(requireContext(), R.color.strong_pink)
        )
        binding.btnInstagram.setTint(iconColor)
        binding.btnSettings.setTint(iconColor)
        binding.btnSupport.setTint(iconColor)
        binding.btnFaq.setTint(iconColor)
        binding.btnShare.setTint(iconColor)
        binding.btnPartners.setTint(iconColor)
        binding.btnAddWidget.setTint(iconColor)
        binding.btnWidget.setTint(iconColor)
    }

    private fun setupClicks() {
        // Results arrive through the observers that observeProfile registered just before.
        profileViewModel.loadProfile()
        // Shown up front; a later Loading state hides it again.
        binding.layoutName.show()

        binding.profilePhoto.setOnClickListener { onProfilePhotoClick() }
        binding.layoutName.setOnClickListener { onNameClick() }
    }

    private fun onProfilePhotoClick() {
        navController.navigate(
            R.id.profilePhotoFragment,
            bundleOf("NAVIGATION_TAG" to "front-camera")
        )
    }

    private fun onNameClick() {
        // Read directly, not observed; before any state arrives this is null and NameBottomSheet
        // gets a null name.
        val nameState = profileViewModel.profileUiState.value?.nameState
        val userName = when (nameState) {
            is NameState.Filled -> nameState.userName
            is NameState.Empty -> nameState.userName
            else -> null
        }

        // On save the view model is told the name changed; the child fragment manager ties the
        // dialog to this sheet.
        NameBottomSheet(userName) {
            profileViewModel.onNameUpdated()
        }.show(childFragmentManager, "NameBottomSheet")
    }

    private fun onInstagramClick() {
        analytics.logInstagramClick()
        // Skipped when the fragment has no activity.
        activity?.let { AppNotifications.openUrl(it, "https://social.example") }
    }

    private fun onSettingsClick() {
        analytics.logSettingsClick()
        // Closes the sheet, then navigates from home to settings.
        dismiss()
        navController.navigate(R.id.action_homeFragment_to_settingsFragment)
    }

    private fun onSupportClick() {
        analytics.logSupportClick()
        activity?.let { appCompatActivity ->
            appCompatActivity.also { activity ->
                val deviceInfo = ScreenMetrics.deviceInfo(requireContext())
                AppNotifications.sendEmail(
                    activity,
                    "support@mail.example",
                    activity.getString(R.string.email_subject_need_help),
                    activity.getString(
                        R.string.support_email_text_android, deviceInfo, "2.5.1", 131
                    )
                )
            }
        }
    }

    private fun onFaqClick() {
        analytics.logFaqClick()
        dismiss()
        navController.navigate(R.id.action_homeFragment_to_faqFragment)
    }

    private fun onShareClick() {
        analytics.logShareClick()
        activity?.let { AppNotifications.shareApp(it) }
    }

    private fun onPartnersClick() {
        analytics.logPartnersClick()
        // Unlike settings and FAQ, the sheet stays open while navigating.
        navController.navigate(R.id.myPartnersFragment)
    }

    private fun onAddWidgetClick() {
        analytics.logAddWidgetClick()
        navController.navigate(R.id.addWidgetModalFragment)
    }

    private fun onRateClick() {
        analytics.logWidgetHelpClick()
        dismiss()
        activity?.let { AppNotifications.openWidgetGuide(it) }
    }
}
