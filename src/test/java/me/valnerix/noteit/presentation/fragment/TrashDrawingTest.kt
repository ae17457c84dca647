/*
 * Draws one stroke on Home's canvas, presses the close button and confirms the discard dialog,
 * checking the undo history before and after the confirmation. AuthScreens.cleanUp runs after the
 * test.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import me.valnerix.noteit.auth.AuthScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Home's canvas: once something is drawn the close button asks, and the confirmation throws the drawing away. */
@RunWith(RobolectricTestRunner::class)
class TrashDrawingTest {
    @After
    fun tearDown() = AuthScreens.cleanUp()

    @Test
    fun confirmedTrashClearsTheDrawing() {
        val canvas = DrawScreen.of(AuthScreens.startOnHome())
        val drawView = canvas.binding.drawView
        // The stroke puts an entry in the undo history, so an empty history after confirming shows
        // the drawing was cleared, not that it was never made.
        DrawScreen.stroke(canvas)
        assertFalse(drawView.isUndoEmpty())

        canvas.binding.mainButtons.getBtnRight().performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Discard", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertFalse("nothing is thrown away before the user confirms", drawView.isUndoEmpty())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the discard that follows the click finish before the undo history and the
        // dialog are checked.
        AuthScreens.idle()
        assertTrue(drawView.isUndoEmpty())
        assertFalse(dialog.isShowing)
    }
}
