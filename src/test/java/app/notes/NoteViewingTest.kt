/*
 * Checks that opening the timeline marks only the partner's note as read on the server. Inside
 * startOnHome's callback it seeds two notes straight into Firestore: one received from the partner
 * 10 minutes ago, and one sent to them 5 minutes ago. It then swipes to the timeline and polls
 * until the received note's readBy is non-empty. Finally it asserts that readBy holds just the
 * signed-in uid and that the sent note's readBy is still empty.
 */
package app.notes

import com.google.firebase.firestore.FirebaseFirestore
import me.valnerix.noteit.auth.AuthScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: opening the timeline reads the partner's notes (readNotes on the server). */
@RunWith(RobolectricTestRunner::class)
class NoteViewingTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun openingTheTimelineMarksThePartnersNoteReadForMeAndLeavesMineUnread() {
        lateinit var me: String
        lateinit var received: String
        lateinit var sent: String
        val home = AuthScreens.startOnHome { uid ->
            me = uid
            val pat = TimelineScreenTest.partnerOf(uid)
            received = TimelineScreenTest.note(pat, uid, "from Pat", 10)
            sent = TimelineScreenTest.note(uid, pat, "from Hu", 5)
        }
        TimelineScreenTest.swipeToTimeline(home)
        val notes = FirebaseFirestore.getInstance().collection("notes")
        // readBy is filled asynchronously after the swipe, so the exact asserts below only run
        // once this poll sees the first reader.
        AuthScreens.waitFor { (notes.document(received).get().result.data!!["readBy"] as List<*>).isNotEmpty() }
        assertEquals(listOf(me), notes.document(received).get().result.data!!["readBy"])
        assertEquals(emptyList<String>(), notes.document(sent).get().result.data!!["readBy"])
    }
}
