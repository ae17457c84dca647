/*
 * Lists a palette of colours in a recycler and reports the tapped one to the activity-scoped
 * ColorSelectorViewModel. onViewCreated builds the adapter with onColorSelected as its click
 * callback and attaches it to the list. A tap stores the colour with alpha 100, notifies observers
 * and closes the picker, in that order.
 */
package me.valnerix.noteit.presentation.bottomsheet.colorpicker

import app.adapter.ColorPaletteAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerListLayoutBinding
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.model.ColorSelectorData
import me.valnerix.noteit.presentation.viewmodel.ColorSelectorViewModel

@AndroidEntryPoint
class ColorGridFragment :
    BaseScreenFragment<RecyclerListLayoutBinding>(R.layout.recycler_list_layout) {

    lateinit var adapterColors: ColorPaletteAdapter

    private val viewModel: ColorSelectorViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAdapter()
    }

    fun initAdapter() {
        adapterColors = ColorPaletteAdapter(
            context = requireContext(),
            onClick = ::onColorSelected
        )

        binding.recyclerList.apply {
            adapter = adapterColors
        }
    }

    private fun onColorSelected(color: Int) {
        // Alpha is fixed at 100 here, so any alpha from an earlier selection is replaced rather
        // than kept.
        viewModel.selectColor(ColorSelectorData(color, alpha = 100))
        viewModel.notifyColorChanged()
        viewModel.close()
    }

    override val screenAnalyticsTag: String = "color_grid_screen"
}
