/*
 * A bottom sheet that shows the user's friends in a grid, lets them pick one or more of them, and
 * on confirm passes the chosen ids to the home and timeline view models. When the view is created,
 * the sheet applies the theme colours, wires its three buttons, builds the adapter, and then
 * observes the session LiveData. Each emitted friends state is padded to full rows and submitted
 * to the adapter. Once the list is committed, the selection is restored to the last chosen friend,
 * or to all friends. Every selection change rewrites selectedFriendIds and the confirm button, and
 * onConfirmClick reads those ids.
 */
package me.valnerix.noteit.presentation.bottomsheet

import androidx.navigation.NavController
import app.ui.util.vibrate
import androidx.navigation.fragment.NavHostFragment
import app.partner.PartnerType
import app.adapter.FriendListAdapter
import app.comments.model.LoadingState
import app.databinding.SelectedFriendsLayoutBinding
import app.data.model.FriendViewData
import app.data.model.FriendsViewData
import app.prefs.FeatureFlags
import app.prefs.SessionPreferences
import app.ui.util.BounceTouchListener
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.attachClickFixer
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.hide
import app.ui.util.show
import util.simplePreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.data.model.FriendDTO
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.TimelineViewModel
import modal.events.SendToBottomSheetEvents

@AndroidEntryPoint
class SendToBottomSheet : Hilt_SendToBottomSheet<SelectedFriendsLayoutBinding>(R.layout.selected_friends_layout) {

    /**
     * Both view models are scoped to the activity, so their state is shared with the host screens
     * and outlives this sheet.
     */
    private val viewModelHome by activityViewModels<HomeViewModel>()
    private val viewModelTimeline by activityViewModels<TimelineViewModel>()
    /**
     * Assigned in setupRecycler; any adapter access before onViewCreated runs throws.
     */
    lateinit var adapterFriends: FriendListAdapter
    @Inject
    lateinit var userPreferences: SessionPreferences
    @Inject
    lateinit var appSettings: FeatureFlags
    /**
     * Created in onCreateView from the host's mixPanel, which is null when the host is not a
     * MainActivity.
     */
    private lateinit var analytics: SendToBottomSheetEvents
    /**
     * Ids of the currently selected entries; entries without a friend contribute no id.
     */
    private var selectedFriendIds = listOf<String>()
    private val lazyBindingHelper: NavController by lazy { createHelper(this) }

    private fun reloadHomeFriends() {
        viewModelHome.showPushBanner()
    }
    /**
     * With no argument both filter buttons go back to the default drawable, translucent tint and
     * unselected state; passing PARTNER resets only btnAll, and passing ALL resets only
     * btnPartner.
     */
    private fun resetButtonBackgrounds(except: PartnerType? = null) {
        val strokeStateList = ColorStateList.valueOf(Color.parseColor("#30000000"))

        if (except != PartnerType.PARTNER) {
            binding.btnPartner.background = ContextCompat.getDrawable(requireContext(), R.drawable.bfr_friends)
            binding.btnPartner.backgroundTintList = strokeStateList
            binding.btnPartner.isSelected = false
        }
        if (except != PartnerType.ALL) {
            binding.btnAll.background = ContextCompat.getDrawable(requireContext(), R.drawable.bfr_friends)
            binding.btnAll.backgroundTintList = strokeStateList
            binding.btnAll.isSelected = false
        }
    }


    /**
     * Reads the selected flags of the incoming list directly; padding entries that carry no friend
     * are dropped by mapNotNull.
     */
    private fun updateSelectedFriends(orderedFriends: List<FriendViewData>) {
        val selecteded = orderedFriends.filter { it.selected }
        selectedFriendIds = selecteded.mapNotNull { it.friend?.firebaseId }
        updateSelectedFriendsView(selecteded.mapNotNull { it.friend })
    }


    /**
     * An add-friend entry closes the sheet instead of toggling; any other entry is toggled by the
     * adapter, and the resulting list drives the selection update.
     */
    private fun handleFriendClick(friendItem: FriendViewData, pos: Int) {
        if (friendItem.addFriend) {
            reloadHomeFriends()
            dismiss()
            return
        }
        updateFriendSelection(adapterFriends.toggleSelection(pos))
    }

    /**
     * Branches on how many ids are selected, and the sheet is dismissed in every branch. With
     * none, only the push banner is shown and nothing is stored. With one, the timeline is cleared
     * only if that id differs from the stored currentFriendId, and the id becomes the last note
     * id. With two or more, for example ["a","b"], the timeline is cleared, the last note id is
     * set to null and both ids are stored.
     */
    private fun onConfirmClick(view: View) {
        analytics.sendButtonPressed()
        when (selectedFriendIds.size) {
            0 -> viewModelHome.showPushBanner()
            1 -> {
                val newFriendId = selectedFriendIds[0]
                if (simplePreferences().currentFriendId != newFriendId) {
                    viewModelTimeline.clearItems()
                }
                viewModelTimeline.setLastNoteId(newFriendId)
                viewModelHome.setSelectedIds(selectedFriendIds)

            }
            else -> {
                viewModelTimeline.clearItems()
                viewModelTimeline.setLastNoteId(null)
                viewModelHome.setSelectedIds(selectedFriendIds)
            }
        }

        dismiss()
    }
    private fun onAllClick(view: View) {
        selectAllFriends()
    }
    private fun onPartnerClick(view: View) {
        val except = PartnerType.PARTNER
        resetButtonBackgrounds(except)
        filterFriends(except)
    }

