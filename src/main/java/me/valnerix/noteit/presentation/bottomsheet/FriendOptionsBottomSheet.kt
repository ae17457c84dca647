/*
 * Shows options for one friend, picked by the partner id passed in the fragment arguments: change
 * their partner status, or unlink them. onViewCreated reads that id, builds the analytics helper
 * and then attaches click listeners and observers on the activity-scoped HomeViewModel. Each
 * session update finds the matching friend and shows either the header or the body section. The
 * loading stream locks every section while a request runs. A notify event closes the sheet, and
 * error events can show a snackbar.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import modal.events.UnlinkBottomSheetEvents
import app.core.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DetailsBinding
import app.data.model.FriendViewData
import app.data.model.FriendsViewData
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.UnlinkSheetViewModel
import app.partner.PartnerType
import app.comments.model.LoadingState
import app.comments.model.Message
import app.ui.util.ClickThrottle
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.hide
import app.ui.util.makeSnackbar
import app.ui.util.show

@AndroidEntryPoint
class FriendOptionsBottomSheet : Hilt_FriendOptionsBottomSheet<DetailsBinding>(R.layout.details) {

    /**
     * Replaced on every session update and becomes null when no friend matches the argument id;
     * submitPartnerChange then does nothing.
     */
    private var selectedFriend: FriendViewData? = null
    /**
     * Read once in onViewCreated; handleFriendsState reads the same argument again on its own.
     */
    private var partnerId: String? = null

    /**
     * Assigned in onViewCreated before the listeners are attached, so the click handlers can use
     * it.
     */
    private lateinit var analytics: UnlinkBottomSheetEvents

    private val unlinkViewModel: UnlinkSheetViewModel by activityViewModels()
    private val viewModelHome: HomeViewModel by activityViewModels()

    /**
     * Partner-type updates go through runThrottled here instead of calling the view model
     * directly.
     */
    private val pendingActions = ClickThrottle()

    companion object {
        private const val ARGUMENT_PARTNER_ID = "argument.PARTNER_ID"
    }

    /**
     * A null partnerId skips setPartnerId and is reported to analytics instead; the sheet is
     * dismissed in both cases.
     */
    private fun onUnlinkClicked(view: View) {
        analytics.sendUnlinkPressed()

        (partnerId?.also(unlinkViewModel::setPartnerId))
            ?: analytics.sendNullPartnerId()

        dismiss()
    }

    /**
     * The header and body taps both send the friend's current partner type unchanged; neither
     * handler picks a new type.
     */
    private fun onDowngradeClicked(view: View) {
        submitPartnerChange()
    }

    private fun onMakePartnerClicked(view: View) {
        submitPartnerChange()
    }

    /**
     * Only snackbar messages are shown; all other Message kinds are ignored.
     */
    private fun handleUiComponent(uiComponent: Message) {
        when (uiComponent) {
            is Message.SnackBar -> this.makeSnackbar(uiComponent.text)
            else -> {}
        }
    }

    /**
     * Matches on friend.firebaseId; if no friend has that id, selectedFriend becomes null and the
     * layout keeps its previous visibility.
     */
    private fun handleFriendsState(friendsState: FriendsViewData) {
        val partnerId = arguments?.getString(ARGUMENT_PARTNER_ID)

        friendsState.friends.firstOrNull {
            it.friend?.firebaseId == partnerId
        }.also {
            selectedFriend = it

            it?.also {
                binding.captionText.text =
                    getString(R.string.unlink_partner_caption_text) + " ${it.friend?.firstName}"

                // PARTNER shows only the header and FRIEND only the body. Any other type hides
                // both, which leaves the footer (unlink) as the only action.
                when (it.partnerType) {
                    PartnerType.PARTNER -> with(binding) {
                        headerLayout.show()
                        bodyLayout.hide()
                    }

                    PartnerType.FRIEND -> with(binding) {
                        headerLayout.hide()
                        bodyLayout.show()
                    }

                    else -> with(binding) {
                        headerLayout.hide()
                        bodyLayout.hide()
                    }
                }
            }
        }
    }

    /**
     * Loading disables all three sections so no second request can start; Idle enables them again.
     */
    private fun handleLoadingState(loadingState: LoadingState) = when (loadingState) {
        LoadingState.Loading -> with(binding) {
            loadingBar.show()
            headerLayout.disable()
            bodyLayout.disable()
            footerLayout.disable()
        }

        LoadingState.Idle -> with(binding) {
            loadingBar.hide()
            headerLayout.enable()
            bodyLayout.enable()
            footerLayout.enable()
        }
    }

    private fun handleDismiss(unit: Unit) {
        dismiss()
    }

    /**
     * Returns silently when either the id or the selected friend's type is missing.
     */
    private fun submitPartnerChange() {
        val id = partnerId ?: return
        val partnerType = selectedFriend?.partnerType ?: return

        pendingActions.runThrottled {
            updatePartnerType(id, partnerType)
        }
    }

    private fun updatePartnerType(id: String, partnerType: PartnerType) {
        viewModelHome.setPartner(id, partnerType)
    }

    private fun initListeners() = with(binding) {
        footerLayout.attachBounceAnimationToGroups(scale = 0.04f)
        footerLayout.setOnClickListener(::onUnlinkClicked)

        headerLayout.attachBounceAnimationToGroups(scale = 0.04f)
        headerLayout.setOnClickListener(::onDowngradeClicked)

        bodyLayout.attachBounceAnimationToGroups(scale = 0.04f)
        bodyLayout.setOnClickListener(::onMakePartnerClicked)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so the updates stop when the sheet's view is
     * destroyed.
     */
    private fun initObservers() = with(viewModelHome) {
        sessionLiveData.observe(viewLifecycleOwner, ::handleFriendsState)
        inviteLoadingState.observe(viewLifecycleOwner, ::handleLoadingState)
        notify.observe(viewLifecycleOwner, EventObserver(::handleDismiss))
        errorComponent.observe(viewLifecycleOwner, EventObserver(::handleUiComponent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the host is not a MainActivity, the cast gives null and a null mixPanel is passed to
        // the analytics helper.
        analytics =
            UnlinkBottomSheetEvents((activity as? MainActivity)?.mixPanel).apply {
                trackScreenViewed()
            }

        partnerId = arguments?.getString(ARGUMENT_PARTNER_ID)

        initListeners()
        initObservers()
    }
}
