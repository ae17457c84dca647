package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.View.MeasureSpec
import androidx.appcompat.app.AlertDialog
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.fragment.base.TrashConfirmListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import me.valnerix.noteit.AppStartTestAccess

/** Draw screen: once something is drawn the close button asks, and the confirmation throws the drawing away. */
@RunWith(RobolectricTestRunner::class)
class TrashDrawingTest {

    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    @Test
    fun confirmedTrashClearsTheDrawing() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = NewNoteFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val drawView = fragment.binding.drawView
        drawView.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        drawView.layout(0, 0, 1000, 1000)
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_UP to 900f)) {
            drawView.onTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        }
        assertFalse(drawView.isUndoEmpty())

        fragment.binding.mainButtons.getBtnRight().performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Discard", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertFalse("nothing is thrown away before the user confirms", drawView.isUndoEmpty())

        // The dialog's confirm action.
        TrashConfirmListener(fragment).onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(drawView.isUndoEmpty())
        assertFalse(dialog.isShowing)
    }
}
