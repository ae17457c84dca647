package me.valnerix.component

import tools.ToolGestureDetector

/** A drag moves the text being placed, in drawing pixels. */
class DrawViewOnPanGestureListener(private val drawView: DrawView) : ToolGestureDetector.OnPanListener {
    override fun onPan(dx: Float, dy: Float) {
        drawView.textTool.moveBy(dx / drawView.scaleFactor, dy / drawView.scaleFactor)
        drawView.invalidate()
    }
}
