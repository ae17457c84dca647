/*
 * Shows a streak sheet with the user's current streak count in two labels, tinting the Next button
 * and one label with the selected theme's colour. Both values come from activity-scoped view
 * models, so changes made while the sheet is open redraw it. Next only dismisses the sheet.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.databinding.BaseConstraintBinding
import app.model.ScorestreakData
import app.model.ThemeAdapterItem
import app.ui.util.attachBounceAnimationToGroups
import dagger.hilt.android.AndroidEntryPoint
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.ThemeViewModel

@AndroidEntryPoint
class FirstNoteBottomSheet : Hilt_FirstNoteBottomSheet<BaseConstraintBinding>(
    R.layout.layout_bottom_new_streak,
) {
    private val themeViewModel: ThemeViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()

    private fun bindThemeColor(theme: ThemeAdapterItem) {
        // The same colorId serves as a tint list for the button and as a plain colour for the
        // label.
        binding.btnNext.backgroundTintList = ContextCompat.getColorStateList(
            requireContext(),
            theme.colorId,
        )
        binding.detailLabelThree.setTextColor(
            ContextCompat.getColor(requireContext(), theme.colorId),
        )
    }

    // The shown streak never drops below 1
    private fun bindCounter(data: ScorestreakData) = with(binding) {
        ((data.streakCount ?: 0).takeIf { it < 1 }?.let { 1 } ?: data.streakCount)
            .toString()
            .also {
                // A null, 0 or negative count shows "1", while 5 shows "5".
                detailLabelThree.text = it
                detailLabelTwo.text = it
            }
    }

    private fun setupListeners() {
        binding.btnNext.attachBounceAnimationToGroups()
        binding.btnNext.setOnClickListener {
            dismiss()
        }
    }

    private fun initObservers() {
        themeViewModel.selectedTheme.observe(viewLifecycleOwner) {
            // A null theme is skipped, so the current tint stays.
            it ?: return@observe
            bindThemeColor(it)
        }
        homeViewModel.userLiveData.observe(viewLifecycleOwner) {
            bindCounter(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        initObservers()
    }

    companion object
}
