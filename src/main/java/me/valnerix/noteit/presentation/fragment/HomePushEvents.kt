package me.valnerix.noteit.presentation.fragment

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.Event
import app.core.EventObserver
import app.core.PushBroadcastReceiver
import app.core.PushEvent
import common.AppNotifications
import me.valnerix.noteit.data.model.PushContactSuggestionResponseDTO
import me.valnerix.noteit.presentation.bottomsheet.TopPickBottomSheet
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel

/**
 * The in-app broadcasts (action = package name) that pushes and start-up tags send while Home is
 * shown, received for as long as Home's view lives. A contact suggestion resolves the contact's
 * picture (HomeViewModel.handlePushSuggestion with sendPush), which posts pushSuggestion; that
 * opens the top-pick sheet with the suggestion as its "JSON_DATA" argument. An invitation refresh
 * reloads the invitations, a streak expiration the streak, a Diamond gift is the premium state,
 * add-widget shows the widget guide; every event also goes to the pager's inbox and timeline pages.
 */
internal class HomePushEvents(private val fragment: HomeFragment, private val viewModel: HomeViewModel) {

    fun register() {
        val context = fragment.requireActivity()
        val receiver = PushBroadcastReceiver { event ->
            when (event) {
                is PushEvent.ContactSuggestion -> viewModel.handlePushSuggestion(event.dto, true)
                PushEvent.InvitationRefresh -> viewModel.loadInvitations()
                PushEvent.ScorestreakExpiration -> viewModel.loadPushContacts()
                PushEvent.DiamondPartnerGift -> viewModel.premiumLiveData.value = Event(Unit)
                PushEvent.AddWidget -> AppNotifications.openWidgetGuide(context)
                else -> Unit
            }
            fragment.childFragmentManager.fragments.forEach { page ->
                (page as? InboxFragment)?.onPush(event)
                (page as? TimelineFragment)?.onPush(event)
            }
        }
        ContextCompat.registerReceiver(context, receiver, IntentFilter(context.packageName), ContextCompat.RECEIVER_NOT_EXPORTED)
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                context.unregisterReceiver(receiver)
            }
        })
        viewModel.pushSuggestion.observe(fragment.viewLifecycleOwner, EventObserver<PushContactSuggestionResponseDTO> {
            openTopPick(it)
        })
    }

    /** One sheet at a time: a suggestion arriving while the sheet is shown is dropped. */
    private fun openTopPick(suggestion: PushContactSuggestionResponseDTO) {
        val manager = fragment.childFragmentManager
        if (manager.findFragmentByTag(TAG) != null) return
        TopPickBottomSheet().apply { arguments = bundleOf("JSON_DATA" to suggestion) }.show(manager, TAG)
    }

    private companion object {
        const val TAG = "TopPickBottomSheet"
    }
}
