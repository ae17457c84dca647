/*
 * Turns a push payload into a widget update and forwards gift navigation as a broadcast.
 * updateWidget reads the JSON with opt and safe casts, so a missing or wrong-typed key becomes
 * null instead of throwing. It stores any CDN cookie first. Only when the payload holds a
 * lastPartnerNote object with a string id does it build a PartnerNoteDTO, hand it to the
 * controller and mark onboarding as seen.
 */
package app.widget

import android.util.Log
import app.comments.model.BroadcastSender
import app.prefs.UserPreferences
import me.valnerix.noteit.data.model.PartnerNoteDTO
import me.valnerix.noteit.data.model.PartnerNoteDetailsDTO
import org.json.JSONObject

class PartnerNoteWidgetUpdater(
    private val widgetDataProvider: WidgetUpdateController,
    private val mainBroadcaster: BroadcastSender,
    private val simplePreferences: UserPreferences,
) {

    fun sendGiftNavigation(navigation: String, giftObject: String?) {
        Log.d("PUSH_LOG", "gift object: $giftObject")
        mainBroadcaster.sendBroadcast(navigation, giftObject)
    }

    fun updateWidget(data: JSONObject) {
        Log.d("PUSH_LOG", "update widget: $data")
        val latestNote = data.opt("lastPartnerNote") as? JSONObject
        val noteId = latestNote?.opt("id") as? String

        // The cookie is saved even when there is no usable note, so a payload that carries only a
        // cookie still updates it.
        val cookieString = data.opt("Cloud-CDN-Cookie") as? String
        if (cookieString != null) {
            simplePreferences.setCdnCookie(cookieString)
        }
        if (latestNote != null && noteId != null) {
            widgetDataProvider.sendPartnerNote(latestNote.buildPartnerNote(noteId, data))

            widgetDataProvider.markOnboardingSeen()
        }
    }

    /**
     * The receiver is the lastPartnerNote object, which supplies only the widget URL, taking
     * widgetUrlCdn before widgetUrl. Every other field comes from the outer payload, such as the
     * names inside senderData. The first DTO argument is always true.
     */
    private fun JSONObject.buildPartnerNote(id: String, data: JSONObject): PartnerNoteDTO {
        return PartnerNoteDTO(true, result = PartnerNoteDetailsDTO(
            noteId = id,
            senderFirebaseId = data.opt("partnerId") as? String,
            senderAvatarUrl = (data.opt("senderData") as? JSONObject)?.opt("avatarUrl") as? String,
            senderFirstName = ((data.opt("senderData") as? JSONObject)?.opt("firstName") as? String),
            senderLastName = ((data.opt("senderData") as? JSONObject)?.opt("lastName") as? String),
            cookie = data.opt("Cloud-CDN-Cookie") as? String,
            widgetUrl = (opt("widgetUrlCdn") as? String) ?: opt("widgetUrl") as? String,
            conversationPartnerType = ((data.opt("partnerType") as? String))
        ))
    }
}
