package me.valnerix.component

import android.view.ScaleGestureDetector

/** Pinch zoom of the DrawView around the fingers' focus point. */
class DrawViewOnScaleGestureListener(private val drawView: DrawView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val old = drawView.scaleFactor
        val scale = (old * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
        // The drawing point under the focus stays under it.
        drawView.drawingTranslationX = detector.focusX - (detector.focusX - drawView.drawingTranslationX) * scale / old
        drawView.drawingTranslationY = detector.focusY - (detector.focusY - drawView.drawingTranslationY) * scale / old
        drawView.scaleFactor = scale
        return true
    }

    private companion object {
        const val MIN_SCALE = 0.5f
        const val MAX_SCALE = 5f
    }
}
