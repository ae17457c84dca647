/*
 * Shows a bottom sheet that asks to unlink the partner whose id arrives as "argument.PARTNER_ID".
 * It looks up that partner in ProfileViewModel's profile data to show their name and avatar.
 * Tapping the action passes the id to the activity-scoped UnlinkSheetViewModel and closes the
 * sheet, so any further handling happens outside this fragment.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.data.model.ProfileData
import app.databinding.FriendItemBinding2
import app.ui.util.NoteitName
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.createCdnRequest
import app.ui.util.userPreferences
import dagger.hilt.android.AndroidEntryPoint
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import me.valnerix.noteit.presentation.viewmodel.UnlinkSheetViewModel
import modal.events.UnlinkBottomSheetEvents

@AndroidEntryPoint
class UnlinkBottomSheet :
    Hilt_UnlinkBottomSheet<FriendItemBinding2>(R.layout.bottom_sheet_unlink) {

    private val unlinkViewModel: UnlinkSheetViewModel by activityViewModels()
    private val viewModelProfile: ProfileViewModel by activityViewModels()
    private lateinit var analytics: UnlinkBottomSheetEvents
    private var partnerId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics = UnlinkBottomSheetEvents((activity as? MainActivity)?.mixPanel)
        analytics.trackScreenViewed()
        // This can be null if the argument is missing; onUnlinkClicked handles that case.
        partnerId = arguments?.getString("argument.PARTNER_ID")
        initListeners()
        initObservers()
    }

    private fun onUnlinkClicked(view: View) {
        analytics.sendUnlinkPressed()
        // A missing id is only reported to analytics. The sheet is dismissed either way.
        partnerId?.let { unlinkViewModel.setPartnerId(it) } ?: analytics.sendNullPartnerId()
        dismiss()
    }

    private fun initListeners(){
        with(binding) {
            actionLayout.attachBounceAnimationToGroups(scale = 0.06f)
            actionLayout.setOnClickListener(::onUnlinkClicked)
        }
    }

    private fun initObservers(){
        // The views are rebound every time profileData emits, so name and avatar follow later
        // updates.
        viewModelProfile.profileData.observe(viewLifecycleOwner){ profileData ->
            bindPartner(profileData = profileData)
        }
    }

    private fun bindPartner(profileData: ProfileData){
        val partnerId = arguments?.getString("argument.PARTNER_ID")
        // Takes the first partner whose firebaseId matches. With no match, or no partner data,
        // nothing is bound and the views keep their layout state.
        val partner = profileData.partnerData?.partners?.firstOrNull { partner ->
            partner.firebaseId == partnerId
        }
        partner?.let { personData ->
            binding.nameText.text = personData.firstName
            // A non-blank avatar URL wins. Otherwise initials are built from firstName, with a
            // missing lastName treated as an empty string. If neither is present, the image is
            // left unchanged.
            when {
                !personData.avatarUrl.isNullOrBlank() -> binding.friendView.setImageUrl(
                    userPreferences().createCdnRequest(personData.avatarUrl)!!
                )
                personData.firstName != null -> binding.friendView.setInitials(
                    NoteitName(personData.firstName, personData.lastName ?: "").getInitials()
                )
            }
        }
    }

    companion object
}
