/*
 * Shows a banner with the user's name and lets the user accept it or open a bottom sheet to edit
 * it. Profile data from the activity-scoped ProfileViewModel is forwarded to the fragment's own
 * NameBannerViewModel, which emits banner text, loading states and a signal after saving.
 * Listeners and observers are wired in onViewCreated. A blank name switches the banner to an
 * enlarged, edit-only layout that shows the default name, and the save signal invokes onNameSaved.
 */
package me.valnerix.noteit.presentation.fragment.container

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.HapticCardBinding2
import dagger.hilt.android.AndroidEntryPoint
import app.core.EventObserver
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.bottomsheet.NameBottomSheet
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import me.valnerix.noteit.presentation.viewmodel.container.NameBannerViewModel
import app.comments.model.LoadingState
import app.ui.util.NameSplitter
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.hide
import app.ui.util.makeInvisible
import app.ui.util.show

@AndroidEntryPoint
class NameBannerFragment :
    Hilt_NameBannerFragment<HapticCardBinding2>(R.layout.haptic_card_2) {

    /**
     * Optional callback set by the owner; invoked on each event signal from the view model, and
     * skipped while null.
     */
    var onNameSaved: (() -> Unit)? = null

    private val viewModel: NameBannerViewModel by viewModels()
    /**
     * Scoped to the hosting activity, so profile changes made elsewhere reach this banner.
     */
    private val viewModelProfile: ProfileViewModel by activityViewModels()

    private fun disableButtons() {
        binding.btnAccept.disable()
        binding.btnEdit.disable()
    }

    private fun enableButtons() {
        binding.btnAccept.enable()
        binding.btnEdit.enable()
    }

    /**
     * The progress bar and menu icon belong to the activity layout, so they are looked up there; a
     * missing view or detached fragment is skipped without error.
     */
    private fun hideButtonLoading() {
        activity?.findViewById<ProgressBar>(R.id.progressBar_menu)?.hide()
        activity?.findViewById<ImageView>(R.id.imageView_menu)?.show()
        enableButtons()
    }

    private fun initListeners() {
        binding.btnEdit.setOnClickListener {
            val splitter = NameSplitter()
            val name = splitter.split(binding.subtitleText.text.toString())
            val permittedName = splitter.split(getString(R.string.default_name))
            // Parts still equal to the default placeholder name are left empty for editing
            if (name.firstName == permittedName.firstName) name.firstName = ""
            if (name.lastName == permittedName.lastName) name.lastName = ""
            NameBottomSheet(name).show(childFragmentManager, "NameBottomSheet")
        }
        binding.btnAccept.setOnClickListener {
            // Saves whatever text the banner currently shows, not a value held by the view model.
            viewModel.saveName(binding.subtitleText.text.toString())
        }
    }

    private fun initObservers() {
        with(viewModel) {
            nameUpdate.observe(viewLifecycleOwner, EventObserver { state ->
                when (state) {
                    // Idle restores the menu icon and re-enables both buttons; Loading shows the
                    // progress bar and disables them so another save or edit cannot start
                    // meanwhile.
                    LoadingState.Idle -> {
                        hideButtonLoading()
                    }
                    LoadingState.Loading -> {
                        showButtonLoading()
                    }
                }
            })
            bannerText.observe(viewLifecycleOwner, EventObserver { name ->
                if (name.isBlank()) {
                    setupEditNameLayout()
                } else {
                    binding.subtitleText.text = name
                }
            })
            eventSignal.observe(viewLifecycleOwner, EventObserver {
                onNameSaved?.invoke()
            })
        }
        // Every profile update is passed on to the banner view model, which turns it into banner
        // events.
        viewModelProfile.profileData.observe(viewLifecycleOwner) {
            viewModel.onProfileDataChanged(it)
        }
    }

    private fun setupEditNameLayout() {
        binding.subtitleText.text = getString(R.string.default_name)
        binding.btnAccept.hide()
        val params = binding.btnEdit.layoutParams
        // Converts dp to pixels with the system density; for example, density 2.5 gives 44 × 2.5 =
        // 110 px for both width and height.
        val pixels = Resources.getSystem().displayMetrics.density * EDIT_EXPANDED_SIZE
        params.width = pixels.toInt()
        params.height = pixels.toInt()
        // Reassigning layoutParams requests a new layout so the new size takes effect.
        binding.btnEdit.layoutParams = params
    }

    private fun showButtonLoading() {
        activity?.findViewById<ProgressBar>(R.id.progressBar_menu)?.show()
        activity?.findViewById<ImageView>(R.id.imageView_menu)?.makeInvisible()
        disableButtons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initObservers()
    }

    companion object {
        /**
         * Width and height in dp of the edit button in the edit-only layout.
         */
        const val EDIT_EXPANDED_SIZE = 44
    }
}
