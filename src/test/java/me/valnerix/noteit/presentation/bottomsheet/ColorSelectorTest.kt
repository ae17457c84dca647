package me.valnerix.noteit.presentation.bottomsheet

import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.adapter.ColorSelectorAdapter
import app.color.DefaultColors
import app.databinding.ThreeImageBinding2
import app.databinding.deleteIcon
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.model.ColorSelectorData
import me.valnerix.noteit.presentation.fragment.DrawScreen
import me.valnerix.noteit.presentation.fragment.NewNoteFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: the colour selector over Home's canvas: a palette colour on Done, Back keeps the brush, "+" keeps a new colour. */
@RunWith(RobolectricTestRunner::class)
class ColorSelectorTest {
    @After
    fun tearDown() = AuthScreens.cleanUp()

    /** Opens the selector from the tool bar's colour button, once its palette is shown. */
    private fun open(canvas: NewNoteFragment): ColorSelectorBottomSheet {
        canvas.binding.toolsBar.color.performClick()
        canvas.childFragmentManager.executePendingTransactions()
        val sheet = canvas.childFragmentManager.findFragmentByTag("color_selector") as ColorSelectorBottomSheet
        AuthScreens.waitFor { sheet.binding.optionsList.adapter != null }
        return sheet
    }

    /** Taps the palette's cell [position] (the last one is "+"). */
    private fun tapCell(sheet: ColorSelectorBottomSheet, position: Int) {
        val cell = DrawScreen.item(sheet.binding.optionsList, position)
        DataBindingUtil.getBinding<ThreeImageBinding2>(cell)!!.deleteIcon.performClick()
        AuthScreens.idle()
    }

    private fun seekBar(view: View): SeekBar? = view as? SeekBar ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { seekBar(it) }

    private fun palette(sheet: ColorSelectorBottomSheet) = sheet.binding.optionsList.adapter as ColorSelectorAdapter

    @Test
    fun paletteColourAppliesOnDoneAndBackKeepsTheBrush() {
        val canvas = DrawScreen.of(AuthScreens.startOnHome())
        val brush = canvas.binding.drawView.brushSettings
        val red = DefaultColors.getColors()[1]

        val sheet = open(canvas)
        tapCell(sheet, 1)
        sheet.binding.doneButton.performClick()
        AuthScreens.idle()
        assertEquals(red, brush.getColor())
        assertEquals(255, brush.getOpacity())

        val again = open(canvas)
        tapCell(again, 2)
        again.binding.backButton.performClick()
        AuthScreens.idle()
        assertEquals(red, brush.getColor())
    }

    @Test
    fun addedColourIsKeptInThePalette() {
        val canvas = DrawScreen.of(AuthScreens.startOnHome())
        val sheet = open(canvas)
        tapCell(sheet, 1)
        // The opacity slider dragged to half, then "+".
        seekBar(sheet.binding.opacitySeekbar)!!.progress = 50
        tapCell(sheet, palette(sheet).itemCount - 1)
        sheet.binding.doneButton.performClick()
        AuthScreens.idle()
        assertEquals(DefaultColors.getColors()[1], canvas.binding.drawView.brushSettings.getColor())

        // "+" stores the colour in the background: a sheet opened once it is stored lists it.
        AuthScreens.waitFor {
            val again = open(canvas)
            palette(again).containsColor(ColorSelectorData(DefaultColors.getColors()[1], 50)).also { if (!it) again.dismissNow() }
        }
    }
}
