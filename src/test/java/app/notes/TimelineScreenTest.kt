/*
 * Drives Home's timeline page under Robolectric and checks both the rows shown and the Firestore
 * documents behind them. The companion helpers seed notes straight into the notes collection, look
 * up the partner's uid from the profile and fake-drag the pager to the timeline. NoteViewingTest
 * reuses these helpers too. Each test seeds data inside startOnHome's callback, swipes to the
 * timeline, acts on rows or buttons, then polls with AuthScreens.waitFor, because list updates and
 * server writes land asynchronously.
 */
package app.notes

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TimelineAdapter
import app.adapter.cardviewItem
import app.core.ContextUtils.sendTimelineRefresh
import app.databinding.ProfileScreenBinding
import app.model.FeedItem
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import java.util.Date
import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.GiftPartnerBottomSheet
import me.valnerix.noteit.presentation.fragment.HomeFragment
import me.valnerix.noteit.presentation.fragment.TimelineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Job: Hu, linked with Pat, swipes from Home's canvas to the timeline: the conversation with Pat,
 * comments on a tapped note, deletes a comment; the note's banner leads to the share screen and the
 * gift sheet.
 */
@RunWith(RobolectricTestRunner::class)
class TimelineScreenTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    /**
     * This is a getter, so every use calls getInstance again instead of keeping one instance per
     * test object.
     */
    private val db get() = FirebaseFirestore.getInstance()

    /**
     * The helpers live in the companion so other test classes, such as NoteViewingTest, can call
     * them as TimelineScreenTest.note and so on.
     */
    companion object {
        /** A note as createNote stores it, [minutesAgo] old. */
        fun note(from: String, to: String, text: String, minutesAgo: Long): String {
            // document() with no path creates a reference with a generated id, and the id is
            // returned so tests can later read the note's readBy or hiddenFor.
            val note = FirebaseFirestore.getInstance().collection("notes").document()
            // createdAt is minutesAgo × 60,000 ms before now, so a note made with 10 is older than
            // one made with 5. readBy starts as an empty list, which NoteViewingTest relies on.
            note.set(mapOf("senderFirebaseId" to from, "receiverFirebaseId" to to, "drawingUrl" to "https://cdn/$text.png",
                "textInputs" to listOf(text), "readBy" to listOf<String>(),
                "createdAt" to Timestamp(Date(System.currentTimeMillis() - minutesAgo * 60_000)))).result
            return note.id
        }

        /** The signed-in user's one partner (Pat), as the server profile lists it. */
        fun partnerOf(me: String): String = (FirebaseFirestore.getInstance().collection("profiles").document(me)
            .get().result.data!!["partners"] as Map<*, *>).keys.single() as String

        /** The id of the server's streak record of two users: their uids in order, joined by "_". */
        fun streakId(a: String, b: String): String = if (a < b) "${a}_$b" else "${b}_$a"

        /**
         * Swipes Home's pager from the canvas to the timeline page, as a finger does; returns the timeline
         * (once it shows rows, unless [withRows] is false).
         */
        fun swipeToTimeline(home: HomeFragment, withRows: Boolean = true): TimelineFragment {
            val pager = (home.binding as ProfileScreenBinding).pager
            // Until the pager has been laid out its width is 0, which would make the drag distance
            // 0 so no page change would ever happen.
            AuthScreens.waitFor { pager.width > 0 }
            // Pages are stepped one at a time up to index 2, and if the pager already shows index
            // 2 or later, no drag happens. Each drag moves 60% of the width to the left; for
            // example, a 1080 px pager is dragged by -648 px, past halfway, so it settles on the
            // next page.
            while (pager.currentItem < 2) {
                val page = pager.currentItem
                pager.beginFakeDrag()
                pager.fakeDragBy(-pager.width * 0.6f)
                pager.endFakeDrag()
                // Both the new index and an idle scroll state (0) are awaited so the next drag
                // starts from a settled page.
                AuthScreens.waitFor { pager.currentItem == page + 1 && pager.scrollState == 0 }
            }
            // single() throws if the pager holds no TimelineFragment or more than one.
            val timeline = home.childFragmentManager.fragments.filterIsInstance<TimelineFragment>().single()
            // A null adapter counts as 0 rows. withRows = false is for an empty conversation,
            // which would otherwise make this wait never succeed.
            if (withRows) AuthScreens.waitFor { (timeline.binding.timelineList.adapter?.itemCount ?: 0) > 0 }
            return timeline
        }

        // This returns the adapter's submitted items, not views, so rows can be read whether or
        // not they are on screen.
        fun rows(timeline: TimelineFragment) = (timeline.binding.timelineList.adapter as TimelineAdapter).currentList

        /** The row [index] of the list, scrolled into view. */
        fun row(timeline: TimelineFragment, index: Int): RecyclerView.ViewHolder {
            val list = timeline.binding.timelineList
            list.scrollToPosition(index)
            // findViewHolderForAdapterPosition returns null until the scrolled-to row has been
            // laid out.
            AuthScreens.waitFor { list.findViewHolderForAdapterPosition(index) != null }
            return list.findViewHolderForAdapterPosition(index)!!
        }

        /** Taps the note at [index]: it becomes the selected one and its banner shows. */
        fun tapNote(timeline: TimelineFragment, index: Int) {
            (row(timeline, index) as TimelineAdapter.DrawingViewHolder).binding.cardviewItem.performClick()
            // The visible share banner is the sign that the tapped note became the selected one.
            AuthScreens.waitFor { timeline.binding.shareBanner.visibility == View.VISIBLE }
        }
    }

    @Test
    fun theConversationWithThePartnerShowsNewestFirstAndACommentOnTheTappedNoteShowsInIt() {
        lateinit var me: String
        lateinit var pat: String
        // Three notes are seeded; the third goes from the partner to another user, so it must not
        // appear in this conversation.
        val home = AuthScreens.startOnHome { uid ->
            me = uid
            pat = partnerOf(me)
            note(pat, me, "older", 10)
            note(me, pat, "newest", 5)
            note(pat, "someone-else", "elsewhere", 1)
        }
        val timeline = swipeToTimeline(home)
        val notes = rows(timeline).map { (it as FeedItem.DrawingItem).note }
        // Newest first: the user's own 5-minute-old note comes before the partner's 10-minute-old
        // one, and isMyself marks which side sent each.
        assertEquals(listOf("newest" to true, "older" to false), notes.map { it.settings.text to it.friendData.isMyself })

        // Index 1 is the partner's older note, so the stored comment's noteId must equal
        // notes[1].id.
        tapNote(timeline, 1)
        timeline.binding.commentInput.setText("nice!")
        timeline.binding.btnSendComment.performClick()
        AuthScreens.waitFor { rows(timeline).any { it is FeedItem.CommentItem } }
        val comment = rows(timeline).filterIsInstance<FeedItem.CommentItem>().single().comment
        assertEquals("nice!", comment.commentText)
        // Sending clears the input field.
        assertEquals("", timeline.binding.commentInput.text.toString())
        val stored = db.collection("noteComments").document(comment.id!!).get().result.data!!
        // The comment is stored with the signed-in user as sender and the partner as receiver.
        assertEquals(listOf(notes[1].id, me, pat, "nice!"),
            listOf(stored["noteId"], stored["senderFirebaseId"], stored["receiverFirebaseId"], stored["commentText"]))
    }

    @Test
    fun aConversationLongerThanAPageShowsEachNoteOnceInOrderWhenScrolledToTheEnd() {
        // The age is 60 − n minutes, so note 1 is 59 minutes old and note 26 is 34 minutes old;
        // newest first, note 26 should lead.
        val home = AuthScreens.startOnHome { me -> (1..26).forEach { note(partnerOf(me), me, "note $it", 60L - it) } }
        val timeline = swipeToTimeline(home)
        // Scrolled to the last row three times, each time once the list has stopped changing (or has too many rows).
        repeat(3) {
            timeline.binding.timelineList.scrollToPosition(rows(timeline).size - 1)
            var shown = -1
            var same = 0
            AuthScreens.waitFor {
                // same counts consecutive polls in which the row count has not changed, and any
                // change resets it to 0.
                same = if (rows(timeline).size == shown) same + 1 else 0
                shown = rows(timeline).size
                // The wait ends after more than 50 unchanged polls, or as soon as more than 26
                // rows exist, so a duplicated note fails in the assert below rather than stalling
                // the poll.
                same > 50 || shown > 26
            }
        }
        // All 26 notes must appear exactly once, from note 26 down to note 1.
        assertEquals((26 downTo 1).map { "note $it" }, rows(timeline).map { (it as FeedItem.DrawingItem).note.settings.text })
    }

    @Test
    fun aStreakEndingWithinSixHoursShowsItsCountdownBesideTheRose() {
        lateinit var streak: DocumentReference
        /** Hu's streak of 3 with Pat on the server, ending [endsIn] from now. */
        fun endsIn(endsIn: Duration) = streak.set(mapOf("streakCount" to 3,
            "streakEndsAt" to Timestamp(Date(System.currentTimeMillis() + endsIn.toMillis())))).result
        /** The timeline's countdown once it has a state. */
        fun countdown(home: HomeFragment): TextView {
            val timeline = swipeToTimeline(home)
            // The countdown's visibility is only read once the view model has published a
            // countdown value.
            AuthScreens.waitFor { timeline.viewModel.streakCountdown.value != null }
            return timeline.requireView().findViewById(R.id.streakCountdown)
        }
        val home = AuthScreens.startOnHome { me ->
            val pat = partnerOf(me)
            note(pat, me, "hello", 5)
            // The streak document id puts the smaller uid first, whichever user is passed as a.
            streak = db.collection("scorestreaks").document(streakId(me, pat))
            // Eight hours is beyond the six-hour window, so the first launch must hide the
            // countdown.
            endsIn(Duration.ofHours(8))
        }
        assertEquals(View.GONE, countdown(home).visibility)

        // Hu opens the app again once the streak has 90 minutes left.
        endsIn(Duration.ofMinutes(90).plusSeconds(30))
        // launch starts the app again, so the new streak end is read afresh.
        val again = AuthScreens.launch()
        AuthScreens.waitFor { AuthScreens.shown(again) is HomeFragment }
        val soon = countdown(AuthScreens.shown(again) as HomeFragment)
        assertEquals(View.VISIBLE, soon.visibility)
        // The end was set 90 minutes 30 seconds ahead; the extra 30 seconds keeps the shown value
        // at "1:30" during the time spent starting the app and swiping.
        assertEquals("1:30", soon.text.toString())

        // Leaving Home for the reply screen stops the countdown: its timer's thread ends.
        soon.rootView.findViewById<View>(R.id.replyButton).performClick()
        // The poll passes only once no live thread named streakCountdownTimer is left.
        AuthScreens.waitFor { Thread.getAllStackTraces().keys.none { it.name == "streakCountdownTimer" } }
    }

    @Test
    fun anEmptyConversationShowsTheEmptyTextUntilANoteFromThePartnerComes() {
        lateinit var me: String
        val home = AuthScreens.startOnHome { me = it }
        // No rows exist yet, so the swipe must not wait for any.
        val timeline = swipeToTimeline(home, withRows = false)
        val empty = timeline.requireView().findViewById<View>(R.id.emptyStateText)
        AuthScreens.waitFor { empty.visibility == View.VISIBLE }

        // A note written straight to Firestore is not shown until the refresh broadcast below asks
        // the timeline to reload.
        note(partnerOf(me), me, "hello", 1)
        // The timeline refresh that the note's push sends.
        home.requireContext().sendTimelineRefresh()
        AuthScreens.waitFor { rows(timeline).isNotEmpty() }
        // The empty text hides once a row arrives.
        assertEquals(View.GONE, empty.visibility)
    }

    @Test
    fun longPressOnACommentDeletesItForMe() {
        lateinit var commentId: String
        val home = AuthScreens.startOnHome { me ->
            val noteId = note(partnerOf(me), me, "hello", 5)
            // The comment is created through the server call as the signed-in user, on the
            // partner's note.
            val reply = AuthScreens.call("createCommentInNoteThread", mapOf("noteId" to noteId, "comment" to "hi", "partnerId" to partnerOf(me)))
            commentId = (reply["result"] as Map<*, *>)["id"] as String
        }
        val timeline = swipeToTimeline(home)
        AuthScreens.waitFor { rows(timeline).any { it is FeedItem.CommentItem } }
        val index = rows(timeline).indexOfFirst { it is FeedItem.CommentItem }

        (row(timeline, index) as TimelineAdapter.CommentViewHolder).binding.cardviewItem.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deleting sets hiddenFor on the comment document rather than removing it.
        AuthScreens.waitFor { db.collection("noteComments").document(commentId).get().result.data!!["hiddenFor"] != null }
        AuthScreens.waitFor { rows(timeline).isNotEmpty() && rows(timeline).none { it is FeedItem.CommentItem } }
        // After the comment is hidden, only the note's row is left.
        assertEquals(1, rows(timeline).size)
    }

    @Test
    fun aNoteDeletedAtTheEndOfTheConversationLeavesTheOthersShown() {
        lateinit var me: String
        lateinit var oldest: String
        val home = AuthScreens.startOnHome { uid ->
            me = uid
            val pat = partnerOf(me)
            // Seven notes are seeded: the oldest at 30 minutes, five more at 19 to 15 minutes, and
            // the user's own at 5 minutes. Newest first, the oldest is the last row.
            oldest = note(pat, me, "oldest", 30)
            (1..5).forEach { note(pat, me, "pat$it", 20L - it) }
            note(me, pat, "mine", 5)
        }
        val timeline = swipeToTimeline(home)
        val count = rows(timeline).size

        // Scrolled to the end (which asks for an older page, and there is none), the oldest note is deleted.
        (row(timeline, count - 1) as TimelineAdapter.DrawingViewHolder).binding.cardviewItem.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The note is hidden for this user only: hiddenFor must be exactly the signed-in uid.
        AuthScreens.waitFor { db.collection("notes").document(oldest).get().result.data!!["hiddenFor"] == listOf(me) }
        // Exactly one row disappears and the other six remain.
        AuthScreens.waitFor { rows(timeline).size == count - 1 }
        assertTrue(rows(timeline).none { it.id == oldest })
    }

    @Test
    fun myNewCommentDeletedStaysOffTheTimeline() {
        val home = AuthScreens.startOnHome { me -> note(partnerOf(me), me, "hello", 5) }
        val timeline = swipeToTimeline(home)
        tapNote(timeline, 0)
        timeline.binding.commentInput.setText("oops")
        timeline.binding.btnSendComment.performClick()
        AuthScreens.waitFor { rows(timeline).any { it is FeedItem.CommentItem } }
        // single() also asserts that exactly one comment row exists.
        val comment = rows(timeline).single { it is FeedItem.CommentItem }

        (row(timeline, rows(timeline).indexOf(comment)) as TimelineAdapter.CommentViewHolder).binding.cardviewItem.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AuthScreens.waitFor { db.collection("noteComments").document(comment.id!!).get().result.data!!["hiddenFor"] != null }
        // The list, once it has stopped changing (the same for 50 looks), shows the note and not the comment.
        var same = 0
        AuthScreens.waitFor {
            val shown = rows(timeline)
            // A poll counts only when the list has one row and it is not the deleted comment; if
            // the comment shows up again, the count restarts at 0.
            same = if (shown.size == 1 && shown.none { it.id == comment.id }) same + 1 else 0
            same > 50
        }
    }

    @Test
    fun aNotesBannerLeadsToTheShareScreenAndTheGiftSheetForThePartner() {
        val home = AuthScreens.startOnHome { me -> note(partnerOf(me), me, "hello", 5) }
        val timeline = swipeToTimeline(home)
        tapNote(timeline, 0)

        timeline.binding.btnGift.performClick()
        AuthScreens.idle()
        // The gift sheet is a child of the timeline's fragment manager, and exactly one must be
        // open.
        val gift = timeline.childFragmentManager.fragments.filterIsInstance<GiftPartnerBottomSheet>().single()
        // The expected title is the placeholder string filled with the partner's name.
        val title = home.getString(R.string.gift_diamond_title_placeholder, "Pat")
        AuthScreens.waitFor { gift.binding.bodyText.text.toString() == title }
        // Billing answers unpaid: the buy starts no purchase and the sheet stays.
        gift.binding.btnBuy.performClick()
        AuthScreens.idle()
        // The sheet must still be attached after the buy tap.
        assertTrue(gift.isAdded)
        // The sheet is dismissed before the share tap so the share button is tapped on the bare
        // timeline.
        gift.dismiss()
        AuthScreens.idle()

        timeline.binding.btnShare.performClick()
        val nav = AuthScreens.navHost(home.requireActivity() as MainActivity).navController
        // Share navigates the activity's nav host to the share destination.
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.shareSocialFragment }
    }
}
