/*
 * Robolectric tests that show the sticker sheet by hand on the canvas's child fragment manager,
 * then wait for its list to fill before they tap. The first test taps a sticker and checks that it
 * lands on the drawing view and that the sheet closes. The second taps the own-stickers area as a
 * free user and expects a paywall, with no sticker placed.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.ListItem
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.fragment.DrawScreen
import me.valnerix.noteit.presentation.fragment.NewNoteFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.After

/**
 * Job: the sticker sheet over Home's canvas (nothing in the app opens it yet; the test shows it
 * there) lists the content service's packs; a picked sticker lands on the drawing.
 */
@RunWith(RobolectricTestRunner::class)
class StickerSheetTest {
    @After
    fun tearDown() = AuthScreens.cleanUp()

    /**
     * Runs pending transactions so that the sheet's view and adapter exist when the sheet is
     * returned.
     */
    private fun openSheet(fragment: NewNoteFragment): StickerBottomSheet {
        val sheet = StickerBottomSheet()
        sheet.show(fragment.childFragmentManager, "stickers")
        fragment.childFragmentManager.executePendingTransactions()
        return sheet
    }

    /**
     * Searches depth first and returns the view itself or the first RecyclerView among its
     * descendants, or null if there is none.
     */
    private fun recyclerIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun packsAreListedAndAPickedStickerIsPlacedOnTheDrawing() {
        val fragment = DrawScreen.of(AuthScreens.startOnHome())
        val sheet = openSheet(fragment)
        // A lambda, so every poll reads the adapter's current list again.
        val titles = { sheet.adapterStickers.currentList.filterIsInstance<ListItem.TitleItem>().map { it.title } }
        AuthScreens.waitFor { titles().isNotEmpty() }
        assertEquals(listOf("Love", "Fun"), titles())

        // The first pack's first row.
        val row = recyclerIn(DrawScreen.item(sheet.binding.recyclerList, 1))!!
        // The row is measured and laid out so that it has child views to tap.
        DrawScreen.layOut(row, 1000, 4000)
        row.getChildAt(0).performClick()

        val drawView = fragment.binding.drawView
        AuthScreens.waitFor { drawView.hasSticker() }
        // Any one of these passes: the sheet is being removed, has no dialog, or its dialog is
        // hidden.
        assertTrue(sheet.isRemoving || sheet.dialog == null || !sheet.dialog!!.isShowing)
    }

    @Test
    fun ownStickersOpenThePaywallForAFreeUser() {
        val fragment = DrawScreen.of(AuthScreens.startOnHome())
        val sheet = openSheet(fragment)
        AuthScreens.waitFor { sheet.adapterStickers.currentList.isNotEmpty() }
        sheet.binding.contentLayout.performClick()
        sheet.childFragmentManager.executePendingTransactions()
        // The paywall is looked for in the sheet's own child fragment manager, under the tag
        // "stickers".
        assertNotNull("no paywall", sheet.childFragmentManager.findFragmentByTag("stickers"))
        assertFalse(fragment.binding.drawView.hasSticker())
    }
}
