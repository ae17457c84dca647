package me.valnerix.component

import android.view.MotionEvent
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 18 rests on DrawView's undo/redo: a finished stroke can be undone and redone, not while drawing. */
@RunWith(RobolectricTestRunner::class)
class DrawViewUndoTest {
    private val view = DrawView(ApplicationProvider.getApplicationContext(), Robolectric.buildAttributeSet().build()).apply {
        measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY))
        layout(0, 0, 400, 400)
    }

    private fun touch(action: Int, at: Float) = view.onTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))

    @Test
    fun strokeIsUndoneAndRedoneButNotMidStroke() {
        touch(MotionEvent.ACTION_DOWN, 50f)
        touch(MotionEvent.ACTION_UP, 300f)
        touch(MotionEvent.ACTION_DOWN, 100f)
        assertFalse(view.undo())
        touch(MotionEvent.ACTION_UP, 200f)

        assertTrue(view.undo())
        assertFalse(view.isRedoEmpty())
        assertTrue(view.redo())
        assertTrue(view.isRedoEmpty())
        assertTrue(view.undo() && view.undo())
        assertTrue(view.isUndoEmpty())
    }
}
