package me.valnerix.noteit.presentation.bottomsheet

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import app.model.ListItem
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.fragment.NewNoteFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.junit.After
import me.valnerix.noteit.AppStartTestAccess

/** Job 20: the sticker sheet over the draw screen lists the content service's packs; a picked sticker lands on the drawing. */
@RunWith(RobolectricTestRunner::class)
class StickerSheetTest {

    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    private fun drawScreen(): Pair<MainActivity, NewNoteFragment> {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = NewNoteFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val drawView = fragment.binding.drawView
        drawView.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        drawView.layout(0, 0, 1000, 1000)
        return activity to fragment
    }

    private fun openSheet(fragment: NewNoteFragment): StickerBottomSheet {
        val sheet = StickerBottomSheet()
        sheet.show(fragment.childFragmentManager, "stickers")
        fragment.childFragmentManager.executePendingTransactions()
        return sheet
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun layout(view: View) {
        view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 4000)
    }

    private fun recyclerIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun packsAreListedAndAPickedStickerIsPlacedOnTheDrawing() {
        val (_, fragment) = drawScreen()
        val sheet = openSheet(fragment)
        val titles = { sheet.adapterStickers.currentList.filterIsInstance<ListItem.TitleItem>().map { it.title } }
        waitFor("the sticker packs") { titles().isNotEmpty() }
        assertEquals(listOf("Love", "Fun"), titles())

        // The first pack's first row, built and bound by the sheet's own adapter.
        val adapter = sheet.adapterStickers
        val holder = adapter.createViewHolder(sheet.binding.recyclerList, adapter.getItemViewType(1))
        adapter.bindViewHolder(holder, 1)
        val row = recyclerIn(holder.itemView)!!
        layout(row)
        row.getChildAt(0).performClick()

        val drawView = fragment.binding.drawView
        waitFor("the sticker on the drawing") { drawView.hasSticker() }
        assertTrue(sheet.isRemoving || sheet.dialog == null || !sheet.dialog!!.isShowing)
    }

    @Test
    fun ownStickersOpenThePaywallForAFreeUser() {
        val (_, fragment) = drawScreen()
        val sheet = openSheet(fragment)
        waitFor("the sheet's billing state") { sheet.adapterStickers.currentList.isNotEmpty() }
        sheet.binding.contentLayout.performClick()
        sheet.childFragmentManager.executePendingTransactions()
        assertNotNull("no paywall", sheet.childFragmentManager.findFragmentByTag("stickers"))
        assertFalse(fragment.binding.drawView.hasSticker())
    }
}
