package me.valnerix.noteit.util

import androidx.fragment.app.Fragment

/**
 * Runs action on the main thread after delayMillis, unless the fragment has left its activity by
 * then.
 */
fun Fragment.runAfterDelay(delayMillis: Long, action: () -> Unit) =
    runDelayed(delayMillis) { if (isAdded) action() }
