/*
 * Adapts a plain lambda to DrawView.OnDrawListener, calling it on each onDraw.
 */
package me.valnerix.component

class OnDrawListenerWrapper(private val action: () -> Unit) : DrawView.OnDrawListener {
    override fun onDraw() = action()
}
