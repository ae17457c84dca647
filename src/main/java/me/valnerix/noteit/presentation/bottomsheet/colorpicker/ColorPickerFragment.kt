/*
 * Hosts a colour picker view that writes each change into the activity-scoped
 * ColorSelectorViewModel. On view creation the picker is seeded from the view model's current
 * selection and then given onColorChanged as its callback. That callback stores the colour with
 * alpha 100 and notifies observers, but unlike the palette grid it does not close the picker.
 */
package me.valnerix.noteit.presentation.bottomsheet.colorpicker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ColorPickerLayoutBinding
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.model.ColorSelectorData
import me.valnerix.noteit.presentation.viewmodel.ColorSelectorViewModel

@AndroidEntryPoint
class ColorPickerFragment :
    BaseScreenFragment<ColorPickerLayoutBinding>(R.layout.color_picker_layout) {

    private val viewModel: ColorSelectorViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When nothing has been selected yet the value is null, so the seeding step is skipped.
        viewModel.selectedColor.value?.also { model ->
            binding.colorPicker.setInitialColor(model.color)
        }

        binding.colorPicker.a(::onColorChanged)
    }

    private fun onColorChanged(color: Int, x: Boolean, y: Boolean) {
        // Every change is stored with alpha 100, whatever alpha the previous selection had.
        viewModel.selectColor(ColorSelectorData(color = color, alpha = 100))
        viewModel.notifyColorChanged()
    }

    override val screenAnalyticsTag: String = "color_picker_screen"
}
