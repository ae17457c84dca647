package me.valnerix.noteit

import analytics.events.ErrorEvents
import android.util.Log
import app.notes.FcmTokenUpdater
import app.prefs.UserPreferences
import app.widget.PartnerNoteWidgetUpdater
import app.widget.WidgetUpdateController
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject

/**
 * The Firebase Cloud Messaging service: a new token is sent to the server, and a "new-drawing" data
 * push refreshes the widget as the OneSignal listener does. The fields are written by
 * app.component.FirebaseMessageServiceInjections, so they stay non-private with these names.
 */
@AndroidEntryPoint
class FirebaseMessageService : Hilt_FirebaseMessageService() {
    @Inject
    lateinit var fcmTokenUseCases: FcmTokenUpdater
    @Inject
    lateinit var globalAnalytics: ErrorEvents
    @Inject
    lateinit var pushHandler: PartnerNoteWidgetUpdater
    @Inject
    lateinit var simplePreferences: UserPreferences
    @Inject
    lateinit var widgetDataProvider: WidgetUpdateController

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        fcmTokenUseCases.updateToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // FCM data values are strings; a value holding a JSON object is read as one, so the payload
        // has the shape the OneSignal listener reads (lastPartnerNote, senderData).
        val data = JSONObject()
        message.data.forEach { (key, value) ->
            data.put(key, if (value.startsWith("{")) runCatching { JSONObject(value) }.getOrDefault(value) else value)
        }
        val type = data.opt("type") as? String
        Log.d("PUSH_LOG", "FCM push received: $type")
        if (type == "new-drawing" && data.opt("refresh") as? String == "widget") {
            if ((data.opt("lastPartnerNote") as? JSONObject)?.opt("id") is String) {
                globalAnalytics.trackTaggedEventWithProperties("received", "push_new_note", JSONObject(data.toString()).apply { remove("Cloud-CDN-Cookie") })
            }
            pushHandler.updateWidget(data)
        }
    }
}
