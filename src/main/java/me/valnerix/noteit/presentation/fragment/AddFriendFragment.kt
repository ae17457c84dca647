/*
 * Drives an add-friend screen with a searchable contacts list, a row of friend slots padded with
 * placeholders up to the session's friend limit, and a row of share targets, each wired to actions
 * on the screen's view models. onViewCreated fixes the setup order: arguments are read first, so
 * the dark-UI and partner flags are known before adapters, initial data, styling, listeners,
 * observers and the permission state are set up. The search field stays locked until the
 * add-friend view model reports Idle. Taps on contacts, friend slots or share targets pass through
 * one shared click throttle and become requests on the home or link view models. Results come back
 * as LiveData or one-shot events that resubmit adapter lists, show confetti and snackbars, open
 * share or messaging intents, or navigate home.
 */
package me.valnerix.noteit.presentation.fragment

import analytics.events.AnalyticsTracker
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.adapter.ContactsAdapter
import app.adapter.FriendListAdapter2
import app.adapter.ImageSelectAdapter
import base.BaseViewModel
import app.comments.model.LoadingState
import app.core.EventObserver
import app.core.isPackageInstalled
import app.core.ContextUtils
import app.core.openSmsComposer
import app.core.sendWhatsappMessage
import app.core.shareText
import app.core.shareToInstagram
import app.core.shareToWhatsapp
import app.core.ConfettiEffects.showConfetti
import app.databinding.EditorLayoutBindingBase
import app.home.HomeSection
import app.model.ShareAction
import app.permissions.ContactsPermissionHandler
import app.prefs.FeatureFlags
import app.data.model.FriendViewData
import app.data.model.FriendsViewData
import app.data.model.InvitationLinkData
import app.data.model.LinkAction
import app.data.model.factory
import app.data.model.fromFriend
import app.data.model.isPinned
import app.data.model.linkedUser
import app.data.model.selected
import app.model.ShareItem
import app.data.model.NewFriendLinkedData as SelectedNoteData
import app.ui.util.ClickThrottle
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.attachClickFixer
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.hide
import app.ui.util.show
import app.ui.util.tryDial
import app.ui.util.withAlpha
import dagger.hilt.android.AndroidEntryPoint
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.AddFriendsViewModel
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.LinkViewModel
import me.valnerix.noteit.presentation.viewmodel.MainActivityViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import me.valnerix.noteit.util.runDelayed
import javax.inject.Inject

@AndroidEntryPoint
class AddFriendFragment : Hilt_AddFriendFragment<EditorLayoutBindingBase>(R.layout.editor_layout) {

    /**
     * Argument keys read by initArgs; IS_ADD_PARTNER is also written into the bundle passed to the
     * link screen, so that screen gets the same partner flag.
     */
    companion object {
        const val IS_ADD_PARTNER = "IS_ADD_PARTNER"
        const val OPEN_KEYBOARD = "OPEN_KEYBOARD"
        const val IS_DARK_UI = "IS_DARK_UI"
    }

    /**
     * Created in initAdapters, which runs before any other method that reads it, so it must not be
     * touched earlier in onViewCreated.
     */
    lateinit var adapterShare: ImageSelectAdapter

    lateinit var adapterFriends: FriendListAdapter2

    lateinit var adapterContacts: ContactsAdapter

    /**
     * Assigned in initPermission, which runs after initListeners; the click handlers that use it
     * only read it when tapped, by which time it is set.
     */
    lateinit var contactsPermissionManager: ContactsPermissionHandler
    /**
     * Created in onViewCreated before initListeners, because several click handlers report taps
     * through it.
     */
    private lateinit var analytics: AnalyticsTracker

