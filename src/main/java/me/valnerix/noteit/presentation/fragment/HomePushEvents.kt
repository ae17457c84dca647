package me.valnerix.noteit.presentation.fragment

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.EventObserver
import app.core.PushBroadcastReceiver
import app.core.PushEvent
import me.valnerix.noteit.data.model.PushContactSuggestionResponseDTO
import me.valnerix.noteit.presentation.bottomsheet.TopPickBottomSheet
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel

/**
 * The in-app broadcasts (action = package name) that pushes and start-up tags send while Home is
 * shown, received for as long as Home's view lives. A contact suggestion resolves the contact's
 * picture (HomeViewModel.handlePushSuggestion with sendPush), which posts pushSuggestion; that
 * opens the top-pick sheet with the suggestion as its "JSON_DATA" argument.
 */
internal class HomePushEvents(private val fragment: HomeFragment, private val viewModel: HomeViewModel) {

    fun register() {
        val context = fragment.requireActivity()
        val receiver = PushBroadcastReceiver { event ->
            if (event is PushEvent.ContactSuggestion) viewModel.handlePushSuggestion(event.dto, true)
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
