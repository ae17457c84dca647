/*
 * Logs adding and dismissing a reply image on new_note_screen. Unlike the sibling classes, it
 * extends ScreenTracker and overrides its mixPanel property.
 */
package analytics.events

import com.mixpanel.android.mpmetrics.MixpanelAPI

class NewNoteScreenEvents(override val mixPanel: MixpanelAPI) : ScreenTracker(mixPanel) {
    override val screenName: String = "new_note_screen"
    fun logAddReplyImage() {
        trackScreenEvent("add_reply_image")
    }

    fun logDismissReplyImage() {
        trackScreenEvent("dismiss_reply_image")
    }
    companion object
}
