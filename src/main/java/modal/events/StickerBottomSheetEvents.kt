package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * All six sticker actions are recorded under the screen "sticker_bottom_sheet".
 */
class StickerBottomSheetEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "sticker_bottom_sheet"
    // CAPTURE EVENT: "cancel_delete_sticker"
    fun sendCancelDeleteSticker() = trackScreenEvent("cancel_delete_sticker")
    // CAPTURE EVENT: "confirm_delete_sticker"
    fun sendConfirmDeleteSticker() = trackScreenEvent("confirm_delete_sticker")
    // CAPTURE EVENT: "delete_sticker"
    fun sendDeleteSticker() = trackScreenEvent("delete_sticker")
    // CAPTURE EVENT: "create_own_stickers"
    fun sendCreateOwnStickers() = trackScreenEvent("create_own_stickers")
    // CAPTURE EVENT: "add_sticker"
    fun sendAddSticker() = trackScreenEvent("add_sticker")
    // CAPTURE EVENT: "tap_sticker"
    fun sendTapSticker() = trackScreenEvent("tap_sticker")
    companion object
}
