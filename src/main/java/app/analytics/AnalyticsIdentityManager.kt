/*
 * Ties the analytics SDK's identity to the stored user id and attaches the OneSignal id as a
 * people property, while reset clears that identity.
 */
package app.analytics

import android.content.Context
import app.prefs.PrefsHelper
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.onesignal.OneSignal

class AnalyticsIdentityManager(private val sdk: MixpanelAPI?) {

    fun initialize(context: Context) {
        // With no stored user id, identify is skipped, but the OneSignal id is still set.
        PrefsHelper.getUserId(context)?.let { deviceId ->
            sdk?.identify(deviceId)
        }
        val onesignalId = OneSignal.User.onesignalId
        sdk?.people?.set("\$onesignal_user_id", onesignalId)
    }

    fun reset() {
        sdk?.reset()
    }
}
