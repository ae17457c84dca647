/*
 * A closed set of push events emitted by the receiver: the classes carry a payload, the singletons
 * mark signals without one, and name gives each a fixed label. Because the class is sealed, a when
 * over it can be exhaustive.
 */
package app.core

import me.valnerix.noteit.data.model.PushContactSuggestionResponseDTO

sealed class PushEvent(val name: String) {
    class CommentReceived(val friendId: String) : PushEvent("CommentReceived")

    class NoteViewed(val partnerId: String) : PushEvent("NoteViewed")

    class UpdateInbox(val noteId: String?) : PushEvent("UpdateInbox")

    class ContactSuggestion(val dto: PushContactSuggestionResponseDTO) : PushEvent("ContactSuggestion")

    object DiamondPartnerGift : PushEvent("DiamondPartnerGift")

    object InvitationRefresh : PushEvent("InvitationRefresh")

    object TimelineRefresh : PushEvent("TimelineRefresh")

    object MonthlyRecap : PushEvent("MonthlyRecap")

    object ScorestreakExpiration : PushEvent("ScorestreakExpiration")

    object AddWidget : PushEvent("AddWidget")
}
