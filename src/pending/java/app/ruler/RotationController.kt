/*
 * Turns rotation gestures into angle updates for a ruler. A RotationDetector is built around a
 * private listener that forwards each rotation angle to the constructor's lambda. When the gesture
 * ends, the listener runs the mutable `callback`, which an owner sets to commit the angle.
 */
package app.ruler

import sticker.overlay.RotationDetector

class RotationController(onRotation: (Float?) -> Unit) {

    var callback: (() -> Unit)? = null

    val rotationDetector = RotationDetector(
        DetectorListener(
            callback = onRotation,
            rotationController = this
        )
    )

    private class DetectorListener(
        private val callback: (Float?) -> Unit,
        private val rotationController: RotationController
    ) : RotationDetector.RotationListener {

        override fun onRotationFinished() {
            // Reads the controller's current `callback`, so a callback set after construction
            // still takes effect; if it is null, nothing happens.
            rotationController.callback?.invoke()
            super.onRotationFinished()
        }

        override fun onRotation(detector: RotationDetector?) {
            detector?.let {
                // The lambda gets 360 minus the detector's angle; a null detector is skipped.
                callback.invoke(360F - detector.getAngle())
            }
        }
    }
}
