/*
 * Shows a bottom sheet for one pushed contact suggestion that the fragment arguments carry as a
 * parcelable under "JSON_DATA". On creation it fills the caption with the contact's name. If the
 * activity-scoped HomeViewModel has no suggestion content yet, it also asks that view model for
 * the contact's avatar. Tapping the card either creates a note for a local contact or sends a
 * partner request. Observers then bind the avatar, share an invite link, swap the progress
 * indicator and badge, and dismiss the sheet after the toast event.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tracking.TopPickBottomSheetEvents
import app.comments.model.LoadingState
import app.core.Event
import app.core.EventObserver
import app.core.isPackageInstalled
import app.core.sendWhatsappMessage
import app.core.shareText
import app.data.model.InvitationLinkData
import app.data.model.ProfileImage
import app.databinding.AccountBinding
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.hide
import app.ui.util.show
import app.ui.util.tryDial
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.activityViewModels
import me.valnerix.noteit.R
import me.valnerix.noteit.data.model.PushContactSuggestionResponseDTO
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel

@AndroidEntryPoint
class TopPickBottomSheet: Hilt_TopPickBottomSheet<AccountBinding>(R.layout.bottom_sheet_top_pick) {
    private val viewModelHome: HomeViewModel by activityViewModels()
    private lateinit var analytics: TopPickBottomSheetEvents
    private var suggestion : PushContactSuggestionResponseDTO? = null
    override val viewModels: List<HomeViewModel> get() = listOf(viewModelHome)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The safe cast passes a null mixPanel when the host is not MainActivity. Because it is
        // set here, analytics exists before any click handler can use it.
        analytics = TopPickBottomSheetEvents((activity as? MainActivity)?.mixPanel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initArguments reads the current suggestions value before initObservers
        // attaches its observer.
        initArguments()
        initObservers()
        setupListeners()
        binding.accountCard.backgroundTintList = ColorStateList.valueOf(getThemePrimaryColor())
        binding.accountContainer.backgroundTintList = ColorStateList.valueOf(getThemePrimaryColor())
    }

    /**
     * A blank or null firebaseId means the contact has no account, so a note is created from the
     * local contact details; otherwise a partner request goes to that id. Without a suggestion,
     * only the analytics event is sent.
     */
    private fun onNextClicked(view: View) {
        analytics.sendNextPressed()
        suggestion?.let {
            if (it.firebaseId.isNullOrBlank()) {
                viewModelHome.createNoteForFriend(it.firstName, it.phoneNumber, false, null, it.localContactId)
            } else {
                viewModelHome.sendPartnerRequest(it.firebaseId, false)
            }
        }
    }

    private fun initArguments() {
        // API 33 and above use the typed getParcelable overload; older versions fall back to the
        // deprecated generic one.
        suggestion = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("JSON_DATA", PushContactSuggestionResponseDTO::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<PushContactSuggestionResponseDTO>("JSON_DATA")
        }
        suggestion?.let { suggestion ->
            if ((viewModelHome.suggestions.value as? Event<*>)?.content == null) {
                // The avatar is requested when the contact has a localContactId, or when it has
                // none but has a non-blank avatarUrl. For example, a null localContactId with an
                // empty avatarUrl triggers no request.
                when (suggestion.localContactId) {
                    null -> if (!suggestion.avatarUrl.isNullOrBlank()) {
                        viewModelHome.handlePushSuggestion(suggestion, false)
                    }
                    else -> viewModelHome.handlePushSuggestion(suggestion, false)
                }
            }

            // A blank or null firstName is replaced by the friend string, so the caption always
            // has a name.
            binding.emailText.text = getString(
                R.string.you_have_been_added_to_their,
                if (suggestion.firstName.isNullOrBlank()) getString(R.string.friend) else suggestion.firstName
            )

        }
    }

    private fun initObservers() {
        viewModelHome.suggestions.observe(viewLifecycleOwner, EventObserver<ProfileImage> {
            bindAvatar(it)
        })
        viewModelHome.inviteLinkEvent.observe(viewLifecycleOwner, EventObserver<InvitationLinkData> {
            shareContact(it)
        })
        // The toast text itself is not used; any toast event ends the flow.
        viewModelHome.toast.observe(viewLifecycleOwner, EventObserver<String> {
            onInviteSent(it)
        })
        // progressBarState and emojiLiveData drive the same progressButton/icon pair, so whichever
        // emits last decides what shows.
        viewModelHome.progressBarState.observe(viewLifecycleOwner, EventObserver<LoadingState> {
            updateLoadingState(it)
        })
        viewModelHome.emojiLiveData.observe(viewLifecycleOwner, EventObserver<LoadingState> {
            updateLoadingIndicator(it)
        })
    }

    private fun setupListeners() {
        with(binding) {
            accountCard.attachBounceAnimationToGroups()
            accountCard.setOnClickListener(::onNextClicked)
        }
    }

    private fun updateLoadingState(state: LoadingState) {
        when (state) {
            LoadingState.Idle -> binding.loadingProgress.hide().also {
                binding.badgeImage.show()
            }
            LoadingState.Loading -> binding.loadingProgress.show().also {
                binding.badgeImage.hide()
            }
        }
    }

    private fun updateLoadingIndicator(state: LoadingState) {
        when (state) {
            LoadingState.Idle -> binding.loadingProgress.hide().also {
                binding.badgeImage.show()
            }
            LoadingState.Loading -> binding.loadingProgress.show().also {
                binding.badgeImage.hide()
            }
        }
    }

    /**
     * Triggers a sync in HomeViewModel before closing the sheet; intentType is ignored.
     */
    private fun onInviteSent(intentType: String) {
        viewModelHome.emitSync()
        dismiss()
    }

    private fun shareContact(data: InvitationLinkData) {
        // A non-null code is appended after a colon, so code "X1" turns the message into
        // "<message>: X1".
        var shareText = getString(R.string.message_share_friend, data.url)
        if (data.code != null) shareText = "$shareText: ${data.code}"
        if (viewModelHome.isLocalizationEnabled() && data.phone != null) {
            // When tryDial returns true the share is complete; otherwise the code falls through to
            // the messaging options below.
            if (tryDial(data.phone, shareText)) return
        }
        // Sends the message directly only when that package is installed and a phone number is
        // present; otherwise a generic text share is used.
        if (activity?.isPackageInstalled("com.whatsapp") == true
            && data.phone != null
        ) activity?.sendWhatsappMessage(shareText, data.phone)
        else activity?.shareText(shareText)
    }

    private fun bindAvatar(avatarData: ProfileImage) {
        // ResImage ignores any data it carries and always shows one fixed drawable resource.
        when (avatarData) {
            is ProfileImage.UrlImage -> binding.profileComponent.setImageUri(avatarData.url)
            is ProfileImage.InitialsImage -> binding.profileComponent.setInitials(avatarData.initials)
            is ProfileImage.ResImage -> binding.profileComponent.setImageResource(2131231773)
        }
    }

    companion object
}