    private val viewModel: AddFriendsViewModel by viewModels()
    private val viewModelHome: HomeViewModel by viewModels()
    private val viewModelProfile: ProfileViewModel by viewModels()
    /**
     * The link and main view models are activity-scoped, so the pending link code survives
     * navigating to the link screen and back.
     */
    private val viewModelLink by activityViewModels<LinkViewModel>()
    private val viewModelMain by activityViewModels<MainActivityViewModel>()
    /**
     * Forwarded unchanged to every partner request, note creation and share call made from this
     * screen.
     */
    private var isAddPartner = false
    @Inject
    lateinit var featureFlags: FeatureFlags
    /**
     * Selects the placeholder slots, the friend row's visibility, the dark styling in setupLayouts
     * and whether the header is shown in onFriendsChanged.
     */
    private var isDarkUI: Boolean = false
    /**
     * One-shot flag, cleared the first time the search loading state reaches Idle, so the keyboard
     * opens at most once from that path.
     */
    private var isOpenKeyboardOnce: Boolean = false
    override val screenAnalyticsTag = "add_friends_screen"
    /**
     * One instance is shared by the contacts, friends and share click handlers, so all three go
     * through the same throttle.
     */
    private val delayedClick = ClickThrottle(1500)


    /**
     * Only the add-friend and home view models are listed; the profile, link and main ones are
     * not.
     */
    override val viewModels: List<BaseViewModel> get() = listOf(
        viewModel, viewModelHome
    )

    /**
     * Works through safeBinding, so it does nothing once the view is gone; clearing focus also
     * fires the focus listener, which hides titleText.
     */
    private fun closeKeyboard() {
        safeBinding?.inputField?.let { inputField ->
            inputField.clearFocus() // Remove focus from the EditText
            val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(inputField.windowToken, 0)
        }
    }

    /**
     * The spinner is shown only while no contacts are listed yet, so a reload that already has
     * results keeps the list visible without it.
     */
    private fun disableSearchUI() {
        binding.inputField.disable()
        if (adapterContacts.currentList.isEmpty()) {
            binding.progressBar.show()
        }
    }

    private fun enableSearchUI() {
        binding.inputField.enable()
        binding.inputField.hint = getString(R.string.contact_name_phone)
        binding.progressBar.hide()
    }

    /**
     * fills placeholders on start
     */
    private fun fillFriendPlaceholders() {
        // Five entries built from an empty string are marked selected; the friend click handler
        // returns early for selected entries, so these placeholders ignore taps until the session
        // observer submits a real slot list.
        if (adapterFriends.currentList.isEmpty()) {
            val list = ArrayList<FriendViewData>()
            repeat(5) {
                list.add(
                    FriendViewData.factory.create("")
                )
            }
            list.forEach { it.selected = true }
            adapterFriends.submitList(list)
        }
    }

