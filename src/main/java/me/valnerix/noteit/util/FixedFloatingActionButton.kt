/*
 * A floating action button that registers itself as its own touch listener and answers every touch
 * by calling the base class's onTouchEvent, returning whatever that handler reports.
 */
package me.valnerix.noteit.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.google.android.material.floatingactionbutton.FloatingActionButton

class FixedFloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FloatingActionButton(context, attrs, defStyleAttr), View.OnTouchListener {

	init {
		setOnTouchListener(this)
	}

	// hands every touch on to the button's own touch handling
	override fun onTouch(view: View, event: MotionEvent): Boolean {
		return super.onTouchEvent(event)
	}

}
