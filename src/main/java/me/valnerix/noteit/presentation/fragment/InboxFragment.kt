/*
 * Runs the inbox page of Home: it builds three lists, wires their taps to the view models and
 * keeps the lists filled from LiveData. The page's own InboxViewModel holds the recents, the
 * invitations, its copy of the pending notes and the banner state. HomeViewModel, NotesViewModel
 * and ShareViewModel belong to the activity, so events raised elsewhere, such as invites, link
 * actions and queued notes, reach this page too. onViewCreated attaches every observer and then
 * starts the loads, and showBanner reapplies visibility and click handlers on each banner state.
 * Loading flags on invitation rows are set by changing the listed item and rebinding its row.
 */
package me.valnerix.noteit.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import analytics.events.InboxScreenEvents
import app.adapter.SendNoteAdapter
import app.core.ContextUtils
import app.core.EventObserver
import app.core.PushEvent
import app.data.model.FriendViewData
import app.data.model.FriendsViewData
import app.data.model.LinkAction
import app.data.model.StreakRecapType
import app.data.model.VideoProcessingData
import app.databinding.InboxFragmentBinding
import app.home.HomeSection
import app.model.BannerState
import app.model.InboxRecentsAdapterItem
import app.model.NoteWithTags
import app.permissions.ShareDrawingHandler
import app.prefs.RateAppDialog
import app.ui.util.hide
import app.ui.util.show
import app.widget.CacheManager
import common.AppNotifications
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.InboxViewModel
import me.valnerix.noteit.presentation.viewmodel.NotesViewModel
import me.valnerix.noteit.presentation.viewmodel.ShareViewModel

/**
 * Page 1 of the home pager: the inbox. Its three lists are the recent notes and comments sent and
 * received (InboxViewModel.recentNotes; a tap opens that friend's timeline), the friend requests
 * received (accept) and the invitations sent to contacts (discard), and the notes still being sent
 * (SendNoteAdapter over NotesViewModel's queue: cancel, retry, delete, share). One banner from
 * BannerStateProvider shows above them; pulling down reloads. Pushes reach it through Home
 * (HomePushEvents), see [onPush].
 */
@AndroidEntryPoint
class InboxFragment : Hilt_InboxFragment<InboxFragmentBinding>(R.layout.fragment_inbox) {

    /**
     * Passed to SendNoteAdapter together with the preferences and the session data.
     */
    @Inject
    lateinit var cacheManager: CacheManager

    /**
     * Scoped to this fragment, unlike the three below, which come from the activity and so are
     * shared with Home and its other pages.
     */
    private val viewModel: InboxViewModel by viewModels()
    private val viewModelHome: HomeViewModel by activityViewModels()
    private val viewModelNotes: NotesViewModel by activityViewModels()
    private val viewModelShare: ShareViewModel by activityViewModels()

    override val screenAnalyticsTag: String = "inbox_screen"

    /**
     * Only the page's own view model is listed; the activity-scoped ones are left out.
     */
    override val viewModels: List<InboxViewModel> get() = listOf(viewModel)

