/*
 * A context wrapper that, as soon as it is constructed, registers a default-importance
 * notification channel with lights, a blue light colour, vibration and private lock-screen
 * visibility.
 */
package app.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color

internal class NotificationChannelContext(private val context: Context) : ContextWrapper(context) {

    /**
     * This is declared before init so the manager is already set when createGeneralChannel runs,
     * because initializers run in source order.
     */
    private val notificationManager: NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        createGeneralChannel()
    }

    private fun createGeneralChannel() {
        val generalChannel = NotificationChannel(
            "com.example.noteit.android", "General",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        generalChannel.apply {
            enableLights(true)
            enableVibration(true)
            lightColor = Color.BLUE
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
        notificationManager.createNotificationChannel(generalChannel)
    }
}
