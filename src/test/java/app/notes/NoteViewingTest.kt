package app.notes

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.comments.model.ViewState
import app.component.BaseApplication
import app.model.FeedItem
import app.model.TimelineUseCaseResponse
import app.prefs.UserPreferences
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.valnerix.noteit.data.model.ThreadsComment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Job 25: the conversation with a partner (timeline, read, comment, delete), through the app's use-cases down to the server. */
@RunWith(RobolectricTestRunner::class)
class NoteViewingTest {
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val db = FirebaseFirestore.getInstance()
    private lateinit var me: String
    private val partner = "partner-${UUID.randomUUID()}"

    /** A singleton of the running component, by its provider field. */
    private inline fun <reified T> bound(field: String): T {
        val component = app.generatedComponent()
        val f = component.javaClass.getDeclaredField(field)
        f.isAccessible = true
        return (f.get(component) as javax.inject.Provider<*>).get() as T
    }

    private suspend fun Flow<ViewState>.data(): Any? = filterIsInstance<ViewState.Data>().first().value

    /** A note as createNote stores it. */
    private fun seedNote(from: String, to: String, url: String, minutesAgo: Long): String {
        val note = db.collection("notes").document()
        (note.set(mapOf("senderFirebaseId" to from, "receiverFirebaseId" to to, "drawingUrl" to url,
            "textInputs" to listOf("hi"), "readBy" to listOf<String>(),
            "createdAt" to Timestamp(Date(System.currentTimeMillis() - minutesAgo * 60_000))))).result
        return note.id
    }

    @Before
    fun signIn() {
        // The device is online: the active network reaches the internet.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        me = (FirebaseAuth.getInstance()
            .createUserWithEmailAndPassword("h3-${UUID.randomUUID()}@example.com", "secret1")).result.user!!.uid
        (db.collection("profiles").document(partner).set(mapOf("firstName" to "Ada"))).result
        app.getSharedPreferences("SESSION", 0).edit().putString("USER_ID", me).commit()
        bound<UserPreferences>("userPreferencesProvider").currentTimelineFriendId = partner
    }

    /** The auth stand-in outlives the test: the next test starts signed out. */
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun timelineShowsTheConversationNewestFirstAndReadingMarksItRead() = runBlocking {
        val older = seedNote(partner, me, "https://cdn/a.png", 10)
        val newer = seedNote(me, partner, "https://cdn/b.png", 5)
        seedNote(partner, "someone-else", "https://cdn/c.png", 1)
        val page = bound<TimelineViewModel2>("timelineViewModel2Provider").loadTimeline(emptyList(), null)
            .data() as TimelineUseCaseResponse
        assertEquals(listOf(newer, older), page.items.map { it.id })
        val notes = page.items.map { (it as FeedItem.DrawingItem).adapterItem }
        assertEquals(listOf(true, false), notes.map { it.friendData.isMyself })

        bound<NoteReadTracker>("noteReadTrackerProvider").observeReadNote().data()
        val stored = (db.collection("notes").document(older).get()).result.data!!
        assertEquals(listOf(me), stored["readBy"])
    }

    @Test
    fun commentIsSentToTheNoteThread() = runBlocking {
        val noteId = seedNote(partner, me, "https://cdn/a.png", 1)
        val comment = bound<CommentSender>("commentSenderProvider").sendComment(noteId, "nice!").data() as ThreadsComment
        assertEquals(listOf("nice!", noteId, me), listOf(comment.commentText, comment.note?.id, comment.senderFirebaseId))
        val stored = (db.collection("noteComments").document(comment.id!!).get()).result.data!!
        assertEquals(listOf(noteId, me, partner), listOf(stored["noteId"], stored["senderFirebaseId"], stored["receiverFirebaseId"]))
    }

    @Test
    fun deletedNoteIsHiddenOnlyForTheCaller() = runBlocking {
        val noteId = seedNote(partner, me, "https://cdn/a.png", 1)
        assertEquals(Unit, bound<DeleteNoteUseCase>("deleteNoteUseCaseProvider").deleteNote(noteId, partner).data())
        val stored = (db.collection("notes").document(noteId).get()).result.data!!
        assertEquals(listOf(me), stored["hiddenFor"])
        val page = bound<TimelineViewModel2>("timelineViewModel2Provider").loadTimeline(emptyList(), null)
            .data() as TimelineUseCaseResponse
        assertTrue(page.items.isEmpty())
    }
}
