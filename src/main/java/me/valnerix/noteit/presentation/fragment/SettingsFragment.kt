/*
 * Drives the settings screen: it wires each button and notification switch to an analytics call
 * plus an action, and shows SettingsViewModel state in the views. onCreateView builds the rate-app
 * helper and onViewCreated creates the analytics logger, before the setup methods attach listeners
 * that use them; it then asks the activity-scoped MainActivityViewModel to restore the linked
 * session and starts observing. Sign-out and account deletion pass through confirmation dialogs
 * into the view model. Its loading events disable both account buttons and show a spinner, and its
 * connection event sends the user back to login and clears the session. The notification switches
 * depend on whether the system notification channels are enabled.
 */
package me.valnerix.noteit.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsIdentityManager
import app.comments.model.LoadingState
import app.model.NotificationPreferences
import app.core.EventObserver
import core.openDrawingRecommendations
import app.ui.util.openNotificationSettings
import core.openPrivacyPolicy
import core.openUrl
import core.sendEmail
import app.databinding.SettingsScreenBaseBinding
import app.ffmpeg.monitor.broadcastAllWidgetsUpdate
import notification.NotificationType
import app.prefs.FeatureFlags
import app.prefs.PrefsHelper
import app.prefs.RateAppDialog
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.hide
import app.ui.util.show
import app.ui.util.showConfirmDialog
import app.ui.util.showLogoutConfirm
import analytics.events.SettingsScreenEvents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.data.model.NotificationsDTO
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.MainActivityViewModel
import me.valnerix.noteit.presentation.viewmodel.SettingsViewModel
import me.valnerix.noteit.util.areAllChannelsEnabled

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<SettingsScreenBaseBinding>(R.layout.settings_screen) {

    /**
     * Not injected: onViewCreated assigns it before any of the click listeners that log through it
     * can fire.
     */
    lateinit var analytics: SettingsScreenEvents

    /**
     * Hands the base class the screen-scoped view model as a one-element list.
     */
    override val viewModels: List<SettingsViewModel>
        get() = listOf(viewModel)
    override val screenAnalyticsTag: String = "settings_screen"

    private val viewModel: SettingsViewModel by viewModels()
    /**
     * Activity-scoped, so session and pending state set here are shared with MainActivity and
     * other fragments of it.
     */
    private val viewModelMain: MainActivityViewModel by activityViewModels()

    private val viewModelHome: HomeViewModel by activityViewModels()

    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * Built in onCreateView because it needs the hosting activity; setupRateApp relies on it being
     * set by then.
     */
    private lateinit var rateAppUtil: RateAppDialog

    /**
     * Both account actions are locked together, so neither can start while a sign-out, delete or
     * invite request is loading.
     */
    private fun disableButtons() {
        binding.btnDeleteAccount.isEnabled = false
        binding.btnSignOut.isEnabled = false
    }

    private fun enableButtons() {
        binding.btnDeleteAccount.isEnabled = true
        binding.btnSignOut.isEnabled = true
    }

    private fun initListeners() {
        binding.btnInstagram.attachBounceAnimationToGroups(scale = DEFORMATION)
        binding.btnInstagram.setOnClickListener {
            analytics.logFollowIgPressed()
            activity?.openUrl(INSTAGRAM_URL)
        }
        binding.btnFeedback.attachBounceAnimationToGroups(scale = DEFORMATION)
        binding.btnFeedback.setOnClickListener {
            analytics.logFeedbackPressed()
            // Skipped when the fragment is detached; the message body is formatted with the stored
            // user id and fixed build details.
            activity?.let {
                it.sendEmail(
                    "support@doodle.example",
                    it.getString(R.string.general_support),
                    it.getString(
                        R.string.contact_user_message,
                        PrefsHelper.getUserId(requireContext()),
                        "2.12.0",
                        176
                    )
                )
            }
        }
        binding.btnFaq.attachBounceAnimationToGroups(scale = DEFORMATION)
        binding.btnFaq.setOnClickListener {
            analytics.logFaqsPressed()
            navController.navigate(R.id.fragment_faq)
        }
        binding.btnPrivacyPolicy.attachBounceAnimationToGroups(scale = DEFORMATION)
        binding.btnPrivacyPolicy.setOnClickListener {
            analytics.logPrivacyPolicyPressed()
            activity?.openPrivacyPolicy()
        }
        binding.btnDrawingRecommendations.attachBounceAnimationToGroups(scale = DEFORMATION)
        binding.btnDrawingRecommendations.setOnClickListener {
            analytics.logDrawRecommendationsPressed()
            activity?.openDrawingRecommendations()
        }
    }

    private fun initObservers() {
        // Fires when the account is disconnected by sign-out or deletion: the analytics identity
        // is reset, the user is sent to login, widgets are refreshed and the shared session is
        // cleared.
        viewModel.connectionState.observe(viewLifecycleOwner, EventObserver { shouldSkipSurvey ->
            AnalyticsIdentityManager(mixPanel).reset()
            val args = Bundle()
            // Comparing with true makes a null payload behave like false, so the survey flag is
            // only added when explicitly requested.
            if (shouldSkipSurvey == true) args.putBoolean("IS_DELETE_ACCOUNT_SURVEY", true)
            navController.navigate(R.id.fragment_login_from_settings, args)
            // Guards the requireContext call below, which would throw if the fragment had already
            // been detached.
            if (context != null) {
                requireContext().broadcastAllWidgetsUpdate(true)
            }
            viewModelMain.clearSession()
        })
        viewModel.pendingState.observe(viewLifecycleOwner, EventObserver {
            viewModelMain.setPendingState(it == true)
        })
        // The system channel check overrides stored preferences: with channels disabled, a stored
        // newNotes=true still shows toggleOne off.
        viewModel.newNotesState.observe(viewLifecycleOwner, EventObserver { state ->
            state as NotificationPreferences
            val enabled = NotificationManagerCompat.from(requireContext()).areAllChannelsEnabled()
            binding.toggleOne.isChecked = if (enabled) state.newNotes else false
            binding.toggleTwo.isChecked = if (enabled) state.scorestreakExpiration else false
        })
        viewModel.unlinkProgressBar.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                LoadingState.Loading -> {
                    disableButtons()
                    binding.progressSignOut.show()
                    // The emoji is blanked while the spinner takes its place; Idle restores the
                    // same emoji setupEmojis sets.
                    binding.btnSignOut.setEmoji("")
                }

                LoadingState.Idle -> {
                    enableButtons()
                    binding.progressSignOut.hide()
                    binding.btnSignOut.setEmoji("🚪")
                }
            }
        })
        // The invite flow only locks the account buttons; it has no spinner of its own.
        viewModel.inviteState.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                LoadingState.Loading -> {
                    disableButtons()
                }

                LoadingState.Idle -> {
                    enableButtons()
                }
            }
        })
        viewModel.linkProgressBar.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                LoadingState.Loading -> {
                    disableButtons()
                    binding.progressBarDelete.show()
                    binding.btnDeleteAccount.setEmoji("")
                }

                LoadingState.Idle -> {
                    enableButtons()
                    binding.progressBarDelete.hide()
                    binding.btnDeleteAccount.setEmoji("🗑")
                }
            }
        })
        // Only the switch being saved is disabled, so a second tap cannot send another update
        // while its request is in flight.
        viewModel.newNotesProgressBar.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                LoadingState.Loading -> {
                    binding.progressBarNewNotes.show()
                    binding.toggleOne.isEnabled = false
                }

                LoadingState.Idle -> {
                    binding.progressBarNewNotes.hide()
                    binding.toggleOne.isEnabled = true
                }
            }
        })
        viewModel.streakProgressBar.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                LoadingState.Loading -> {
                    binding.progressBarStreakExpiration.show()
                    binding.toggleTwo.isEnabled = false
                }

                LoadingState.Idle -> {
                    binding.progressBarStreakExpiration.hide()
                    binding.toggleTwo.isEnabled = true
                }
            }
        })
    }

    /**
     * Called from a switch's click listener, after SwitchCompat has already flipped isChecked to
     * the new value. Turning a switch on while channels are disabled reverts it and offers the
     * system settings instead of saving; turning one off always saves.
     */
    private fun setNotifications(typeNotification: NotificationType, btnSwitch: SwitchCompat) {
        val areNotificationsEnabled: Boolean =
            NotificationManagerCompat.from(requireContext()).areAllChannelsEnabled()
        // Example: channels disabled and the user taps toggleOne on, so isChecked is true; it is
        // set back to false, the dialog opens and no update is sent.
        if (!areNotificationsEnabled && btnSwitch.isChecked) {
            btnSwitch.isChecked = false
            showConfirmDialog(
                title = getString(R.string.notification_enable_title),
                description = getString(R.string.notification_enable_subtitle),
                negativeText = getString(R.string.general_cancel),
                textPositiveBtn = getString(R.string.navigate_settings),
                showCloseButton = false,
                cancelable = false,
                onFirstClick = {
                    requireActivity().openNotificationSettings()
                })
        } else {
            // Both switches' current states are sent, not just the tapped one; the type tells the
            // view model which of them changed.
            viewModel.updateNotificationSettings(
                NotificationsDTO(
                    binding.toggleOne.isChecked,
                    binding.toggleTwo.isChecked,
                ),
                type = typeNotification
            )
        }
    }

    /**
     * Deletion needs an explicit confirm in a cancellable dialog; only the positive button starts
     * the request.
     */
    private fun setupDeleteAccount() {
        binding.btnDeleteAccount.attachBounceAnimationToGroups(scale = DEFORMATION)
        binding.btnDeleteAccount.setOnClickListener {
            analytics.logDeleteAccountPressed()
            val title = getString(R.string.delete_account_title)
            val message = getString(R.string.delete_account_description)
            val positiveButtonText = getString(R.string.delete_account_next)
            val negativeButtonText = getString(R.string.general_no)
            activity?.let { activity ->
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(title)
                builder.setMessage(message)
                builder.setCancelable(true)
                positiveButtonText?.let { buttonText ->
                    builder.setPositiveButton(buttonText) { dialog, _ ->
                        analytics.logDeleteAccountConfirmed()
                        // Starts the request whose linkProgressBar events drive the delete spinner
                        // and whose connectionState event ends in navigation to login.
                        viewModel.observeLink()
                        dialog.dismiss()
                    }
                }
                negativeButtonText?.let { buttonText ->
                    builder.setNegativeButton(buttonText) { dialog, _ ->
                        analytics.logDeleteAccountCanceled()
                        dialog.dismiss()
                    }
                }
                builder.setOnDismissListener {}
                builder.show()
            }
        }
    }

    private fun setupEmojis() {
        binding.btnRateApp.setEmoji("❤")
        binding.btnInstagram.setEmoji("📸")
        binding.btnFeedback.setEmoji("💌")
        binding.btnFaq.setEmoji("🤔")
        binding.btnDrawingRecommendations.setEmoji("🖋")
        binding.btnPrivacyPolicy.setEmoji("🔒")
        binding.btnSignOut.setEmoji("🚪")
        binding.btnDeleteAccount.setEmoji("🗑")
    }

    /**
     * Requests the stored preferences, which arrive through newNotesState and set both switches.
     */
    private fun setupNotifications() {
        viewModel.observeNewNotes()
        binding.toggleOne.setOnClickListener { btnSwitch ->
            analytics.logSwitchNotificationState()
            setNotifications(NotificationType.NEW_NOTES, btnSwitch as SwitchCompat)
        }
        binding.toggleTwo.setOnClickListener { btnSwitch ->
            analytics.logSwitchNotificationState()
            setNotifications(NotificationType.STREAK_EXPIRATION, btnSwitch as SwitchCompat)
        }
    }

    private fun setupRateApp() {
        // Once the menu has been shown, the button gets neither the bounce animation nor the rate
        // dialog.
        if (rateAppUtil.isRateAppMenuShown()) return
        binding.btnRateApp.attachBounceAnimationToGroups(scale = DEFORMATION)
        rateAppUtil.attachRateDialog(binding.btnRateApp,
            onClick = { analytics.logLoveNoteitPressed() },
            onNegativeClick = { analytics.logCancelledRatePressed() },
            onPositiveClick = { analytics.logPositiveRatePressed() })
    }

    private fun setupSignOut() {
        binding.btnSignOut.attachBounceAnimationToGroups(scale = DEFORMATION)
        binding.btnSignOut.setOnClickListener {
            analytics.logSettingsSignOutPressed()
            // The view model call only runs after the user confirms; either choice is logged.
            showLogoutConfirm(
                onLogoutConfirmed = {
                    analytics.logPositiveSignOutPressed()
                    viewModel.observeUnlink()
                },
                onLogoutCanceled = { analytics.logNegativeSignOutPressed() }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Created before super.onCreateView, so it is ready when onViewCreated calls setupRateApp.
        rateAppUtil = RateAppDialog(requireActivity())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before the setup methods below, whose listeners log through it.
        analytics = SettingsScreenEvents(mixPanel)
        (activity as? MainActivity)?.setStatusBarColorRes(R.color.white, false)
        // The back arrow bounces much more strongly than the settings buttons, which use
        // DEFORMATION.
        binding.imageBack.attachBounceAnimationToGroups(scale = 0.2f)
        binding.imageBack.setOnClickListener { navController.popBackStack() }
        setupRateApp()
        setupEmojis()
        setupNotifications()
        setupSignOut()
        setupDeleteAccount()
        initListeners()
        // Asked before the observers are attached.
        viewModelMain.restoreLinkedSession()
        initObservers()
    }

    companion object {
        /**
         * Scale of the bounce animation shared by all settings buttons.
         */
        private const val DEFORMATION = 0.04f
        const val INSTAGRAM_URL = "https://social.doodle.example"
    }

}
