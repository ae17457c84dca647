/*
 * Shows the user's linked partners with a count against their limit, and lets them add a partner,
 * start unlinking one, retry loading the profile, or email support for help. onViewCreated creates
 * the analytics object, then builds the adapter, listeners and observers in that order; the
 * observers need the adapter to exist already. The four view models are scoped to the activity, so
 * their state is shared with the other screens that use them. Tapping a row opens
 * UnlinkBottomSheet for that partner. When UnlinkSheetViewModel later publishes a non-null partner
 * id, a yes/no dialog appears, and confirming marks the main view model pending and asks for the
 * unlink.
 */
package me.valnerix.noteit.presentation.fragment

import app.adapter.ProfileAdapter
import analytics.events.MyPartnersScreenEvents
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.core.EventObserver
import app.core.ContextUtils
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListScreenBinding2
import javax.inject.Inject
import app.mapper.AvatarMapper
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.UnlinkBottomSheet
import me.valnerix.noteit.presentation.model.HelpDialogSimplerItem
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.MainActivityViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import me.valnerix.noteit.presentation.viewmodel.UnlinkSheetViewModel
import app.model.PartnerItem
import navigation.MyPartnersDirections
import app.comments.model.LoadingState
import app.ui.util.ClickThrottle
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.attachClickFixer
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.hide
import app.ui.util.show
import app.ui.util.showPhoneHelp

