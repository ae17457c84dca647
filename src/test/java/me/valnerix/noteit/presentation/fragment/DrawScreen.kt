package me.valnerix.noteit.presentation.fragment

import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import me.valnerix.noteit.auth.AuthScreens

/** Home's canvas page (the draw screen) as the user finds it on Home, and the user's touches on it. */
object DrawScreen {
    /** The draw screen Home's pager shows first, once its view is up. */
    fun of(home: HomeFragment): NewNoteFragment {
        val screen = { home.childFragmentManager.fragments.filterIsInstance<NewNoteFragment>().firstOrNull { it.view != null } }
        AuthScreens.waitFor { screen() != null }
        return screen()!!.also { layOut(it.binding.drawView, 1000, 1000) }
    }

    /** A finger stroke across the canvas. */
    fun stroke(screen: NewNoteFragment, from: Float = 100f, to: Float = 900f) {
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_UP to to)) {
            screen.binding.drawView.onTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        }
    }

    /** The item at [position] of [list], laid out as the screen shows it, for a tap. */
    fun item(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        layOut(list, 1000, 3000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun layOut(view: View, width: Int, height: Int) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
    }
}
