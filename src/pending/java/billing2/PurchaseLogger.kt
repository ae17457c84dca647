/*
 * Flushes queued purchase events to a sender when the billing library class is found and flushing
 * is enabled. logAppEvents picks asynchronous or synchronous running on the EventStore instance;
 * both routes end in flushEvents, which sends the pending events with the config and then clears
 * them. Each step checks CrashGuard first and hands any Throwable to it instead of letting it
 * escape.
 */
package billing2

import android.content.Context
import safety.CrashGuard

object PurchaseLogger {

    @JvmStatic
    fun logAppEvents(context: Context) {
        if (CrashGuard.isCrashing(PurchaseLogger::class.java)) return
        try {
            // Nothing to log unless the billing library is present
            if (ClassLookup.findClass("com.android.billingclient.api.Purchase") == null) return
            // A null store ends the call without flushing.
            val instance = EventStore.getInstance(context) ?: return

            if (EventStore.getFlushEnabled().get()) {
                if (SwipeTouchListener.isAsyncEnabled()) {
                    // flushInApp and flushSubscription have identical bodies, so both branches
                    // flush the same way; they differ only in async versus sync running.
                    instance.runAsync("inapp") { flushInApp() }
                } else {
                    instance.runSync("inapp") { flushSubscription() }
                }
            }
        } catch (th: Throwable) {
            CrashGuard.handleError(th, PurchaseLogger::class.java)
        }
    }

    private fun flushInApp() {
        if (CrashGuard.isCrashing(PurchaseLogger::class.java)) return
        try {
            flushEvents()
        } catch (th: Throwable) {
            CrashGuard.handleError(th, PurchaseLogger::class.java)
        }
    }

    private fun flushSubscription() {
        if (CrashGuard.isCrashing(PurchaseLogger::class.java)) return
        try {
            flushEvents()
        } catch (th: Throwable) {
            CrashGuard.handleError(th, PurchaseLogger::class.java)
        }
    }

    private fun flushEvents() {
        if (CrashGuard.isCrashing(this)) return
        try {
            SwipeTouchListener.send(EventStore.getPendingEvents(), EventStore.getConfig())
            // Clearing runs only after send returns normally; if send throws, the clear is
            // skipped.
            EventStore.getPendingEvents().clear()
        } catch (th: Throwable) {
            CrashGuard.handleError(th, this)
        }
    }
}
