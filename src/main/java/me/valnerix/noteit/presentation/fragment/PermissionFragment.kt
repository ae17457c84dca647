/*
 * Runs a screen with two cards that ask for contacts and notification access, plus a skip link and
 * a privacy-policy link. PermissionViewModel publishes whether each permission is done, one-shot
 * permission requests and a next-step event; this fragment observes them to animate cards, start
 * requests or navigate. Grant results come back through ContactsPermissionHandler and
 * PermissionRequester callbacks, which refresh the view model and may open reconsider dialogs or
 * system settings. The handlers must be created before listeners are wired, and back navigation is
 * swallowed, so the screen is left only by skipping or by the next-step event.
 */
package me.valnerix.noteit.presentation.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.core.EventObserver
import core.openAppSettings
import core.openPrivacyPolicy
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CardsScreenBinding
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.component.CardItem
import me.valnerix.noteit.presentation.viewmodel.ContactsViewModel
import me.valnerix.noteit.presentation.viewmodel.PermissionViewModel
import me.valnerix.noteit.util.runDelayed
import app.data.model.PermissionType
import navigation.NavigationAction
import app.permissions.ContactsPermissionHandler
import app.permissions.PermissionRequester
import app.prefs.FeatureFlags
import analytics.events.PermissionScreenEvents
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.openNotificationSettings
import app.ui.util.show