    /**
     * Example: 4 friends gain 2 filler items and become 6; an empty list gets one filler item here
     * and two more in the loop, giving 3.
     */
    private fun applyFriendsState(friendsState: FriendsViewData) {
        val list = friendsState.friends.toMutableList()
        if (list.isEmpty()) {
            // Ensures the grid never shows zero cells when there are no friends.
            list.add(viewModelHome.getDiamondBalance())
        }
        // pad the grid so every row holds three items
        while (list.size % 3 != 0) {
            list.add(viewModelHome.getDiamondBalance())
        }
        updateSelectedFriends(list)
        updatePartnerButton(list)
        adapterFriends.submitList(list) {
            // This runs once the list is committed, because the selection is rebuilt from the adapter's
            // current list. It replaces the selected flags that updateSelectedFriends read from the
            // incoming data.
            restoreSelection()
        }
    }
    private fun handleLoadingState(state: LoadingState) {
        when (state) {
            LoadingState.Loading -> binding.progressBarFriends.show()
            LoadingState.Idle -> binding.progressBarFriends.hide()
        }
    }


    /**
     * The click fixer receives the same BounceTouchListener the adapter uses; long presses are
     * routed to a handler that does nothing.
     */
    private fun setupRecycler() {
        adapterFriends = FriendListAdapter(
            simplePreferences(),
            onClick = { friendItem, pos ->
                onFriendClicked(friendItem, pos)
            },
            onLongPress = { ignoreItem(it) },
            clickAnimator = BounceTouchListener()
        )
        binding.recyclerFriends.attachClickFixer(adapterFriends.clickAnimator)
        binding.recyclerFriends.adapter = adapterFriends
    }

    /**
     * Both filter buttons are reset, because a manual pick no longer matches the All or Partner
     * filter. This happens before handleFriendClick, which may dismiss the sheet.
     */
    private fun onFriendClicked(friendItem: FriendViewData, pos: Int) {
        analytics.sendFriendPressed(pos)
        binding.recyclerFriends.vibrate()
        resetButtonBackgrounds()
        handleFriendClick(friendItem, pos)
    }




    private fun ignoreItem(
        it: FriendViewData,
    ) {
        //ignore
    }



    private fun createHelper(sheet: SendToBottomSheet) = NavHostFragment.findNavController(sheet)

    private fun selectAllFriends() = filterFriends(PartnerType.ALL)

    /**
     * Builds a new list of copies, so items in the adapter's current list are not changed in
     * place. Only the entry whose firebaseId equals the id stays selected, and entries without a
     * friend never match.
     */
    private fun selectFriendById(id: String) {

        val currentList = adapterFriends.currentList.map {
            it.copy().apply {
                selected = it.friend?.firebaseId == id
            }
        }
        adapterFriends.submitList(currentList)
        updateFriendSelection(currentList)
    }

    /**
     * For ALL, every entry that is not add-friend becomes selected, and add-friend entries keep
     * their previous flag. For any other type, an entry is selected exactly when its partnerType
     * equals that type.
     */
    private fun filterFriends(except: PartnerType) {
        val currentList = adapterFriends.currentList.map {
            it.copy().apply {
                if (except == PartnerType.ALL) {
                    if (!it.addFriend) selected = true
                } else {
                    selected = it.partnerType == except
                }
            }
        }
        adapterFriends.submitList(currentList)
        updateFriendSelection(currentList)
    }

    /**
     * A null or blank stored id falls back to selecting everyone.
     */
    private fun restoreSelection() {
        val lastId = viewModelHome.getSelectedFriendId()
        if (lastId.isNullOrBlank()) {
            selectAllFriends()
        } else {
            selectFriendById(lastId)
        }
    }

    /**
     * Theme 2 uses fixed dark tints for both the container and the header button, and theme 5
     * changes only the header. Every other theme derives its colours from the theme primary
     * colour.
     */
    private fun applyTheme() {
        val theme = userPreferences.selectedTheme
        val themePrimaryColor = getThemePrimaryColor()

        when (theme) {
            2 -> {
                binding.friendsEmptyContainer.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.dark_background_alpha)
            }

            else -> {
                binding.friendsEmptyContainer.backgroundTintList = ColorStateList.valueOf(themePrimaryColor)
            }
        }

