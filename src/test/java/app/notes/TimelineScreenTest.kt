package app.notes

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.adapter.TimelineAdapter
import app.component.BaseApplication
import app.model.FeedItem
import app.prefs.UserPreferences
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import java.util.UUID
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.fragment.DeleteNoteClickListener
import me.valnerix.noteit.presentation.fragment.TimelineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import me.valnerix.noteit.AppStartTestAccess

/** Job 25: the timeline screen, shown in the app's activity, holds the conversation with the partner. */
@RunWith(RobolectricTestRunner::class)
class TimelineScreenTest {
    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val db = FirebaseFirestore.getInstance()
    private lateinit var me: String
    private val partner = "partner-${UUID.randomUUID()}"

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    private fun seedNote(from: String, to: String, text: String, minutesAgo: Long): String {
        val note = db.collection("notes").document()
        note.set(mapOf("senderFirebaseId" to from, "receiverFirebaseId" to to,
            "drawingUrl" to "https://cdn/$text.png", "textInputs" to listOf(text), "readBy" to listOf<String>(),
            "createdAt" to Timestamp(Date(System.currentTimeMillis() - minutesAgo * 60_000)))).result
        return note.id
    }

    private fun signIn(): MainActivity {
        ShadowChoreographer.setPaused(true)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        me = FirebaseAuth.getInstance()
            .createUserWithEmailAndPassword("h2-${UUID.randomUUID()}@example.com", "secret1").result.user!!.uid
        app.getSharedPreferences("SESSION", 0).edit().putString("USER_ID", me).commit()
        UserPreferences(app).setUserId(me)
        db.collection("profiles").document(partner).set(mapOf("firstName" to "Ada")).result
        return activity
    }

    /** Opens the timeline with the partner and waits for its list to fill. */
    private fun showTimeline(activity: MainActivity): RecyclerView {
        UserPreferences(app).currentTimelineFriendId = partner
        val timeline = TimelineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, timeline).commitNow()
        val list = timeline.binding.timelineList
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(10)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun timelineShowsTheConversationWithThePartnerNewestFirst() {
        val activity = signIn()
        seedNote(partner, me, "older", 10)
        seedNote(me, partner, "newest", 5)
        seedNote(partner, "someone-else", "elsewhere", 1)

        val list = showTimeline(activity)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("newest", list.getChildAt(0).findViewById<TextView>(R.id.id_7f0a0587).text.toString())
        val rows = (list.adapter as TimelineAdapter).currentList.map { (it as FeedItem.DrawingItem).note }
        assertEquals(listOf("newest" to true, "older" to false), rows.map { it.settings.text to it.friendData.isMyself })
    }

    @Test
    fun longPressDeleteHidesTheNoteForMe() {
        val activity = signIn()
        val noteId = seedNote(partner, me, "hello", 1)
        val list = showTimeline(activity)

        list.getChildAt(0).findViewById<View>(R.id.id_7f0a0167).performLongClick()
        // The dialog asks; its delete button's action (the button's message is not delivered under Robolectric).
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val timeline = activity.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().first()
        DeleteNoteClickListener(timeline).onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (db.collection("notes").document(noteId).get().result.data!!["hiddenFor"] != null) break
            Thread.sleep(10)
        }
        assertEquals(listOf(me), db.collection("notes").document(noteId).get().result.data!!["hiddenFor"])
    }
}