@AndroidEntryPoint
class MyPartnersFragment : Hilt_MyPartnersFragment<ListScreenBinding2>(
    R.layout.list_screen2,
) {

    override val screenAnalyticsTag: String = "my_partners_screen"

    private val viewModelProfile by activityViewModels<ProfileViewModel>()
    private val viewModelUnlink by activityViewModels<UnlinkSheetViewModel>()
    private val viewModelMain by activityViewModels<MainActivityViewModel>()
    private val viewModelHome by activityViewModels<HomeViewModel>()

    private lateinit var analytics: MyPartnersScreenEvents

    @Inject
    lateinit var profileDataMapper: AvatarMapper

    /**
     * All row taps go through runThrottled on this one instance, so a burst of taps on any rows
     * shares one 1500 throttle window.
     */
    private val delayedClick = ClickThrottle(1500)
    /**
     * Created on the first row tap and reused for every later one, with its arguments replaced
     * each time it is shown.
     */
    private var unlinkBottomSheet: UnlinkBottomSheet? = null

    /**
     * Assigned in initAdapter; the profileData observer calls submitList on it, so initAdapter
     * must run before initObservers.
     */
    lateinit var adapterMyPartners: ProfileAdapter

    private fun initAdapter() {
        adapterMyPartners = ProfileAdapter(
            simplePreferences = preferences,
            onClick = { contact ->
                delayedClick.runThrottled {
                    pressEditPartner(contact)
                }
            },
            profileDataMapper = profileDataMapper,
        )
        binding.recyclerContacts.attachClickFixer(adapterMyPartners.pressAnimator, false)
        binding.recyclerContacts.adapter = adapterMyPartners
    }

    private fun initListeners() {
        binding.btnBack.attachBounceAnimationToGroups()
        binding.btnBack.setOnClickListener {
            navigateBack()
        }

        binding.btnDone.attachBounceAnimationToGroups()
        binding.btnDone.setOnClickListener {
            navigateBack()
        }

        // Uses a different scale from the other buttons' bounce.
        binding.btnAddPartner.attachBounceAnimationToGroups(scale = 0.06f)
        binding.btnAddPartner.setOnClickListener {
            analytics.logAddPartnerPressed()
            navController.navigate(
                MyPartnersDirections.ActionMyPartnersToAddPartner().build()
            )
        }

        binding.btnRetry.attachBounceAnimationToGroups()
        binding.btnRetry.setOnClickListener {
            // Only asks for a new fetch; the screen changes when profileData emits and its
            // observer runs.
            viewModelProfile.fetchProfile()
        }

        binding.subtitleText.setOnClickListener {
            analytics.logNeedHelpPressed()
            val message = getString(R.string.authorization_need_help_message)
            showPhoneHelp(
                item1 = HelpDialogSimplerItem(
                    text = message,
                    icon = R.drawable.img_write,
                ),
                onItem1Selected = {
                    analytics.logGetHelpFromTeamPressed()
                    activity?.let {
                        ContextUtils.sendEmail(it, "support@company.example", getString(R.string.settings_writeSupport), "")
                    }
                },
            )
        }
    }

    private fun initObservers() {

        // Enables or disables the add button but never shows or hides it, because its visibility
        // belongs to the partner limit check below.
        viewModelUnlink.statusLiveData.observe(viewLifecycleOwner) { loading ->
            when (loading.progressBarState) {
                LoadingState.Idle -> {
                    binding.recyclerContacts.show()
                    binding.btnAddPartner.enable()
                    binding.progressBarLoading.hide()
                }

                LoadingState.Loading -> {
                    binding.recyclerContacts.hide()
                    binding.btnAddPartner.disable()
                    binding.progressBarLoading.show()
                }
            }
        }

        viewModelProfile.profileData.observe(viewLifecycleOwner) { profileData ->
            val partners = profileData.partnerData?.partners
                ?: emptyList()

            adapterMyPartners.submitList(partners)

            val countPartners = partners.size
            // With no entitlement limit the default is 3. For example, 2 partners and no limit
            // give "(2/3)" with the add button shown, and 3 partners hide it.
            val limitPartners = profileData.entitlements?.maxPartners
                ?: 3

            if (countPartners >= limitPartners) {
                binding.btnAddPartner.hide()
            } else {
                binding.btnAddPartner.show()
            }

            binding.emptyText.text = "${getString(R.string.my_partners)} (${countPartners}/$limitPartners)"
        }

        viewModelUnlink.partnerIdLiveData.observe(viewLifecycleOwner) { partnerId ->
            if (partnerId != null) {
                // The id stays in the local partnerId, so the confirm action below still unlinks
                // the right partner after the view model value is cleared.
                viewModelUnlink.clearPartnerId()

                val title = getString(R.string.unlink_dialog_title)
                val message = getString(R.string.unlink_dialog_message)
                val confirmText = getString(R.string.main_yes)
                val negativeText = getString(R.string.main_no)

                activity?.let {
                    AlertDialog.Builder(it)
                        .apply {
                            setTitle(title)
                            setMessage(message)
                            setCancelable(true)

                            if (confirmText != null) {
                                setPositiveButton(confirmText) { dialog, _ ->
                                    viewModelMain.setPending(pending = true)
                                    viewModelUnlink.unlink(partnerId)
                                    dialog.dismiss()
                                }
                            }

                            if (negativeText != null) {
                                setNegativeButton(negativeText) { dialog, _ ->
                                    dialog.dismiss()
                                }
                            }

                            setOnDismissListener {
                            }
                        }
                        .show()
                }
            }
        }

        // EventObserver wraps the callback, so showWelcome runs for each premium event that
        // reaches it.
        viewModelHome.premiumLiveData.observe(viewLifecycleOwner, EventObserver {
            viewModelHome.showWelcome()
        })
    }

    private fun navigateBack() {
        // Holds the destination id of the entry below the current one on the back stack, or null
        // if there is none.
        val currentDestinationId =
            navController.previousBackStackEntry?.destination?.id

        // The back stack is popped only when the previous destination is the profile screen;
        // otherwise the profile screen is pushed.
        if (currentDestinationId == R.id.myProfileFragment) {
            navController.popBackStack()
        } else {
            navController.navigate(R.id.myProfileFragment)
        }
    }

    /**
     * The sheet opens only if nothing is registered under its tag and it is not already added.
     * Together these stop repeated taps from stacking duplicate sheets before the fragment manager
     * commits the first one.
     */
    private fun pressEditPartner(partner: PartnerItem) {
        if (unlinkBottomSheet == null) {
            unlinkBottomSheet = UnlinkBottomSheet()
        }
        if (childFragmentManager.findFragmentByTag("bottom_sheet.unlink") == null) {
            unlinkBottomSheet?.let { sheet ->
                if (!sheet.isAdded) {
                    unlinkBottomSheet?.arguments = Bundle().apply {
                        // The sheet receives the partner's firebaseId under this key, and that id
                        // is what the unlink flow acts on.
                        putString("argument.PARTNER_ID", partner.firebaseId)
                    }
                    unlinkBottomSheet?.show(childFragmentManager, "bottom_sheet.unlink")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.setStatusBarColorInt(getThemePrimaryColor())

        // Analytics must be assigned before initListeners, because the click handlers call it. The
        // screen view is logged on every view creation, including returns from the back stack.
        analytics = MyPartnersScreenEvents(mixPanel)
        analytics.trackScreenViewed()

        initAdapter()
        initListeners()
        initObservers()
    }
}
