/*
 * Shows a bottom sheet with a single button that records an analytics event and then closes the
 * sheet. The analytics helper is built in onCreateView, before the base class inflates the view,
 * so it already exists when onViewCreated wires the button.
 */
package me.valnerix.noteit.presentation.bottomsheet

import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LoadingPanelBinding
import app.databinding.btnSeeFriends
import modal.events.UnlockBenefitsModalEvents
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import app.ui.util.attachBounceAnimationToGroups

@AndroidEntryPoint
class UnlockByAddingFriendsModal :
    BaseBottomSheetFragment<LoadingPanelBinding>(R.layout.loading_panel) {

    private val componentManager by lazy {
        NavHostFragment.findNavController(this)
    }

    private lateinit var analytics: UnlockBenefitsModalEvents

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The safe cast gives null instead of throwing when the host activity is not MainActivity,
        // so the helper is built with a null argument in that case.
        analytics = UnlockBenefitsModalEvents(
            (activity as? MainActivity)?.mixPanel
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    private fun initListeners() {
        binding.btnSeeFriends.attachBounceAnimationToGroups(parent = arrayOf(binding.container), 0.06f)

        binding.btnSeeFriends.setOnClickListener {
            onSeeFriendsClicked()
        }
    }

    /**
     * The event is sent before dismiss, while the fragment is still attached.
     */
    private fun onSeeFriendsClicked() {
        analytics.sendSeeFriendsPressed()
        dismiss()
    }

    companion object
}
