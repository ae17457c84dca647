/*
 * Shows a bottom sheet of AI styles. Once the view exists, it builds a StyleAdapter, attaches it
 * to the recycler and submits the built-in style list. Choosing an entry closes the sheet.
 */
package me.valnerix.noteit.presentation.bottomsheet

import adapter.StyleAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AiStyleSheetBinding
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.viewmodel.AiGenerationViewModel
import app.model.AiStyle

@AndroidEntryPoint
class AiStyleSelectorBottomSheet :
    BaseBottomSheet<AiStyleSheetBinding>(R.layout.bottom_sheet_ai_styles) {

    private val viewModel by activityViewModels<AiGenerationViewModel>()

    companion object {
        // Shared by every instance of the sheet, and holds a single default style.
        val styles: List<AiStyle> = listOf(
            AiStyle.createDefault(),
        )
    }

    /**
     * Assigned only in setupAdapter. Reading it before onViewCreated has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapterStyles: StyleAdapter

    fun setupAdapter() {
        adapterStyles = StyleAdapter { style ->
            dismiss()
        }
        binding.recyclerStyles.adapter = adapterStyles
        adapterStyles.submitList(styles)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
    }
}
