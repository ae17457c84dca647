package me.valnerix.noteit.util

import android.os.Handler
import android.os.Looper

/**
 * Runs action on the main thread once delayMillis have passed; the caller does not wait for it.
 */
fun runDelayed(delayMillis: Long, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(action, delayMillis)
}

@JvmName("runDelayedAfter")
fun Long.runDelayed(action: () -> Unit) = runDelayed(this, action)
