/*
 * Runs the home screen: a ViewPager2 of sections (inbox, canvas, timeline) with a shared toolbar
 * that fades and swaps its parts as the pages scroll, plus buttons, ad banner, permission prompts
 * and celebration effects. Navigation state lives in the activity-scoped HomeViewModel. Settled
 * pager scrolls push the section into it through setNavigation, and its navigationSource moves the
 * pager back. onViewCreated must build the analytics, share, modal and permission helpers before
 * initArguments, initListeners and initObservers run, because those use them. Views then react to
 * LiveData events from the shared view models, while currentName, isAdsInitialized and the cached
 * bottom sheets carry state between callbacks.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.adapter.MainPagerAdapter
import app.cloud.NetworkUtils
import app.comments.model.Message
import app.core.ConfettiEffects
import app.core.EventObserver
import app.core.ContextUtils
import app.data.model.BenefitStatus
import app.data.model.ProfileName
import app.data.model.StreakRecapType
import app.data.model.VideoProcessingData
import app.databinding.ProfileScreenBinding
import app.notes.AudioPermissions
import app.permissions.PermissionRequester
import app.permissions.ShareDrawingHandler
import app.prefs.FeatureFlags
import app.prefs.PrefsHelper
import app.ui.util.ClickThrottle
import app.ui.util.DiamondModalManager
import app.ui.util.NoteitName
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.enable
import app.ui.util.userPreferences as getUserPreferences
import app.ui.util.hide
import app.ui.util.makeGone
import app.ui.util.makeVisibleInteractive
import app.ui.util.openNotificationSettings
import app.ui.util.show
import app.ui.util.showConfirmDialog
import app.ui.util.showLoading
import analytics.events.HomeScreenEvents
import app.widget.PartnerNoteWidgetUpdater
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.FirstNoteBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.NameBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.ProfileBottomSheet
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.MainActivityViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import me.valnerix.noteit.presentation.viewmodel.RepairViewModel
import me.valnerix.noteit.presentation.viewmodel.ShareViewModel
import me.valnerix.noteit.presentation.viewmodel.ThemeViewModel
import me.valnerix.noteit.presentation.viewmodel.TimelineViewModel
import me.valnerix.noteit.util.runDelayed
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import app.home.BannerVisibility
import app.home.HomeSection
import ui.HomeAction
import ui.repair.RepairSheetController

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<ProfileScreenBinding>(R.layout.profile_screen) {

    companion object {
        /**
         * Boolean argument key. When true, initArguments switches the pager to INBOX and clears
         * all arguments.
         */
        const val NAVIGATE_INBOX = "navigate_inbox"
    }

    /**
     * Also passed to RepairSheetController, so repair sheets opened from here report under the
     * same screen tag.
     */
    override val screenAnalyticsTag: String = "home_screen"

    /**
     * The activityViewModels delegates share one instance with the activity and its other
     * fragments, so state such as the current section outlives this fragment's view.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    private val viewModelMainActivity: MainActivityViewModel by activityViewModels()
    private val viewModelProfile: ProfileViewModel by activityViewModels()
    private val viewModelTheme: ThemeViewModel by activityViewModels()
    private val viewModelBilling: BillingViewModel by activityViewModels()
    private val viewModelTimeline : TimelineViewModel by activityViewModels()

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var networkUtils: NetworkUtils

    @Inject
    lateinit var pushHandler: PartnerNoteWidgetUpdater

    private val viewModelShare: ShareViewModel by activityViewModels()
    private val viewModelRepair: RepairViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated once all the view models and the share handler it takes exist.
     */
    private lateinit var repairStreakManager: RepairSheetController

    private lateinit var shareActionManager: ShareDrawingHandler
    private lateinit var adapter: MainPagerAdapter
    private lateinit var analytics: HomeScreenEvents
    private lateinit var diamondModalManager: DiamondModalManager
    /**
     * Assigned only on API 33 and above, and requestNotificationPermission reads it only on those
     * versions.
     */
    private lateinit var notificationPermissionManager: PermissionRequester
    /**
     * Assigned only when record-audio permission is missing at view creation. The sound button
     * calls requestAudioPermission only when the permission is missing at click time.
     */
    private lateinit var audioPermissionManager: PermissionRequester
    /**
     * Set true by loadAds when it first fills the empty ad container. The keyboard listener checks
     * it so it never re-shows a container that was never loaded.
     */
    private var isAdsInitialized: Boolean = false
    /**
     * Kept after the first open, so openFirstNoteBottomSheet reuses one instance instead of
     * building a new sheet each time.
     */
    private var firstNoteModal: FirstNoteBottomSheet? = null
    /**
     * Profile taps pass through this throttle, so taps within 1000 ms of each other open the
     * profile sheet at most once.
     */
    private val delayedClick = ClickThrottle(intervalMillis = 1000)
    private var profileBottomSheet: ProfileBottomSheet? = null

    /**
     * Holds the partner's name while the profile is named and null otherwise. The txtInbox click
     * uses it to choose between renaming and toggling partner navigation.
     */
    private var currentName: NoteitName? = null

    /**
     * Opens the rename sheet. Dismissing it refetches the profile, and the profileData observer
     * then refreshes txtInbox with the new name.
     */
    private fun changeName(name: NoteitName) {
        NameBottomSheet(
            name = name,
            onDismiss = {
                viewModelProfile.fetchProfile()
            },
        ).let {
            it.show(childFragmentManager, "NameBottomSheet")
        }
    }

    /**
     * Returns early when offline or when the activity already shows a sheet tagged
     * CUSTOM_BOTTOM_SHEET_TAG. A null PowerManager counts as power saving off.
     */
    private fun checkPowerSavingDialog() {
        if (!networkUtils.isOnline()) return
        if (requireActivity().supportFragmentManager.findFragmentByTag("CUSTOM_BOTTOM_SHEET_TAG") != null) return
        val powerManager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager?
        val powerSave = powerManager?.isPowerSaveMode ?: false
        val wasShownDialog = PrefsHelper.isShowPowerSavingSettings(requireContext())
        val drawingLoaded = PrefsHelper.isDrawingCached(requireContext())
        // All three must hold. The stored show flag is cleared by the dialog's second button after
        // enough showings, which stops this dialog for good.
        if (wasShownDialog && powerSave && drawingLoaded) {
            createPowerSavingDialog()
        }
    }

    private fun createPowerSavingDialog() {
        // Counts how many times the dialog has been shown. For example, a stored 0 gives 1 and is
        // saved, keeping the "unrestricted" label; a stored 2 gives 3, which is not saved and
        // switches the second button to "later".
        val controllerValue = PrefsHelper.getPowerSavingMessageControl(requireContext()) + 1
        var buttonText = getString(R.string.battery_use_unrestricted_title)
        if (controllerValue >= 3) {
            buttonText = getString(R.string.battery_later)
        } else {
            PrefsHelper.setPowerSavingMessageControl(requireContext(), controllerValue)
        }
        showConfirmDialog(
            title = getString(R.string.battery_unrestricted_title),
            description = getString(R.string.battery_unrestricted_subtitle),
            textPositiveBtn = getString(R.string.battery_title),
            negativeText = buttonText,
            alternativeText = null,
            showCloseButton = false,
            cancelable = true,
            onFirstClick = {
                val intent = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent);
            },
            onSecondClick = {
                if (controllerValue >= 3) {
                    PrefsHelper.setShowPowerSavingSettings(requireContext(), false)
                    PrefsHelper.setPowerSavingMessageControl(requireContext(), 0)
                }
            }
        )
    }

    /* Permissions */
    private fun handleNotificationPermission(isAllowed: Boolean) {
        // Result callback of the notification requester. A denial opens the reconsider dialog,
        // whose positive button asks again, so the user can go around this loop until they decline
        // there.
        if (!isAllowed) showNotificationReconsiderDialog()
    }

    private fun initArguments() {
        // Deep-link tags are checked in order. Each match clears the whole bundle, so later checks
        // in this method find nothing once one has matched.
        if (arguments?.getString("NAVIGATION_TAG") == "navigation.NAVIGATE_TO_TIMELINE") {
            arguments?.clear()
            viewModel.setNavigation(HomeSection.TIMELINE)
        } else if (arguments?.getString("NAVIGATION_TAG") == "navigation.OPEN_APP_MONTHLY_RECAP") {
            arguments?.clear()
            // Opens the share flow with no drawing inputs and a monthly-recap processing type.
            shareActionManager.shareDrawing(
                null,
                null,
                null,
                processData = VideoProcessingData(
                    type = StreakRecapType.MONTHLY_RECAP
                )
            )
        }
        if (arguments?.getBoolean(NAVIGATE_INBOX) == true) {
            viewModel.setNavigation(HomeSection.INBOX)
            arguments?.clear()
        }
        // A non-blank gift value is handed to the widget updater under the same key, then
        // arguments are cleared so the gift is not replayed when the view is recreated.
        val diamondGift = arguments?.getString("navigation.DIAMOND_GIFT")
        if (!diamondGift.isNullOrBlank()) {
            pushHandler.sendGiftNavigation(
                "navigation.DIAMOND_GIFT",
                diamondGift
            )
            arguments?.clear()
        }
        if (arguments?.getBoolean("navigation.OPEN_INBOX") == true) {
            viewModel.setNavigation(HomeSection.INBOX)
            arguments?.clear()
        }
    }
    private fun initKeyboardListener() {
        // Bound to the view lifecycle owner. The banner and remove-ads button are hidden while the
        // keyboard is up.
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner
        ) { isKeyboardVisible ->
            if (isKeyboardVisible) {
                binding.adContainer.hide()
                binding.btnRemoveAds.makeGone()
            } else {
                // On keyboard close the ad returns only when the user is not ads-free, an ad was
                // loaded and banner ads are enabled; otherwise it stays hidden.
                if (!viewModelBilling.getCurrentProductUiState().adsFree && isAdsInitialized && featureFlags.isBannerAdsEnabled()) {
                    binding.adContainer.show()
                    binding.btnRemoveAds.makeVisibleInteractive()
                }
            }
        }
    }

    private fun initListeners() = with(binding) {
        // Shared press scale for the icon buttons; the inbox title uses a smaller 0.04.
        val scaleFactor = 0.06f
        binding.btnProfile.attachBounceAnimationToGroups(scale = scaleFactor)
        binding.btnSound.attachBounceAnimationToGroups(scale = scaleFactor)
        binding.btnDiamond.attachBounceAnimationToGroups(scale = scaleFactor)
        binding.btnTrash.attachBounceAnimationToGroups(scale = scaleFactor)
        binding.btnInbox.attachBounceAnimationToGroups(scale = scaleFactor)
        binding.btnRemoveAds.attachBounceAnimationToGroups(scale = scaleFactor)
        binding.txtInbox.attachBounceAnimationToGroups(scale = 0.04f)


        binding.btnInbox.setOnClickListener {
            analytics.logInboxPressed()
            viewModel.setNavigation(HomeSection.INBOX)
        }
        binding.btnProfile.setOnClickListener {
            analytics.logMenuButtonPressed()
            // analytics logs every tap, but the throttle keeps rapid taps from opening the sheet
            // twice.
            delayedClick.runThrottled {
                openProfileBottomSheet()
            }
        }
        binding.txtInbox.setOnClickListener {
            // With a known name the title opens the rename sheet; without one it toggles partner
            // navigation instead.
            currentName?.let {
                changeName(it)
            } ?: viewModel.togglePartnerNavigation()
        }
        binding.btnDiamond.setOnClickListener {
            analytics.logDiamondPressed()
            openDiamond()
        }
        binding.btnTrash.setOnClickListener {
            // Reset only applies while the drawing canvas is visible, so trash taps elsewhere are
            // ignored.
            if (!viewModel.isCanvasVisible()) return@setOnClickListener
            viewModel.emitReset()
        }
        binding.btnSound.setOnClickListener {
            // Permission is checked on every tap, so a grant made in system settings takes effect
            // at once.
            if (AudioPermissions.hasRecordAudioPermission(requireContext())) {
                viewModel.toggleFlag()
            } else {
                requestAudioPermission()
            }
        }
        binding.btnRemoveAds.setOnClickListener {
            analytics.logRemoveAdsPressed()
            diamondModalManager.showDiamondModal("ads_free")
        }
    }

    private fun initObservers() {
        // Jumps without animation. Entering the timeline also restores the last note for the
        // friend stored in preferences, when there is one.
        viewModel.navigationSource.observe(viewLifecycleOwner) { position ->
            binding.pager.setCurrentItem(position.position, false)
            if (position == HomeSection.TIMELINE) {
                val friendId = getUserPreferences().currentTimelineFriendId
                if (friendId != null) {
                    viewModelTimeline.setLastNoteId(friendId)
                }
            }
        }
        viewModel.bannerLiveData.observe(viewLifecycleOwner, EventObserver {
            // Null when the current pager item maps to no section, in which case the indicator is
            // left untouched.
            val homeSection = HomeSection.fromPosition(binding.pager.currentItem)
            when (it) {
                // HIDDEN is the drawing mode. Both titles and the inbox button go away, and trash
                // and send appear.
                BannerVisibility.HIDDEN -> {
                    binding.txtNoteit.visibility = View.INVISIBLE
                    binding.txtNoteit.alpha = 0f
                    binding.btnInbox.makeGone()
                    binding.btnTrash.makeVisibleInteractive()
                    binding.txtSend.show()
                    if (homeSection != null) {
                        binding.indicator.setSectionVisible(true, homeSection)
                    }
                }

                // VISIBLE restores the title of the current section. Other sections keep their
                // title state as set by the pager.
                BannerVisibility.VISIBLE -> {
                    when (viewModel.getNavigation()) {
                        HomeSection.CANVAS -> {
                            binding.txtInbox.visibility = View.INVISIBLE
                            binding.txtInbox.alpha = 0f
                            binding.txtNoteit.makeVisibleInteractive()
                        }

                        HomeSection.INBOX -> {
                            binding.txtInbox.makeVisibleInteractive()
                            binding.txtNoteit.visibility = View.INVISIBLE
                            binding.txtNoteit.alpha = 0f
                        }

                        else -> {}
                    }
                    binding.btnInbox.makeVisibleInteractive()
                    binding.btnTrash.makeGone()
                    binding.txtSend.hide()
                    if (homeSection != null) {
                        binding.indicator.setSectionVisible(false, homeSection)
                    }
                }
            }
            // Runs for both states, since the sound button depends on the banner as well as on
            // section and recording.
            updateSoundButtonVisibility(it)
        })
        viewModel.inputEnabledLiveData.observe(viewLifecycleOwner, EventObserver { value ->
            if (value || viewModel.getNavigation() == HomeSection.CANVAS) {
                binding.pager.isUserInputEnabled = value
            }
        })
        viewModel.announcementLiveData.observe(viewLifecycleOwner, EventObserver {
            val builder: AlertDialog.Builder?
            val title = getString(R.string.named_partner_announcement)
            val message = getString(R.string.explain_partner_announcement)
            // The OK label comes from the system's own resources, not the app's.
            val buttonTitle: String = Resources.getSystem().getString(android.R.string.ok)
            builder = activity?.let { AlertDialog.Builder(it) }
            builder?.setTitle(title)?.setMessage(message)?.setCancelable(true)
            if (null != buttonTitle) {
                builder?.setPositiveButton(buttonTitle) { dialog, _ ->
                    dialog.dismiss()
                }
            }
            builder?.setOnDismissListener { }
            builder?.show()
        })
        viewModel.drawingLiveData.observe(viewLifecycleOwner, EventObserver {
            navigateToFriendsScreen()
        })
        viewModel.premiumLiveData.observe(viewLifecycleOwner, EventObserver {
            viewModel.showWelcome()
            viewModelMainActivity.syncWidgets()
        })
        // Every profile emission reruns this block: it fills a missing timeline friend, rebinds
        // the avatar and name, and reloads contact suggestions.
        viewModelProfile.profileData.observe(viewLifecycleOwner) { profile ->
            // Until another friend is picked, the timeline and the rose sheet show the linked partner.
            if (getUserPreferences().currentTimelineFriendId == null) {
                getUserPreferences().currentTimelineFriendId = getUserPreferences().getLinkedPartnerFriendId()
            }
            binding.profile.setProfile(profile.avatar, getUserPreferences())
            // Name sizes follow the first name's length: under 10 chars 24sp, 10 to 15 chars 22sp,
            // 16 or more 18sp. For example, "Alexandria" (10) gets 22sp. An unnamed profile shows
            // the placeholder at 24sp.
            when (val name = profile.name) {
                is ProfileName.Named -> {
                    currentName = name.value
                    val shortName = name.value.firstName
                    binding.txtInbox.text = shortName
                    when {
                        shortName.length < 10 -> {
                            binding.txtInbox.textSize = 24f
                        }

                        shortName.length < 16 -> {
                            binding.txtInbox.textSize = 22f
                        }

                        else -> {
                            binding.txtInbox.textSize = 18f
                        }
                    }
                }

                else -> {
                    currentName = null
                    binding.txtInbox.text = getString(R.string.named_name_pet_placeholder)
                    binding.txtInbox.textSize = 24f
                }
            }
            viewModel.loadContactSuggestions()
        }
        viewModelTheme.selectedTheme.observe(viewLifecycleOwner) {
            // A null theme is skipped, so the inbox icon keeps its last image.
            it ?: return@observe
            binding.btnInbox.setImageResource(it.icon)
        }
        viewModelBilling.productUiStateLive.observe(viewLifecycleOwner) {
            // The diamond button is shown and enabled on each billing state update, since it has
            // no other way to become visible here.
            binding.btnDiamond.show()
            binding.btnDiamond.alpha = 1.0f
            binding.btnDiamond.enable()
            // Unsubscribed users get a profile subscription request on every billing emission.
            // initializeAds then decides on the banner.
            if (!it.isSubscribed) {
                viewModel.subscribeProfile()
            }
            initializeAds(it)
        }
        viewModel.getStatusLiveData().observe(viewLifecycleOwner, EventObserver {
            openDiamond()
        })
        viewModel.badgeLiveData.observe(viewLifecycleOwner, EventObserver {
            requestNotificationPermission()
        })
        viewModel.soundEnabledLiveData.observe(viewLifecycleOwner) { enabled ->
            binding.btnSound.setImageResource(if (enabled) R.drawable.ic_audio else R.drawable.ic_mute)
        }
        // Link events celebrate a consumed link with confetti and a snackbar.
        viewModel.linkLiveData.observe(viewLifecycleOwner, EventObserver {
            Log.d("CONSUME_LINK", "consumed")
            if (it?.isSessionStart == true) {
                // A session-start link waits 3000 ms before the effects. Other links show them at
                // once, while the view is still bound.
                runDelayed(3000) {
                    // Home's view may be gone by then (e.g. the monthly recap opened the share screen).
                    val binding = safeBinding ?: return@runDelayed
                    activity?.let { activity -> ConfettiEffects.showConfetti(activity, binding.parent) }
                    activity?.let { context -> ContextUtils.makeSnackbar(context, binding.root, getString(R.string.add_shortcut_to_headphone_message)) }

                }
            } else {
                activity?.let { activity -> ConfettiEffects.showConfetti(activity, binding.parent) }
                activity?.let { context -> ContextUtils.makeSnackbar(context, binding.root, getString(R.string.add_shortcut_to_headphone_message)) }
            }
        })
        viewModel.rewardLiveData.observe(viewLifecycleOwner, EventObserver {
         activity?.let { activity -> ConfettiEffects.showEmojiRain(activity, binding.parent, sharedAsset = it) }
        })
        viewModel.friendsLiveData.observe(viewLifecycleOwner, EventObserver {
            viewModel.showWelcome()
        })
        viewModel.friendLinkError.observe(viewLifecycleOwner, EventObserver {
            // Only snackbar messages are shown. Every other Message type is dropped here.
            when(it) {
                is Message.SnackBar -> {
                    activity?.let { context -> ContextUtils.makeSnackbar(context, binding.root, it.text) }
                }
                else -> {}
            }
        })
        // The rose sheet's "next": the streak video on the share screen.
        viewModel.homeAction.observe(viewLifecycleOwner, EventObserver {
            if (it == HomeAction.OPEN_SHARE_ACTION) shareActionManager.shareDrawing(null, null)
        })
        viewModel.firstNoteLiveData.observe(viewLifecycleOwner, EventObserver {
            activity?.let { activity -> ConfettiEffects.showConfetti(activity, binding.parent) }
            openFirstNoteBottomSheet()
        })
    }

    /**
     * Builds the two permission requesters and binds each to this fragment, with a title and
     * message for the denied case.
     */
    private fun initPermissionManagers() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionManager = PermissionRequester(
                fragment = this,
                permissions = PermissionRequester.notificationPermissions,
                deniedTitle = getString(R.string.named_notification_setup),
                deniedMessage = getString(R.string.explain_notification_setup),
                onPermissionResult = ::handleNotificationPermission
            )
        }
        // When audio is already granted, no requester is built and the sound button toggles the
        // flag directly.
        if (!AudioPermissions.hasRecordAudioPermission(requireContext())) {
            audioPermissionManager = PermissionRequester(
                fragment = this,
                permissions = PermissionRequester.audioPermissions,
                deniedTitle = getString(R.string.named_recording_setup),
                deniedMessage = getString(R.string.note_recording_setup),
                onPermissionResult = {
                    // do nothing
                }
            )
        }
    }
    private fun initViewPager() {
        // Pages are children of this fragment and tied to the view lifecycle. The arguments bundle
        // passed here has already gone through initArguments, which may have cleared it.
        adapter =
            MainPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, arguments)
        binding.pager.adapter = adapter
        // ViewPager2's first child is its internal RecyclerView. Turning off its overscroll
        // removes the edge glow.
        val rv = binding.pager.getChildAt(0)
        rv.overScrollMode = View.OVER_SCROLL_NEVER
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // On settling, the marker snaps to the whole page index, and the view model learns
                // the section the user swiped to.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val offset = binding.pager.currentItem.toFloat()
                    binding.indicator.setMarkerPosition(offset)
                    val section = HomeSection.fromPosition(offset.toInt())
                    if (section != null) {
                        viewModel.setNavigation(section)
                    }
                }

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                Log.d(
                    "HOME_VIEW_PAGER",
                    "position: $position, positionOffset: $positionOffset, positionOffsetPixels: $positionOffsetPixels"
                )
                // position is the page on the left and positionOffset runs 0 to 1 toward the next
                // page. An offset of 0 means a page is fully settled, so the idle layout applies.
                if (positionOffset == 0f) {
                    setIdleState(position)
                    binding.indicator.setMarkerPosition(position.toFloat())
                } else {
                    setInMotionState(positionOffset, position)
                    // The marker follows the finger. For example, position 0 with offset 0.25 puts
                    // it at 0.25.
                    binding.indicator.setMarkerPosition(position + positionOffset)
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    private fun initializeAds(state : BenefitStatus) {
        // The banner is hidden only when the user is ads-free and banner ads are enabled. Any
        // other combination loads it and shows the remove-ads button.
        if (state.adsFree && featureFlags.isBannerAdsEnabled()) {
            binding.adContainer.hide()
            binding.btnRemoveAds.makeGone()
        } else {
            loadAds()
            binding.adContainer.show()
            binding.btnRemoveAds.makeVisibleInteractive()
        }
    }

    private fun loadAds() {
        // An empty container marks the first load, so repeated billing emissions do not load again
        // once it has content.
        if (binding.adContainer.childCount < 1) {
            isAdsInitialized = true
            showLoading(binding.adContainer)
        }
    }

    private fun navigateToFriendsScreen() {
        navController.navigate(R.id.action_to_friend_screen)
    }

    private fun openDiamond() {
        navController.navigate(
            R.id.action_to_diamond_wrapped
        )
    }

    private fun openFirstNoteBottomSheet() {
        // Both the tag lookup and isAdded are checked before showing, so a sheet already on screen
        // is not stacked again.
        if (firstNoteModal == null) {
            firstNoteModal = FirstNoteBottomSheet()
        }
        if (childFragmentManager.findFragmentByTag("FirstNoteBottomSheet") == null) {
            firstNoteModal?.let {
                if (!it.isAdded) {
                    it.show(
                        childFragmentManager,
                        "FirstNoteBottomSheet"
                    )
                }
            }
        }
    }

    private fun openProfileBottomSheet() {
        if (profileBottomSheet == null) {
            profileBottomSheet = ProfileBottomSheet()
        }
        if (childFragmentManager.findFragmentByTag("ProfileBottomSheet") == null) {
            profileBottomSheet?.let {
                if (!it.isAdded) {
                    it.show(
                        childFragmentManager,
                        "ProfileBottomSheet"
                    )
                }
            }
        }
    }
    
    private fun requestAudioPermission() {
        audioPermissionManager.requestPermissions()
    }

    private fun requestNotificationPermission() {
        // API 33 and above use the runtime notification permission. Older versions show an app
        // dialog that links to system notification settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionManager.requestPermissions()
        } else {
            val title = getString(R.string.named_notification_setup)
            val message = getString(R.string.explain_notification_setup)
            val positiveButtonTitle = getString(R.string.app_positive_btn)
            val negativeButtonTitle = getString(R.string.app_negative_btn)
            val builder: AlertDialog.Builder?
            builder = activity?.let { AlertDialog.Builder(it) }
            builder?.setTitle(title)?.setMessage(message)?.setCancelable(true)
            if (null != positiveButtonTitle) {
                builder?.setPositiveButton(positiveButtonTitle) { dialog, _ ->
                    activity?.openNotificationSettings()
                    dialog.dismiss()
                }
            }
            if (null != negativeButtonTitle) {
                builder?.setNegativeButton(negativeButtonTitle) { dialog, _ ->
                    showNotificationReconsiderDialog()
                    dialog.dismiss()
                }
            }
            builder?.setOnDismissListener { }
            builder?.show()
        }
    }

    private fun setIdleState(position: Int) {
        // Runs on every settled scroll frame. The section goes into both current and pending
        // navigation.
        Log.d("HOME_IDLE_STATE", position.toString())
        val section = HomeSection.fromPosition(position)
        if (section != null) {
            viewModel.setNavigation(section)
            viewModel.setPendingNavigation(section)
        }
        if (position == HomeSection.INBOX.position) {
            binding.toolbar.makeVisibleInteractive()
            binding.toolbar.alpha = 1.0f
            binding.txtInbox.visibility = View.VISIBLE
            binding.txtInbox.alpha = 1.0f
            binding.containerTopRightInbox.makeVisibleInteractive()
            binding.containerTopRightCanvas.makeGone()
            binding.txtNoteit.visibility = View.INVISIBLE
            binding.txtNoteit.alpha = 0f
        } else if (position == HomeSection.CANVAS.position) {
            binding.toolbar.makeVisibleInteractive()
            binding.txtInbox.visibility = View.INVISIBLE
            binding.txtInbox.alpha = 0f
            binding.containerTopRightInbox.makeGone()

            binding.containerTopRightCanvas.makeVisibleInteractive()
            if (viewModel.bannerLiveData.value?.peekContent() == BannerVisibility.HIDDEN) {
                binding.txtNoteit.visibility = View.INVISIBLE
                binding.txtNoteit.alpha = 0f
            } else {
                binding.txtNoteit.visibility = View.VISIBLE
                binding.txtNoteit.alpha = 1.0f
            }
        } else if (position == HomeSection.TIMELINE.position) {
            // The timeline has no toolbar, so the whole toolbar is hidden.
            binding.toolbar.hide()
        }
        viewModel.bannerLiveData.value?.peekContent()?.let { updateSoundButtonVisibility(it) }
    }

    private fun setInMotionState(
        positionOffset: Float,
        position: Int
    ) {
        if (position == HomeSection.INBOX.position) {
            // Dragging from the inbox page fades the toolbar out twice as fast as the page moves.
            // Offset 0.25 gives alpha 0.5, and any offset of 0.5 or more gives 0.
            val alpha = (1-(2* positionOffset)).let { if (it < 0) 0f else it }
            binding.toolbar.show()
            binding.toolbar.alpha = alpha
        } else {
            // Dragging from any other page crosses fades at the halfway point. Inbox parts fade in
            // as 2·offset−1, and canvas parts fade out as 1−2·offset. For example, offset 0.75
            // gives inbox 0.5 and canvas 0.
            val alpha = (-1+(2 * positionOffset)).let { if (it < 0) 0f else it }
            binding.txtInbox.visibility = View.VISIBLE
            binding.txtNoteit.visibility = View.VISIBLE
            binding.txtInbox.alpha = alpha
            binding.containerTopRightInbox.visibility = View.VISIBLE
            binding.containerTopRightInbox.alpha = alpha
            val invertedAlpha = (1- ((2 * positionOffset)) ).let { if (it < 0) 0f else it }
            binding.containerTopRightCanvas.visibility = View.VISIBLE
            binding.containerTopRightCanvas.alpha = invertedAlpha
            // In drawing mode the Noteit title stays invisible during the drag.
            if (viewModel.bannerLiveData.value?.peekContent() == BannerVisibility.HIDDEN) {
                binding.txtNoteit.alpha = 0f
            } else {
                binding.txtNoteit.alpha = invertedAlpha
            }
        }
    }

    private fun setupOnBackPressed() {
        // An enabled callback consumes every back press. Away from the canvas it animates back to
        // it; on the canvas the press is consumed with no action.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.pager.currentItem != HomeSection.CANVAS.position) {
                    binding.pager.setCurrentItem(HomeSection.CANVAS.position, true)
                }
            }
        }
        // Registered with the view lifecycle owner, so it is removed along with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }

    private fun showNotificationReconsiderDialog() {
        val title = getString(R.string.notification_setup_again_alert)
        val message = getString(R.string.notification_setup_again)
        val positiveButtonTitle = getString(R.string.app_positive_btn)
        val negativeButtonTitle = getString(R.string.app_negative_btn)
        val builder: AlertDialog.Builder?
        builder = activity?.let { AlertDialog.Builder(it) }
        builder?.setTitle(title)?.setMessage(message)?.setCancelable(true)
        if (null != positiveButtonTitle) {
            // Asking again goes back through requestNotificationPermission, which picks the
            // runtime or the settings path by API level.
            builder?.setPositiveButton(positiveButtonTitle) { dialog, _ ->
                requestNotificationPermission()
                dialog.dismiss()
            }
        }
        if (null != negativeButtonTitle) {
            // Each decline adds one to the stored denied counter.
            builder?.setNegativeButton(negativeButtonTitle) { dialog, _ ->
                getUserPreferences().setPermissionNotificationDeniedCounter(
                    getUserPreferences().getPermissionNotificationDeniedCounter() + 1
                )
                dialog.dismiss()
            }
        }
        builder?.setOnDismissListener { }
        builder?.show()
    }

    /**
     * The sound button shows only on the canvas, with a recorded video path, while the banner is
     * HIDDEN; in every other case it is gone.
     */
    private fun updateSoundButtonVisibility(state : BannerVisibility) {
        if (viewModel.getNavigation() != HomeSection.CANVAS) {
            binding.btnSound.makeGone()
            return
        }

        if (viewModel.getDrawingRepository()?.videoRecordingPath == null) {
            binding.btnSound.makeGone()
            return
        }

        when (state) {
            BannerVisibility.VISIBLE -> binding.btnSound.makeGone()
            BannerVisibility.HIDDEN -> binding.btnSound.makeVisibleInteractive()
        }
    }


    override fun onResume() {
        super.onResume()
        viewModel.markFromDeepLink()
        getUserPreferences().setValentinesDayGiftActive(false)
        // When resuming on the inbox, the marker is realigned to the stored section. A sync is
        // emitted only when preferences flag an inbox update.
        activity?.let { context ->
            if (binding.pager.currentItem == HomeSection.INBOX.position) {
                viewModel.getNavigation()?.let { section ->
                    binding.indicator.setMarkerPosition(section.position.toFloat())
                    if (PrefsHelper.isInboxUpdate(context)) {
                        viewModel.emitSync()
                    }
                }
            }
        }
        // Checked on every resume, so the battery dialog can reappear after the user returns from
        // settings.
        checkPowerSavingDialog()
    }

    override fun onStop() {
        // Leaving while on any section other than the canvas emits a refresh before the fragment
        // stops.
        if (viewModel.getNavigation() != HomeSection.CANVAS) {
            viewModel.emitRefresh()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.setBlackCornersStatusBar()
        // The helpers are built first because initArguments uses shareActionManager and the
        // listeners use analytics and diamondModalManager.
        analytics = HomeScreenEvents(mixPanel = mixPanel)
        diamondModalManager = DiamondModalManager(childFragmentManager, getUserPreferences())
        shareActionManager = ShareDrawingHandler(
            fragment = this,
            viewModelShare = viewModelShare
        )
        adjustKeyboard()
        initPermissionManagers()
        viewModel.markWelcomeShown()
        viewModelProfile.fetchIfNeeded()
        viewModelMainActivity.restoreLinkedSession()
        viewModel.checkStorageLimit()
        // Shows the repair sheets the rose sheet asks for (RepairIntent.SHOW_MODAL).
        repairStreakManager = RepairSheetController(childFragmentManager, viewLifecycleOwner, viewModel, viewModelRepair,
            viewModelProfile, viewModelBilling, shareActionManager, screenAnalyticsTag, navController)
        // The arguments are read before initViewPager hands the same bundle to the adapter. The
        // observers come after the pager has its adapter, so navigationSource can set the current
        // item.
        initArguments()
        initListeners()
        initViewPager()
        initObservers()
        initKeyboardListener()
        setupOnBackPressed()
        // Registered last, after all views, helpers and observers exist.
        HomePushEvents(this, viewModel).register()
    }

}