    /**
     * Both are set in onViewCreated; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analytics: InboxScreenEvents
    private lateinit var shareHandler: ShareDrawingHandler

    /**
     * These two are made with the fragment, not the view, so a recreated view reattaches the same
     * adapters with their current lists; the send-note adapter is rebuilt on each view.
     */
    private val recentsAdapter = RecentsAdapter { item, position -> openTimeline(item, position) }
    private val friendsAdapter = FriendsAdapter { friend -> onFriendAction(friend) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics = InboxScreenEvents(mixPanel)
        shareHandler = ShareDrawingHandler(fragment = this, viewModelShare = viewModelShare)
        // NotesViewModel's enqueueNote takes a note out of sending (the processor's cancelNote);
        // its refreshNote deletes a note from the queue.
        @Suppress("UNCHECKED_CAST")
        val sendNoteAdapter = SendNoteAdapter(
            preferences, cacheManager, viewModelHome.sessionLiveData as LiveData<FriendsViewData?>,
            onShare = { note -> analytics.logDralaViaShare(); shareHandler.shareDrawing(note.drawing, null) },
            onRetry = { note -> analytics.logDralaViaRetryPressed(); viewModelNotes.retryNote(note.cacheId) },
            onDelete = { note -> confirmDelete(note) },
            onCancel = { note -> analytics.logDralaViaCancelPressed(); viewModelNotes.enqueueNote(note) },
        )
        // Each list gets its own LinearLayoutManager, because a RecyclerView rejects a layout
        // manager that is already attached to another one.
        listOf(binding.primaryList to recentsAdapter, binding.secondaryList to friendsAdapter,
            binding.tertiaryList to sendNoteAdapter).forEach { (list, adapter) ->
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = adapter
        }
        binding.refreshLayout.setOnRefreshListener {
            // The spinner is cleared at once, not when the loads finish, so a pull only starts the
            // reloads of the recents and the invitations.
            binding.refreshLayout.isRefreshing = false
            viewModel.loadRecentNotes()
            viewModelHome.loadInvitations()
        }
        binding.sendButton.setOnClickListener {
            analytics.logNewNoteButtonPressed()
            viewModelHome.setNavigation(HomeSection.CANVAS)
        }
        binding.emptyText.setOnClickListener {
            analytics.logAddPartnerPressed()
            viewModelHome.showPushBanner()
        }

        viewModel.recentNotes.observe(viewLifecycleOwner) { recentsAdapter.submitList(it) }
        // In-app requests come before contact invitations; filterIsInstance drops any element that
        // is not a FriendViewData, so two empty lists give an empty list.
        viewModel.invitations.observe(viewLifecycleOwner) { data ->
            friendsAdapter.submitList((data.inAppInvitations + data.contactInvitations).filterIsInstance<FriendViewData>())
        }
        // A result from an invitation action reloads the invitations through HomeViewModel.
        viewModel.friendsResult.observe(viewLifecycleOwner, EventObserver { viewModelHome.loadInvitations() })
        // Invitation loading finds rows by invitationId, while the link-action loading below finds
        // them by the friend's firebaseId, the id that performFriendAction receives.
        viewModel.invitationLoading.observe(viewLifecycleOwner, EventObserver { loading ->
            friendsAdapter.setLoading({ it.invitationId == loading.invitationId }, loading.isLoading)
        })
        viewModelHome.linkActionData.observe(viewLifecycleOwner, EventObserver { loading ->
            friendsAdapter.setLoading({ it.friend?.firebaseId == loading.firebaseId }, loading.isLoading)
        })
        // A sent invite refreshes the friends without the push contacts and then reloads the
        // invitations.
        viewModelHome.invite.observe(viewLifecycleOwner, EventObserver {
            viewModelHome.refreshFriends(pushContacts = false)
            viewModelHome.loadInvitations()
        })
        viewModelHome.invites.observe(viewLifecycleOwner, EventObserver { viewModel.loadFriendsAndInvitations() })
        // This takes two steps: the shared queue's pending notes go into this page's view model,
        // and that view model's own pendingNotes feed the adapter.
        viewModelNotes.pendingNotes.observe(viewLifecycleOwner) { viewModel.fillPendingNotes(it) }
        viewModel.pendingNotes.observe(viewLifecycleOwner) { sendNoteAdapter.submitList(it) }
        viewModel.banner.observe(viewLifecycleOwner) { showBanner(it) }

        // The loads start only after every observer above is attached; publishAndConduct sets the
        // shared sending queue going, as NewNoteFragment does after each queued note.
        viewModel.loadRecentNotes()
        viewModel.loadFriendsAndInvitations()
        viewModel.observeBanner()
        viewModelNotes.publishAndConduct()
    }

    /** What a push (the in-app broadcast Home receives) changes on this page. */
    fun onPush(event: PushEvent) {
        // Only NoteViewed, UpdateInbox, CommentReceived and MonthlyRecap change this page; every
        // other event is ignored here.
        when (event) {
            is PushEvent.NoteViewed -> viewModel.selectNote(event.partnerId)
            is PushEvent.UpdateInbox, is PushEvent.CommentReceived -> viewModel.loadRecentNotes()
            PushEvent.MonthlyRecap -> viewModel.observeBanner()
            else -> Unit
        }
    }

    /** A recent item opens the timeline with its friend. */
    private fun openTimeline(item: InboxRecentsAdapterItem, position: Int) {
        analytics.logFriendPressed(position)
        // The friend id is written before the section changes, so it is already stored when the
        // timeline is shown.
        preferences.currentTimelineFriendId = item.friendFirebaseId
        viewModelHome.setNavigation(HomeSection.TIMELINE)
    }

    /** A received request is accepted; an invitation sent to a contact is discarded. */
    private fun onFriendAction(friend: FriendViewData) {
        // Only an explicit true accepts. False and null both discard: a contact invitation with
        // inAppInvite = null goes to discardInvitation. An accept passes the friend's firebaseId,
        // which may itself be null.
        if (friend.inAppInvite == true) {
            viewModelHome.performFriendAction(friend.friend?.firebaseId, LinkAction.ACCEPT)
        } else {
            viewModel.discardInvitation(friend)
        }
    }