@AndroidEntryPoint
class PermissionFragment : Hilt_PermissionFragment<CardsScreenBinding>(
    R.layout.cards_screen
) {

    /**
     * Scoped to this fragment, unlike the contacts view model below, which is shared with the
     * hosting activity so contacts loaded here are visible to its other screens.
     */
    private val viewModel: PermissionViewModel by viewModels()

    override val viewModels: List<PermissionViewModel>
        get() = listOf(viewModel)

    private val viewModelContacts: ContactsViewModel by activityViewModels()

    @Inject
    lateinit var featureFlags: FeatureFlags

    override val screenAnalyticsTag: String = "permissions_screen"

    /**
     * Only assigned on API 33 and above; every access sits behind the same SDK check.
     */
    private lateinit var notificationPermissionManager: PermissionRequester
    private lateinit var contactsPermissionManager: ContactsPermissionHandler
    private lateinit var analytics: PermissionScreenEvents

    /**
     * Runs on every resume, including the return from the app or notification settings screens
     * opened by the dialogs, so the view model re-checks permission state.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshPermissions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.setStatusBarColorRes(R.color.tertiary100)

        // Must run before initListeners, which sets a callback on contactsPermissionManager; a
        // lateinit read before assignment would throw.
        initPermissionResult()

        // Assigned before any listener or observer is registered, since their callbacks log
        // through it.
        analytics = PermissionScreenEvents(mixPanel)
        analytics.logScreenViewed()

        initCardItems()
        initListeners()
        initObservers()

        setupOnBackPressed()

        viewModel.loadPermissions()
    }

    private fun initCardItems() = binding.apply {
        cardItemFriend.setParams(CardItem.defaultParams)
        cardItemNotification.setParams(CardItem.defaultParams)
        cardItemFriend.title = getString(R.string.contact_access)
        cardItemFriend.text = getString(R.string.discover_which_of_your_contacts_are_already_using_this_app)
        cardItemNotification.title = getString(R.string.notification)
        cardItemNotification.text = getString(R.string.to_make_sure_you_never_miss_out_on_name_days_of_people_you_care_about)
    }

    private fun initListeners() = binding.apply {
        // Cards start disabled; animateCardItemState enables one only once its state is reported
        // as not completed.
        cardItemNotification.disable()
        cardItemFriend.disable()
        txtSkip.attachBounceAnimationToGroups(arrayOf(scrollContainer))
        cardItemFriend.attachBounceAnimationToGroups(arrayOf(scrollContainer), CARD_ITEM_DEFORMATION)
        cardItemNotification.attachBounceAnimationToGroups(arrayOf(scrollContainer), CARD_ITEM_DEFORMATION)
        cardItemNotification.setOnClickListener { requestNotificationPermission() }
        cardItemFriend.setOnClickListener { requestContactsPermission() }
        txtSkip.setOnClickListener {
            analytics.logSkipPressed()
            navigateToNextStep()
        }
        subtitleText.setOnClickListener {
            analytics.logPrivacyPolicyPressed()
            activity?.openPrivacyPolicy()
        }
        // Uses safeBinding with safe calls, so the callback does nothing if it fires after the
        // view is gone.
        contactsPermissionManager.onDismissCallback = { safeBinding?.txtSkip?.show() }
    }

    private fun initObservers() {
        viewModel.notificationState.observe(viewLifecycleOwner) { completed ->
            animateCardItemState(binding.cardItemNotification, completed)
        }

        viewModel.contactsState.observe(viewLifecycleOwner) { completed ->
            animateCardItemState(binding.cardItemFriend, completed)
        }

        // Waits CARD_ITEM_ANIMATION_DURATION (1100 ms), longer than the 300 ms delay before a card
        // animates, so the last card can settle before analytics and navigation run.
        viewModel.nextStepEvent.observe(viewLifecycleOwner, EventObserver {
            runDelayed(CARD_ITEM_ANIMATION_DURATION) {
                analytics.logPermissionsGranted()
                navigateToNextStep()
            }
        })

        viewModel.permissionRequests.observe(viewLifecycleOwner, EventObserver {
            analytics.logPermissionRequested(it)
            when (it) {
                PermissionType.NOTIFICATION -> requestNotificationPermission()
                PermissionType.CONTACTS -> requestContactsPermission()
            }
        })
    }

    private fun initPermissionResult() {
        // The lambda receives the contacts grant result from the handler.
        contactsPermissionManager = ContactsPermissionHandler(this, mixPanel) { isAllowed ->
            handleContactPermission(isAllowed)
        }

        // TIRAMISU is API 33, where notifications need a runtime grant; older versions get a
        // dialog pointing to notification settings in requestNotificationPermission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionManager = PermissionRequester(
                fragment = this,
                permissions = PermissionRequester.notificationPermissions,
                deniedTitle = getString(R.string.missed_name_days),
                deniedMessage = getString(R.string.allow_notifications_to_never_miss_upcoming_name_days)
            ) { isAllowed -> handleNotificationPermission(isAllowed) }
        }
    }

    private fun handleContactPermission(isAllowed: Boolean) {
        // Granted: refreshes card state and loads contacts into the activity-shared view model.
        if (isAllowed) {
            viewModel.refreshPermissions()
            viewModelContacts.loadContacts()
            return
        }
        // Denied with no rationale to show produces no dialog here.
        if (contactsPermissionManager.shouldShowRationale()) {
            // The dismiss listener fires after every close, including the positive button's own
            // dismiss(); this flag keeps the skip link hidden only in that case.
            var isPositiveClick = false
            val title = getString(R.string.missing_contact_access)
            val description = getString(R.string.there_is_no_way_to_notify_you_about_your_friends_without_access_to_their_names_from_the_contact_book)
            val positiveButton = getString(R.string.allow)
            val negativeButton = getString(R.string.cancel)

            activity?.let { context ->
                AlertDialog.Builder(context).apply {
                    setTitle(title)
                    setMessage(description)
                    setCancelable(true)
                    positiveButton?.let { positiveText ->
                        setPositiveButton(positiveText) { dialog, _ ->
                            isPositiveClick = true
                            // Re-checks the rationale: while the system still allows asking, the
                            // request is repeated without a settings prompt; otherwise app
                            // settings are opened, where the user must grant it by hand.
                            if (contactsPermissionManager.shouldShowRationale()) {
                                contactsPermissionManager.requestContacts(showSettingsPrompt = false)
                            } else {
                                activity?.openAppSettings()
                            }
                            dialog.dismiss()
                        }
                    }

                    negativeButton?.let { negativeText ->
                        setNegativeButton(negativeText) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }

                    setOnDismissListener {
                        // Cancel, back or tapping outside reveals the skip link.
                        if (!isPositiveClick) binding.txtSkip.show()
                    }

                    show()
                }
            }
        }
    }

    private fun handleNotificationPermission(isAllowed: Boolean) {
        // The card state is refreshed and the permissions are loaded again; a denial instead opens
        // the reconsider dialog, whose Allow button asks again.
        if (isAllowed) {
            viewModel.refreshPermissions()
            viewModel.loadPermissions()
        } else {
            showNotificationReconsiderDialog()
        }
    }

    private fun navigateToNextStep() {
        val friendsSize = viewModel.getFriends().size
        // Dark UI args are chosen only when no first launch date is stored and there are no
        // friends: with no date and 0 friends this gives WithArgs with IS_DARK_UI true, with 3
        // friends it gives Default.
        val navAction = if (preferences.getFirstLaunchDate() == null && friendsSize <= 0) {
            val arguments = Bundle().apply {
                putBoolean("IS_DARK_UI", true)
            }
            NavigationAction.WithArgs(arguments)
        } else NavigationAction.Default()

        navController.navigate(navAction.destinationId, navAction.args)
    }

    private fun requestContactsPermission() {
        // Explicit taps pass showSettingsPrompt = true, unlike the retry from the rationale
        // dialog, which passes false.
        contactsPermissionManager.requestContacts(showSettingsPrompt = true)
    }

    private fun requestNotificationPermission() {
        // The skip link is shown as soon as the user starts a notification request.
        safeBinding?.txtSkip?.show()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionManager.requestPermissions()
        } else {
            val title = getString(R.string.missed_name_days)
            val description = getString(R.string.allow_notifications_to_never_miss_upcoming_name_days)
            val positiveButton = getString(R.string.allow)
            val negativeButton = getString(R.string.cancel)

            activity?.let { context ->
                AlertDialog.Builder(context).apply {
                    setTitle(title)
                    setMessage(description)
                    setCancelable(true)
                    positiveButton?.let { positiveText ->
                        setPositiveButton(positiveText) { dialog, _ ->
                            activity?.openNotificationSettings()
                            dialog.dismiss()
                        }
                    }

                    negativeButton?.let { negativeText ->
                        setNegativeButton(negativeText) { dialog, _ ->
                            showNotificationReconsiderDialog()
                            dialog.dismiss()
                        }
                    }
                    setOnDismissListener { }
                    show()
                }
            }
        }
    }

    private fun setupOnBackPressed() {
        // Tied to viewLifecycleOwner so the callback is removed with the view; being enabled, it
        // consumes every back press.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Back navigation is blocked on this screen
                override fun handleOnBackPressed() {}
            },
        )
    }

    private fun animateCardItemState(cardItem: CardItem, completed: Boolean) {
        // A completed card moves to the active look after 300 ms and is disabled so it can't start
        // a second request; otherwise it returns at once to the default look and becomes tappable.
        if (completed) {
            runDelayed(CARD_ITEM_INITIAL_ANIMATION_DELAY) {
                cardItem.animateTo(CardItem.activeParams)
                cardItem.disable()
            }
        } else {
            cardItem.animateTo(CardItem.defaultParams)
            cardItem.enable()
        }
    }

    /**
     * Allow loops back into requestNotificationPermission: on API 33 and above that launches the
     * system request again, below it reopens the settings dialog; Cancel just closes.
     */
    private fun showNotificationReconsiderDialog() {
        val title = getString(R.string.missed_name_days)
        val description = getString(R.string.allow_notifications_to_never_miss_upcoming_name_days)
        val positiveButton = getString(R.string.allow)
        val negativeButton = getString(R.string.cancel)

        activity?.let { activity ->
            AlertDialog.Builder(activity).apply {
                setTitle(title)
                setMessage(description)
                setCancelable(true)
                positiveButton?.let { positiveText ->
                    setPositiveButton(positiveText) { dialog, _ ->
                        requestNotificationPermission()
                        dialog.dismiss()
                    }
                }

                negativeButton?.let { negativeText ->
                    setNegativeButton(negativeText) { dialog, _ ->
                        dialog.dismiss()
                    }
                }
                setOnDismissListener { }
                show()
            }
        }
    }

    companion object {
        /**
         * Delay before navigation after the next-step event.
         */
        private const val CARD_ITEM_ANIMATION_DURATION = 1100L
        /**
         * Delay before a completed card animates to its active look.
         */
        private const val CARD_ITEM_INITIAL_ANIMATION_DELAY = 300L
        /**
         * Passed to the bounce animation of both cards; the skip link uses the default.
         */
        private const val CARD_ITEM_DEFORMATION = .05f
    }
}
