package me.valnerix.component

import tools.ToolGestureDetector

/** A tap on the text being placed redraws it. */
class DrawViewOnTapGestureListener(private val drawView: DrawView) : ToolGestureDetector.OnTapListener {
    override fun onTap(x: Float, y: Float) {
        drawView.updateText()
    }
}
