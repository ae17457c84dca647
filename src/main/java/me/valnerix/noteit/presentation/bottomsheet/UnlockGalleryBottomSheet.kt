/*
 * Shows a bottom sheet that offers to unlock the gallery and reports its shown, dismissed and
 * unlock-clicked events through UnlockGalleryAnalytics. Pressing the button closes the sheet and
 * then asks the activity's HomeViewModel to unlock the gallery.
 */
package me.valnerix.noteit.presentation.bottomsheet

import analytics.UnlockGalleryAnalytics
import app.ui.util.attachBounceAnimationToGroups
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.BottomSheetUnlockGalleryBinding
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel

@AndroidEntryPoint
class UnlockGalleryBottomSheet: BaseBottomSheet<BottomSheetUnlockGalleryBinding>(R.layout.bottom_sheet_unlock_gallery) {

    /**
     * Scoped to the host activity, so the unlock request reaches the same HomeViewModel the
     * activity uses.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()

    private lateinit var analytics: UnlockGalleryAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Created here so it exists before onViewCreated and dismiss use it; a null mixPanel is
        // passed when the host is not MainActivity.
        analytics = UnlockGalleryAnalytics((activity as? MainActivity)?.mixPanel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.trackShown()
        setupUnlockButton()
    }

    /**
     * Calls to dismiss pass through here, including the button's, so an unlock click also records
     * a dismissal.
     */
    override fun dismiss() {
        analytics.trackDismissed()
        super.dismiss()
    }

    private fun setupUnlockButton() {
        binding.button.attachBounceAnimationToGroups(arrayOf<ViewGroup>(binding.parent), 0.06f)
        binding.button.setOnClickListener {
            analytics.trackUnlockClicked()
            // The activity-scoped view model is still available after the sheet is dismissed, so
            // unlockGallery runs last.
            dismiss()
            homeViewModel.unlockGallery()
        }
    }

    companion object {
        private val TAG = UnlockGalleryBottomSheet::class.java.simpleName
    }
}
