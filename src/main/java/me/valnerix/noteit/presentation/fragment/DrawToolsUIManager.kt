package me.valnerix.noteit.presentation.fragment

import app.databinding.DrawingBinding
import app.ui.util.hide

/**
 * Open tool panels of a draw screen: the text being typed, the eyedropper, the font and filter bars.
 */
class DrawToolsUIManager(private val binding: () -> DrawingBinding?) {

    /** Closes whatever tool is open, keeping text already typed on the drawing. */
    fun clear() {
        val binding = binding() ?: return
        if (binding.drawView.textTool.isActive()) binding.drawView.commitTextTool(false)
        binding.drawView.disableEyedropper()
        binding.fontsBar.hide()
        binding.recyclerFilters.hide()
    }
}