    /**
     * The note leaves the queue only through the positive button; the cancel button logs and keeps
     * it, and dismissing the dialog any other way does nothing.
     */
    private fun confirmDelete(note: NoteWithTags) {
        analytics.logDralaViaTrashPressed()
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.delete_note_message)
            .setPositiveButton(R.string.delete_account_next) { _, _ ->
                analytics.logDeleteDralaViaPressed()
                viewModelNotes.refreshNote(note)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> analytics.logCancelledDeleteDralaViaPressed() }
            .show()
    }

    /** The banners, in BannerState's order; each one's tap does what its name says. */
    private fun showBanner(state: BannerState) {
        // All six banners have their visibility reapplied on each state, so a banner turned off by
        // a new state is hidden with no further bookkeeping.
        val banners = listOf(
            binding.containerLayout to state.showNotification,
            binding.toolbarLayout to state.showRateApp,
            binding.headerLayout to state.showSenditBanner,
            binding.contentLayout to state.showLinkitBanner,
            binding.actionLayout to state.showAddFriendsBanner,
            binding.footerLayout to state.showMonthlyRecapBanner,
        )
        banners.forEach { (banner, shown) -> if (shown) banner.show() else banner.hide() }
        // The click handlers are set on every state, whether or not their banner is shown; each
        // call replaces the previous listener, so repeated states do not stack handlers.
        binding.containerLayout.setOnClickListener {
            analytics.logTurnOnNotificationsPressed()
            // The view model is told before the system settings screen for the app opens.
            viewModel.updateNotifications()
            ContextUtils.openAppSettings(requireContext())
        }
        // The rate dialog is attached only while its banner is shown, and it is attached again on
        // each state that shows it.
        if (state.showRateApp) {
            RateAppDialog(requireActivity()).attachRateDialog(binding.toolbarLayout,
                onClick = { analytics.logILoveNoteitPressed() },
                onPositiveClick = { analytics.logPositiveRatePressed() },
                onNegativeClick = { analytics.logCancelledRatePressed() })
        }
        binding.headerLayout.setOnClickListener {
            analytics.logSendItBannerPressed()
        }
        binding.contentLayout.setOnClickListener {
            analytics.logLinkItBannerPressed()
            // The pressed flag is saved first, so the banner state computed again right after
            // already reads it.
            preferences.setLinkitBannerPressed(true)
            viewModel.observeBanner()
        }
        binding.actionLayout.setOnClickListener {
            analytics.logAddMyFriendsWidgetPressed()
            AppNotifications.openWidgetGuide(requireActivity())
        }
        binding.footerLayout.setOnClickListener {
            analytics.logMonthlyRecapBannerPressed()
            // No drawing is passed; only the monthly recap video data goes to the share handler.
            shareHandler.shareDrawing(null, null, null, VideoProcessingData(StreakRecapType.MONTHLY_RECAP))
        }
    }

    /** One row per recent item: the friend's name over the item's description. */
    private class RecentsAdapter(private val onClick: (InboxRecentsAdapterItem, Int) -> Unit) :
        ListAdapter<InboxRecentsAdapterItem, RecentsAdapter.Holder>(object : DiffUtil.ItemCallback<InboxRecentsAdapterItem>() {
            /**
             * Two items count as the same row when their ids match; a matching item that is also
             * equal is not rebound.
             */
            override fun areItemsTheSame(oldItem: InboxRecentsAdapterItem, newItem: InboxRecentsAdapterItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: InboxRecentsAdapterItem, newItem: InboxRecentsAdapterItem) =
                oldItem == newItem
        }) {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(android.R.id.text1)
            val description: TextView = view.findViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = getItem(position)
            holder.name.text = item.displayName
            holder.description.text = item.description
            // The row's activated state follows isRead.
            holder.itemView.isActivated = item.isRead
            holder.itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind, because rows
                // may have shifted since; NO_POSITION, for a row being removed, makes the tap do
                // nothing.
                holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onClick(getItem(it), it) }
            }
        }
    }

    /**
     * One row per friend request (its button accepts) or invitation sent to a contact (its button
     * discards); the button is off while the action runs.
     */
    private class FriendsAdapter(private val onAction: (FriendViewData) -> Unit) :
        ListAdapter<FriendViewData, FriendsAdapter.Holder>(object : DiffUtil.ItemCallback<FriendViewData>() {
            /**
             * Two items count as the same invitation when their invitationIds match.
             */
            override fun areItemsTheSame(oldItem: FriendViewData, newItem: FriendViewData) =
                oldItem.invitationId == newItem.invitationId

            override fun areContentsTheSame(oldItem: FriendViewData, newItem: FriendViewData) = oldItem == newItem
        }) {

        // The row is built in code, with no layout file: a horizontal LinearLayout holding a name
        // and a button.
        class Holder(val row: LinearLayout, val name: TextView, val action: Button) : RecyclerView.ViewHolder(row)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val row = LinearLayout(parent.context)
            val name = TextView(parent.context)
            val action = Button(parent.context)
            /**
             * A width of 0 with weight 1 lets the name fill whatever the button leaves, so the
             * button sits at the row's end at its own size.
             */
            row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(action)
            return Holder(row, name, action)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val friend = getItem(position)
            holder.name.text = friend.text
            // The label follows the same rule as onFriendAction: only inAppInvite == true shows
            // accept.
            holder.action.setText(if (friend.inAppInvite == true) R.string.accept else R.string.discard)
            // The button is off while isLoading is true, a flag that setLoading changes.
            holder.action.isEnabled = !friend.isLoading
            holder.action.setOnClickListener {
                holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onAction(getItem(it)) }
            }
        }

        // Changes the flag on items already in currentList and rebinds each matching row instead
        // of submitting a new list; several rows may match, and when none matches nothing happens.
        fun setLoading(matches: (FriendViewData) -> Boolean, loading: Boolean) {
            currentList.forEachIndexed { index, friend ->
                if (matches(friend)) {
                    friend.isLoading = loading
                    notifyItemChanged(index)
                }
            }
        }
    }
}
