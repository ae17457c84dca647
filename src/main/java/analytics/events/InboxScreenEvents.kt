/*
 * Logs inbox-screen interactions through BaseAnalytics, mostly as plain screen events under
 * inbox_screen. The exception is logRecentsGlideError, which gathers a Glide failure's message,
 * cause, root-cause messages, cookie and url into one set of properties.
 */
package analytics.events

import app.analytics.BaseAnalytics
import com.bumptech.glide.load.engine.GlideException
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class InboxScreenEvents(mixPanel: MixpanelAPI) : BaseAnalytics(mixPanel) {
    override val screenName: String = "inbox_screen"

    fun logRecentsGlideError(e: GlideException?, cookie: String?, url: String?) {
        val logData = JSONObject()
        logData.put("message", e?.message)
        logData.put("cause", e?.cause)
        // Only the messages of the root causes are kept; the list is null when e is null.
        val rootCauses = e?.rootCauses
            ?.map { it.message }
        var rootCausesString: String? = null
        try {
            // A new Moshi instance is built on every call. Any serialization failure is printed
            // and leaves rootCausesString null, so JSONObject.put drops the rootCauses key.
            val moshi: Moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val typeofList = List::class.java
            // The adapter is built from the raw List class, and it writes the root-cause messages
            // out as one JSON array string stored under a single key.
            val adapter = moshi.adapter<List<String?>>(typeofList)
            rootCausesString = adapter.toJson(rootCauses)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        logData.put("rootCauses", rootCausesString)
        logData.put("cookie", cookie)
        logData.put("url", url)
        trackScreenEventWithProperties("recents_glide_error", logData)
    }

    fun logPositiveRatePressed() {
        trackTaggedEvent("positive_rate_pressed", "rate_dialog")
    }

    fun logCancelledRatePressed() {
        trackTaggedEvent("cancelled_rate_pressed", "rate_dialog")
    }
    fun logNewNoteButtonPressed() {
        trackScreenEvent("new_note_button_pressed")
    }

    fun logFriendPressed(friendIndex: Int) {
        // The index goes into the event name, so friend 2 logs friend_2_pressed and each position
        // counts as a separate event.
        trackScreenEvent("friend_${friendIndex}_pressed")
    }

    fun logAddPartnerPressed() {
        trackScreenEvent("add_partner")
    }

    fun logSendItBannerPressed() {
        trackScreenEvent("send_it_banner_pressed")
    }

    fun logLinkItBannerPressed() {
        trackScreenEvent("link_it_banner_pressed")
    }

    fun logTurnOnNotificationsPressed() {
        trackScreenEvent("turn_on_notifications_pressed")
    }

    /**
     * The DralaVia methods below report under pending_note event names.
     */
    fun logDralaViaCancelPressed() {
        trackScreenEvent("pending_note_cancel_pressed")
    }

    fun logDralaViaShare() {
        trackScreenEvent("pending_note_share_pressed")
    }

    fun logCancelledDeleteDralaViaPressed() {
        trackScreenEvent("cancelled_delete_pending_note_pressed")
    }

    fun logDeleteDralaViaPressed() {
        trackScreenEvent("delete_pending_note_pressed")
    }

    fun logAddMyFriendsWidgetPressed() {
        trackScreenEvent("add_my_friends_widget_pressed")
    }

    fun logILoveNoteitPressed() {
        trackScreenEvent("i_love_noteit_pressed")
    }

    fun logDralaViaTrashPressed() {
        trackScreenEvent("pending_note_trash_pressed")
    }

    fun logDralaViaRetryPressed() {
        trackScreenEvent("pending_note_retry_pressed")
    }

    fun logMonthlyRecapBannerPressed() {
        trackScreenEvent("monthly_recap_banner_pressed")
    }
    companion object
}