        val headerTint = when (theme) {
            2 ->
                ContextCompat.getColorStateList(requireContext(), R.color.dark_friends_black_bg)

            5 ->
                ContextCompat.getColorStateList(requireContext(), R.color.default_dark_gray_bg)

            else -> {
                val base = ContextCompat.getColor(requireContext(), R.color.friends_bg)
                // friends_bg is drawn over the primary colour, so any transparency in friends_bg
                // lets the primary show through.
                val composite = ColorUtils.compositeColors(base, themePrimaryColor)
                ColorStateList.valueOf(composite)
            }
        }

        binding.button.backgroundTintList = headerTint
    }

    /**
     * The views are first reset to the shown and enabled state, and each size case then changes
     * only what differs from that state.
     */
    private fun updateSelectedFriendsView(data: List<FriendDTO>) {
        with(binding.componentSelectedFriends) {
            updateFriends(data, simplePreferences())
            show()
        }

        binding.txtButton.show()
        binding.txtBtnCentered.hide()
        binding.button.enable()
        binding.button.alpha = 1f

        when (data.size) {
            0 -> {
                binding.txtButton.hide()
                binding.txtBtnCentered.show()
                binding.componentSelectedFriends.hide()

                // If the session value is null, the comparison is false, so the button is disabled
                // as it is when friends exist but none is selected; only a known empty friends
                // list keeps it enabled with the add text.
                if (viewModelHome.sessionLiveData.value?.friends?.size == 0) {
                    binding.txtBtnCentered.text = getString(R.string.send_to_add)
                } else {
                    binding.button.disable()
                    binding.button.alpha = 0.5f
                    binding.txtBtnCentered.text = getString(R.string.send_to_select)
                }
            }
            1 -> {
                val friend = data[0]
                // A friend without a first name gets centred text; otherwise the text is aligned
                // to the start.
                if (friend.firstName == null) {
                    binding.txtButton.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    binding.txtButton.text = getString(R.string.send_to)
                } else {
                    binding.txtButton.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                    binding.txtButton.text = getString(R.string.send_to)
                }
            }
            2 -> {
                binding.txtButton.text = getString(R.string.send_to)
                binding.txtButton.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
            else -> {
                val namesString = getString(R.string.send_to)
                binding.txtButton.text = namesString
                binding.txtButton.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
        }
    }

    private fun initListeners() {
        // All three buttons animate friendsEmptyContainer with the same bounce scale.
        binding.button.attachBounceAnimationToGroups(arrayOf(binding.friendsEmptyContainer), scale = 0.06F)
        binding.button.setOnClickListener { onConfirmClick(it) }

        binding.btnAll.attachBounceAnimationToGroups(arrayOf(binding.friendsEmptyContainer), scale = 0.06F)
        binding.btnAll.setOnClickListener { onAllClick(it) }

        binding.btnPartner.attachBounceAnimationToGroups(arrayOf(binding.friendsEmptyContainer), scale = 0.06F)
        binding.btnPartner.setOnClickListener { onPartnerClick(it) }
    }


    /**
     * Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Each session
     * emission rebuilds the list and re-runs restoreSelection, which replaces any selection made
     * in the sheet.
     */
    private fun initObservers() {
        viewModelHome.sessionLiveData.observe(viewLifecycleOwner) { value ->
            applyFriendsState(value)
        }

        viewModelHome.streakUseCases.observe(viewLifecycleOwner) {
            handleLoadingState(it)
        }
    }

    private fun updatePartnerButton(orderedFriends: List<FriendViewData>) {
        // The partner button is usable only when at least one entry has the PARTNER type;
        // otherwise it is disabled and shown at half opacity.
        val hasPartner = orderedFriends.firstOrNull { it.partnerType == PartnerType.PARTNER } != null

        if (hasPartner) {
            binding.btnPartner.enable()
            binding.btnPartner.alpha = 1f
        } else {
            binding.btnPartner.disable()
            binding.btnPartner.alpha = 0.5f
        }
    }


    /**
     * Unlike updateSelectedFriends, this method gets the friend objects from the view model by id
     * and also registers their tokens there.
     */
    private fun updateFriendSelection(friends: List<FriendViewData>) {
        val selected = friends.filter { it.selected }
        selectedFriendIds = selected.mapNotNull { it.friend?.firebaseId }
        val selectedFriends = viewModelHome.filterFriendsByIds(selectedFriendIds)
        updateSelectedFriendsView(data = selectedFriends)
        viewModelHome.registerFriendTokens(selectedFriends)
    }

    override fun getTheme(): Int {
        return me.valnerix.noteit.R.style.AppTheme_BottomSheetDialog
    }

    /**
     * analytics is set before the view exists, so it is ready before any click listener from
     * onViewCreated can fire.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = activity as? MainActivity
        analytics = SendToBottomSheetEvents(activity?.mixPanel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTheme()
        initListeners()
        // The adapter is built before observing starts, because applyFriendsState and
        // restoreSelection use adapterFriends.
        setupRecycler()
        initObservers()
    }
    companion object {
        val TAG: String = SendToBottomSheet::class.java.simpleName
    }
}
