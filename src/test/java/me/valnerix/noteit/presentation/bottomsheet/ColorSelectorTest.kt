package me.valnerix.noteit.presentation.bottomsheet

import android.os.Looper
import android.view.View.MeasureSpec
import androidx.databinding.DataBindingUtil
import app.adapter.ColorSelectorAdapter
import app.color.DefaultColors
import app.databinding.ThreeImageBinding2
import app.databinding.deleteIcon
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.fragment.NewNoteFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.junit.After
import me.valnerix.noteit.AppStartTestAccess

/** Job 19: a colour picked from the saved palette in the colour selector becomes the brush colour on Done. */
@RunWith(RobolectricTestRunner::class)
class ColorSelectorTest {

    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    @Test
    fun paletteColourBecomesTheBrushColourOnDone() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = NewNoteFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val drawView = fragment.binding.drawView
        drawView.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        drawView.layout(0, 0, 1000, 1000)

        fragment.binding.toolsBar.color.performClick()
        fragment.childFragmentManager.executePendingTransactions()
        val sheet = fragment.childFragmentManager.findFragmentByTag("color_selector") as ColorSelectorBottomSheet
        val list = sheet.binding.optionsList
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter != null) break
            Thread.sleep(20)
        }
        // The second saved colour (the palette starts with the default colours), clicked in its cell.
        val adapter = list.adapter as ColorSelectorAdapter
        val cell = adapter.createViewHolder(list, adapter.getItemViewType(1))
        adapter.bindViewHolder(cell, 1)
        DataBindingUtil.getBinding<ThreeImageBinding2>(cell.itemView)!!.deleteIcon.performClick()
        val red = DefaultColors.getColors()[1]
        assertNotEquals(red, drawView.brushSettings.getColor())

        sheet.binding.doneButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(red, drawView.brushSettings.getColor())
        assertEquals(255, drawView.brushSettings.getOpacity())
    }
}
