/*
 * Turns the extras of a push broadcast into PushEvent values and passes each one to the onUpdate
 * callback. Every key is checked on its own and in a fixed order, so one intent can produce
 * several events. A null intent, or one without extras, produces none.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.core.PushEvent.AddWidget
import app.core.PushEvent.CommentReceived
import app.core.PushEvent.ContactSuggestion
import app.core.PushEvent.DiamondPartnerGift
import app.core.PushEvent.InvitationRefresh
import app.core.PushEvent.MonthlyRecap
import app.core.PushEvent.NoteViewed
import app.core.PushEvent.ScorestreakExpiration
import app.core.PushEvent.TimelineRefresh
import app.core.PushEvent.UpdateInbox
import me.valnerix.noteit.data.model.PushContactSuggestionResponseDTO

class PushBroadcastReceiver(private val onUpdate: (PushEvent) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Extract data
        val extras = intent?.extras
        // An inbox update needs both the flag and a note id; the flag without an id emits nothing.
        val inboxUpdate = extras?.getBoolean("INBOX_UPDATE")
        if (inboxUpdate == true) {
            val noteId = extras.getString("navigation.NOTE_ID")
            if (noteId != null) onUpdate(UpdateInbox(noteId))
        }
        // getBoolean already returns false for a missing key; the elvis covers null extras.
        val diamondGift = extras?.getBoolean("navigation.DIAMOND_GIFT") ?: false
        if (diamondGift) onUpdate(DiamondPartnerGift)

        // Example: extras holding navigation.COMMENT_UPDATE with value "42" emit
        // CommentReceived("42").
        val updateInbox = extras?.getString("navigation.COMMENT_UPDATE", null)
        if (updateInbox != null) onUpdate(CommentReceived(updateInbox))

        val noteViewed = extras?.getString("navigation.NOTE_VIEWED", null)
        if (noteViewed != null) onUpdate(NoteViewed(noteViewed))

        // API 33 added the class-typed getParcelable; older releases use the untyped, deprecated
        // overload with the same key.
        val contactSuggestion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras?.getParcelable(
                "navigation.TOP_PICKS",
                PushContactSuggestionResponseDTO::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            extras?.getParcelable<PushContactSuggestionResponseDTO>("navigation.TOP_PICKS")
        }
        if (contactSuggestion != null) {
            onUpdate(ContactSuggestion(contactSuggestion))
        }
        val invitationRefresh = extras?.getBoolean("navigation.INVITATION_REFRESH") ?: false
        if (invitationRefresh) onUpdate(InvitationRefresh)
        val timelineRefresh =
            extras?.getBoolean("navigation.TIMELINE_REFRESH_BROADCAST") ?: false
        if (timelineRefresh) onUpdate(TimelineRefresh)
        val monthlyRecap =
            extras?.getBoolean("navigation.MONTHLY_RECAP_BROADCAST") ?: false
        if (monthlyRecap) onUpdate(MonthlyRecap)
        // Unlike the other keys, these last two have no navigation. prefix.
        val scorestreakExpiration = extras?.getBoolean("scorestreak-expiration") ?: false
        if (scorestreakExpiration) onUpdate(ScorestreakExpiration)
        val addWidget = extras?.getBoolean("add-widget") ?: false
        if (addWidget) onUpdate(AddWidget)
    }
}