    /**
     * focuses the search field and opens the keyboard after a short delay
     */
    private fun focusEditText() {
        // The 100 ms delay postpones focusing until after layout; safeBinding is checked again
        // inside because the view may be destroyed before the delay ends.
        runDelayed(100L) {
            safeBinding?.inputField?.let { editText ->
                editText.requestFocus()
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, 0)
            }
        }
    }

    private fun initAdapters() {
        // A contact with in-app user data either accepts an incoming request (fromFriend is true)
        // or sends a partner request; a contact without it gets a note created from its first name
        // (empty if missing), its first phone number, the partner flag, the pending link code and
        // its shaCustomId.
        adapterContacts = ContactsAdapter(preferences) { contact, position ->
            delayedClick.runThrottled {
                /**
                 * in app link logic
                 * is from friend
                 *
                 */
                val inAppUserData = contact.inAppUserData
                if (inAppUserData != null) {
                    // fromFriend is nullable, so both null and false fall through to sending a new
                    // partner request.
                    if (inAppUserData.fromFriend == true) {
                        viewModelHome.performFriendAction(inAppUserData.firebaseId, LinkAction.ACCEPT)
                    } else {
                        viewModelHome.sendPartnerRequest(inAppUserData.firebaseId, isAddPartner)
                    }
                } else {
                    val pendingLinkCode = viewModelLink.pendingLink
                    viewModelHome.createNoteForFriend(
                        friend = contact.contact?.firstName ?: "", phone = contact.contact?.phoneNumbers?.firstOrNull()?.number,
                        isAddPartner, pendingLinkCode, contact.contact?.shaCustomId
                    )
                }
            }
        }
        binding.firstList.adapter = adapterContacts

        // The add-friend entry only opens an informational dialog; any other slot acts only when
        // it has a linked user and is not already selected, then either sends a partner request
        // for an in-app invite or creates a note from its contact.
        adapterFriends = FriendListAdapter2(preferences, onClick = { friend, position ->
            if (friend.addFriend) {
                val title = "\u261d\ufe0f " + getString(R.string.ot)
                val message = getString(R.string.fi)
                // The OK label comes from the system resources, not the app's strings.
                val positiveButton = Resources.getSystem().getString(android.R.string.ok)
                activity?.let { activity ->
                    val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                        .setCancelable(true)
                    positiveButton?.let { builder.setPositiveButton(it) { _, _ -> } }
                    builder.setOnDismissListener { }
                    builder.show()
                }
            } else {
                // Empty placeholder slots have no linked user and are ignored here.
                if (friend.linkedUser == null) {
                    return@FriendListAdapter2
                }
                // Selected entries, including the initial placeholders, are ignored so a slot
                // can't trigger a second request.
                if (friend.selected) {
                    return@FriendListAdapter2
                }
                delayedClick.runThrottled {
                    if (friend.inAppInvite == true) {
                        viewModelHome.sendPartnerRequest(friend.friend?.firebaseId, isAddPartner)
                    } else {
                        val pendingLinkCode = viewModelLink.pendingLink
                        viewModelHome.createNoteForFriend(
                            friend = friend.contact?.firstName ?: "",
                            phone = friend.contact?.phoneNumbers?.firstOrNull()?.number,
                            isAddPartner, pendingLinkCode, friend.contact?.shaCustomId
                        )
                    }
                }
            }
        })
        binding.secondList.attachClickFixer(adapterFriends.pressAnimator)
        binding.secondList.adapter = adapterFriends

        // The tapped position is highlighted at once, outside the throttle, while the share
        // request itself is throttled and carries the partner flag and pending link code.
        adapterShare = ImageSelectAdapter(preferences) { item, position ->
            adapterShare.setSelectedPosition(position)
            delayedClick.runThrottled {
                val pendingLinkCode = viewModelLink.pendingLink
                viewModelLink.share(isAddPartner, pendingLinkCode, item.shareAction)
            }
        }
        binding.thirdList.attachClickFixer(adapterShare.pressAnimator, false)
        binding.thirdList.adapter = adapterShare
    }

    private fun initArgs() {
        // Each flag falls back to false when there are no arguments or the key is absent.
        isAddPartner = this.arguments?.getBoolean(IS_ADD_PARTNER) ?: false
        isDarkUI = arguments?.getBoolean(IS_DARK_UI) ?: false
        // Only the dark variant restores the linked session and shows the friend slot row;
        // otherwise that row stays hidden.
        if (isDarkUI) {
            viewModelMain.restoreLinkedSession()
            binding.secondList.show()
        } else {
            binding.secondList.hide()
        }
        isOpenKeyboardOnce = arguments?.getBoolean(OPEN_KEYBOARD) ?: false
    }

    /**
     * Must run after initAdapters because the placeholders are submitted to adapterFriends.
     */
    private fun initData() {
        if (isDarkUI) {
            fillFriendPlaceholders()
        }
        viewModel.observeShareOptions()
        viewModel.observeContacts()
        // Starts with no friend selected in the add-friend view model.
        viewModel.setSelectedFriend(null)
    }

    /**
     * listeners
     */
    private fun initListeners() {
        binding.leftIcon.attachBounceAnimationToGroups(emptyArray<ViewGroup>(), 0.06f)
        binding.leftIcon.setOnClickListener {
            analytics.trackTap()
            navigateToHome()
        }
        binding.bodyLayout.attachBounceAnimationToGroups(emptyArray<ViewGroup>(), 0.06f)
        // Tapping the body requests the contacts permission again.
        binding.bodyLayout.setOnClickListener {
            analytics.trackPermissionRequest()
            contactsPermissionManager.requestContacts(true)
        }
        binding.footerLayout.attachBounceAnimationToGroups(emptyArray<ViewGroup>(), 0.05f)
        binding.footerLayout.setOnClickListener {
            analytics.trackFriendCodeTap()
            // Opens the link screen and hands it the same partner flag.
            navController.navigate(R.id.linkFragment, Bundle().apply { putBoolean(IS_ADD_PARTNER, isAddPartner) })
        }
        binding.titleText.attachBounceAnimationToGroups(emptyArray<ViewGroup>(), 0.06f)
        // titleText is only visible while the search field has focus; tapping it empties the
        // field, closes the keyboard and clears the search results.
        binding.titleText.setOnClickListener {
            closeKeyboard()
            binding.inputField.setText("")
            viewModel.clearSearch()
        }
        binding.rightIcon.attachBounceAnimationToGroups(emptyArray<ViewGroup>(), 0.06f)
        binding.rightIcon.setOnClickListener {
            navController.navigate(R.id.action_to_addFriendFragment)
        }

        binding.menuButton.attachBounceAnimationToGroups(emptyArray<ViewGroup>(), 0.06f)
        // The dialog's positive button only dismisses it; the negative button asks for the
        // contacts permission again.
        binding.menuButton.setOnClickListener {
            analytics.trackTap()
            val message = getString(R.string.ea)
            val positiveButton = getString(R.string.ce)
            val negativeButton = getString(R.string.cancel)
            activity?.let { activity ->
                val builder = AlertDialog.Builder(activity).setTitle(null).setMessage(message)
                    .setCancelable(true)
                positiveButton?.let { builder.setPositiveButton(it) { _, _ -> } }
                negativeButton?.let { builder.setNegativeButton(it) { _, _ -> contactsPermissionManager.requestContacts(true) } }
                builder.setOnDismissListener { }
                builder.show()
            }
        }
        binding.headerLayout.attachBounceAnimationToGroups(emptyArray<ViewGroup>(), 0.06f)
        binding.headerLayout.setOnClickListener {
            analytics.trackTap()
            navigateToHome()
        }
        initTextChangedListener()
    }

    private fun initObservers() {
        /**
         * observe contacts
         */
        viewModel.friend.observe(viewLifecycleOwner) { state ->
            val contactList = state.contacts
            adapterContacts.submitList(contactList)
            binding.containerNoPermissionEmptyState.hide()
            /**
             * show the empty state without bottom spacing when every contact is linked
             */
            val nonInAppContacts = contactList.filter { it.linkedUser == null }
            // Example: three contacts that all have a linked user give an empty filtered list, so
            // the empty state shows, the bottom padding drops to 0, and the list itself stays
            // visible because it is not empty.
            if (nonInAppContacts.isEmpty()) {
                binding.containerEmptyState.show()
                binding.firstList.setPadding(0, 0, 0, 0)
            } else {
                binding.containerEmptyState.hide()
                binding.firstList.setPadding(0, 0, 0, 40)
            }
            if (contactList.isEmpty()) {
                binding.firstList.hide()
            } else {
                binding.firstList.show()
            }
            // The spinner is hidden only when contacts arrive; an empty result leaves the spinner
            // in whatever state disableSearchUI left it.
            if (contactList.isNotEmpty()) {
                binding.progressBar.hide()
            }
        }
        /**
         * observe suggestions
         */
        viewModel.suggestions.observe(viewLifecycleOwner) { list ->
            @Suppress("UNCHECKED_CAST") adapterShare.submitList(list as List<ShareItem>?)
        }
        // Each session update re-requests the friends and sets the header's visibility through
        // onFriendsChanged.
        viewModelHome.sessionLiveData.observe(viewLifecycleOwner) { session ->
            onFriendsChanged(session)
        }
        // When invites change, the current session is reapplied and the text in the search field
        // is run again, so search results reflect the new invite states; nothing happens while no
        // session is loaded.
        viewModelHome.invites.observe(viewLifecycleOwner) {
            viewModelHome.sessionLiveData.value?.let { session ->
                onFriendsChanged(session)
                val query = binding.inputField.text?.toString().orEmpty()
                viewModel.onQueryChanged(query)
            }
        }
        // Builds the friend slot list: drop the add-friend entry, pad with placeholders up to
        // maxFriends, then move linked entries to the front.
        viewModelHome.sessionLiveData.observe(viewLifecycleOwner) { session ->
            val data = session.friends.toMutableList()

            val item = data.firstOrNull { it.addFriend }
            // When no add-friend entry exists, item is null and remove leaves the list unchanged.
            data.remove(item)

            // Counts the free slots after the add-friend entry is dropped: with maxFriends 5 and
            // 5 real friends the result is 0, so the contacts adapter is told the limit is reached; any
            // result of 0 or less counts as reached.
            val removableCount = session.maxFriends - data.size
            val isRemovable = removableCount <= 0

            /**
             * fill with placeholders
             */
            while (data.size < session.maxFriends) {
                data.add(FriendViewData.factory.create(""))
            }
            val partners = data.filter {
                it.linkedUser != null
            }
            // Removing the linked entries and reinserting them at index 0 puts them first while
            // keeping their relative order.
            data.removeAll(partners)
            /**
             * bind
             */
            data.addAll(0, partners)
            adapterFriends.submitList(data)
            adapterContacts.setLimitReached(isRemovable)
        }

        // Every invite result refreshes the friends (without pushing contacts) when a session
        // exists; an accepted request also celebrates and clears the contacts adapter's loading
        // items, while other actions refresh that adapter.
        viewModelHome.invite.observe(viewLifecycleOwner, EventObserver { action: LinkAction ->
            viewModelHome.sessionLiveData.value?.let {
                viewModelHome.refreshFriends(pushContacts = false)
            }
            when (action) {
                LinkAction.ACCEPT -> {
                    activity?.let { showConfetti(it, binding.contentLayout) }
                    activity?.let { ContextUtils.makeSnackbar(it, binding.root, getString(R.string.jpu)) }
                    adapterContacts.removeLoadingItems()
                }
                else -> adapterContacts.refresh()
            }
        })
        // Idle unlocks the search field; Loading leaves the UI as initScreen or an earlier state
        // set it.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            when (it) {
                LoadingState.Idle -> {
                    enableSearchUI()
                    if (isOpenKeyboardOnce) {
                        isOpenKeyboardOnce = false
                        focusEditText()
                    }
                }

                LoadingState.Loading -> Unit
            }
        }
        // While the link view model is busy, the search field and share row are locked and the
        // tapped share target stays highlighted; Idle reverses all three.
        viewModelLink.openState.observe(viewLifecycleOwner) {
            when (it) {
                LoadingState.Idle -> {
                    binding.inputField.enable()
                    binding.thirdList.isClickable = true
                    adapterShare.clearSelection()
                }

                LoadingState.Loading -> {
                    binding.inputField.disable()
                    binding.thirdList.isClickable = false
                    adapterShare.applySelection()
                }
            }
        }
        // The message always contains the link URL and appends the code when there is one; that
        // code is also kept as the pending link for later requests.
        viewModelHome.inviteLinkEvent.observe(viewLifecycleOwner, EventObserver { data: InvitationLinkData ->
            val code = data.code

            val message: String = if (code != null) {
                // Keep the code as the pending link
                viewModelLink.setPendingLink(data.code)
                "${getString(R.string.codeText, data.url)}: ${data.code}"
            } else {
                getString(R.string.codeText, data.url)
            }
            // With localization available and a phone number, dialing is tried first; if tryDial
            // succeeds nothing else is opened.
            if (viewModel.isLocalizationAvailable() && data.phone != null) {
                if (tryDial(data.phone, message)) {
                    return@EventObserver
                }
            }
            activity?.let { activity ->
                if (activity.isPackageInstalled("com.whatsapp") && data.phone != null) {
                    activity.sendWhatsappMessage(message, data.phone)
                } else {
                    activity.shareText(message)
                }
            }
        })
        // Works on a copy of the current list: non-pinned entries whose in-app firebaseId matches
        // are removed, selections are cleared, and the copy is submitted.
        viewModelHome.removeContactEvent.observe(viewLifecycleOwner, EventObserver { firebaseId: String ->
            val contacts = adapterContacts.currentList.toMutableList()
            val removed = contacts.filter {
                !it.isPinned && it.inAppUserData?.firebaseId == firebaseId
            }
            removed.forEach { contacts.removeAt(contacts.indexOf(it)) }
            adapterContacts.deselectAll()
            adapterContacts.submitList(contacts)
        })
        viewModelHome.done.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            adapterContacts.refresh()
        })
        // The message is built the same way as for invite links; the share action picks the
        // channel, and a pack share uses a dedicated helper only for the two package names listed,
        // falling back to the generic share otherwise.
        viewModelLink.sharedState.observe(viewLifecycleOwner, EventObserver { data: InvitationLinkData ->
            val message: String = if (data.code != null) {
                "${getString(R.string.codeText, data.url)}: ${data.code}"
            } else {
                getString(R.string.codeText, data.url)
            }
            when (data.shareAction) {
                is ShareAction.ShareGeneric -> {
                    activity?.openSmsComposer(message)
                }

                is ShareAction.ShareLink -> {
                    activity?.shareText(message)
                }

                is ShareAction.SharePack -> {
                    when (data.shareAction.pack) {
                        "com.whatsapp" -> activity?.shareToWhatsapp(message)
                        "com.instagram.android" -> activity?.shareToInstagram(message)
                        else -> activity?.shareText(message)
                    }
                }
            }
        })
        viewModelLink.loginState.observe(viewLifecycleOwner, EventObserver { state: LoadingState ->
            when (state) {
                LoadingState.Idle, LoadingState.Loading -> Unit
            }
        })
        // Clears selections in both lists so their entries accept taps again.
        viewModelHome.notify.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            adapterContacts.deselectAll()
            adapterFriends.clearSelection()
        })
        // Any change to the profile's friend data reloads the contact suggestions.
        viewModelProfile.friend.observe(viewLifecycleOwner) {
            viewModelHome.loadContactSuggestions()
        }
        // A new friend link celebrates, refreshes the session and returns home; when the data
        // reports zero friends, the home section is first set to CANVAS.
        viewModelHome.friendLink.observe(viewLifecycleOwner, EventObserver { data: SelectedNoteData ->
            activity?.let { showConfetti(it, binding.contentLayout) }
            activity?.let { ContextUtils.makeSnackbar(it, binding.root, getString(R.string.jpu)) }
            viewModelHome.refreshSession()
            if (data.numberOfFriends == 0) {
                viewModelHome.setNavigation(HomeSection.CANVAS)
            }
            navigateToHome()
        })
    }

    private fun initPermission() {
        // Granting the permission clears the search and hides the no-permission state; denying it
        // shows that state and hides the contacts list.
        contactsPermissionManager = ContactsPermissionHandler(this, mixPanel) { granted ->
            if (granted) {
                viewModel.clearSearch()
                binding.containerNoPermissionEmptyState.hide()
            } else {
                binding.containerNoPermissionEmptyState.show()
                binding.firstList.hide()
            }
        }

        // Initial UI state
        if (!contactsPermissionManager.hasContactsPermission()) {
            binding.containerNoPermissionEmptyState.show()
            binding.firstList.hide()
        } else {
            binding.containerNoPermissionEmptyState.hide()
        }
    }

    /**
     * Runs after initObservers, so the Idle state that unlocks the field is already being observed
     * when loading is signalled.
     */
    private fun initScreen() {
        disableSearchUI()
        viewModel.showSearchLoading()
    }

    private fun initTextChangedListener() {
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Whitespace-only text counts as blank: for example "  " clears the search, cancels
            // any pending debounce and shows the share section again, while "an" starts a search
            // and hides it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString()
                if (!query.isNullOrBlank()) {
                    viewModel.onSearchTextChanged(query)
                    binding.containerShare.hide()
                } else {
                    viewModel.clearSearch()
                    viewModel.cancelDebounce()
                    binding.containerShare.show()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Ties the visibility of the clear control to focus, so it shows only while the user is
        // typing.
        binding.inputField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.titleText.show()
            } else {
                binding.titleText.hide()
            }
        }

    }

    /**
     * Navigates to secondFragment unless it is already the current destination, in which case it
     * pops the back stack; with no current entry it navigates.
     */
    private fun navigateToHome() {
        navController.currentBackStackEntry?.destination?.id?.let { destination ->
            if (destination != R.id.secondFragment) {
                navController.navigate(R.id.secondFragment)
            } else {
                navController.popBackStack()
            }
        } ?: run {
            navController.navigate(R.id.secondFragment)
        }
    }

    /**
     * Besides refreshing the friends, shows the header only in the dark variant and only when the
     * session has at least one friend.
     */
    private fun onFriendsChanged(session: FriendsViewData) {
        viewModelHome.refreshFriends()
        if (session.friends.isNotEmpty() && isDarkUI) {
            binding.headerLayout.show()
        } else {
            binding.headerLayout.hide()
        }
    }

    /**
     * Must run after initAdapters, since the dark branch switches all three adapters into their
     * dark or selection modes; the light variant keeps only the label text set here.
     */
    private fun setupLayouts() {
        binding.labelSeven.text = getString(R.string.of)
        if (isDarkUI) {
            binding.labelSeven.hide()
            binding.labelEight.show()
            binding.containerHeaderButtons.hide()
            binding.contentLayout.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.dark_ui)
            binding.secondRow.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_main_footer)
            val foregroundColor = Color.WHITE.withAlpha(45)
            binding.inputField.setTextColor(foregroundColor)
            binding.inputField.setHintTextColor(foregroundColor)
            // setTextCursorDrawable is only available from API 29, so older devices keep the
            // default cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.inputField.setTextCursorDrawable(R.drawable.shape_grey)
            }
            binding.titleText.setTextColor(foregroundColor)
            binding.previewImage.imageTintList = ColorStateList.valueOf(foregroundColor)
            // Apply to multiple views
            val color = Color.WHITE.withAlpha(75)
            binding.labelFour.setTextColor(color)
            binding.labelSix.setTextColor(color)
            binding.sendButton.imageTintList = ColorStateList.valueOf(color)
            binding.attachButton.imageTintList = ColorStateList.valueOf(color)
            binding.labelFive.setTextColor(color)
            binding.labelThree.setTextColor(color)
            binding.dividerBottom.backgroundTintList = ColorStateList.valueOf(Color.BLACK)
            binding.dividerTop.backgroundTintList = ColorStateList.valueOf(Color.BLACK)
            binding.progressBar.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
            binding.footerLayout.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.dark_low))
            binding.headerLayout.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.dark_low))

            adapterContacts.enableDarkMode()
            adapterFriends.enableDarkMode()
            adapterShare.enterSelectionMode()
        }
    }
    private fun setupOnBackPressed() {
        // Swallows the back press while this screen is shown
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
        // Registering with viewLifecycleOwner removes the callback when this view is destroyed, so
        // back handling elsewhere is unaffected.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }

    override fun onResume() {
        super.onResume()
        // Whenever the contacts list is still empty on resume, the search is cleared again.
        if (adapterContacts.currentList.isEmpty()) {
            viewModel.clearSearch()
        }
    }

    /**
     * The call order matters: args before adapters and styling, adapters before data and layouts,
     * observers before initScreen, and initPermission after initListeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.setBlackCornersStatusBar()
        analytics = AnalyticsTracker(mixPanel)
        analytics.trackScreenView()
        adjustKeyboard()
        initArgs()
        initAdapters()
        initData()
        setupLayouts()
        initListeners()
        initObservers()
        initPermission()
        initScreen()
        focusEditText()
        setupOnBackPressed()
    }

}
