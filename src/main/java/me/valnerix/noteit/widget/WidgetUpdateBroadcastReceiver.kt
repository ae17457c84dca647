/*
 * Logs each received intent's action and asks the context to schedule a widget update only for
 * "schedule.widget_update". It then passes every intent, null included, to the WorkManager parent
 * receiver.
 */
package me.valnerix.noteit.widget

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.work.impl.utils.ForceStopRunnable

import app.ffmpeg.monitor.scheduleWidgetUpdate

class WidgetUpdateBroadcastReceiver : ForceStopRunnable.BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        Log.v("NOTEIT_WIDGET_LOG", "scheduled update received, intent action: ${intent?.action}")
        when (intent?.action) {
            "schedule.widget_update" -> context.scheduleWidgetUpdate()
        }
        super.onReceive(context, intent)
    }
}
