package app.ui.util

import android.view.View

/**
 * Fades [view] to [targetAlpha] over [interval] ms (the form the animators call).
 */
fun fadeTo(view: View, targetAlpha: Float, interval: Long) = view.fadeTo(targetAlpha, interval)
