/*
 * Reports the download and save button presses on the share options modal as separate analytics
 * events without properties, under "share_options_modal".
 */
package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class ShareOptionsModalEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "share_options_modal"
    // CAPTURE EVENT: "button_download_pressed"
    fun sendButtonDownloadPressed() = trackScreenEvent("button_download_pressed")
    // CAPTURE EVENT: "button_save_pressed"
    fun sendButtonSavePressed() = trackScreenEvent("button_save_pressed")
    companion object
}
