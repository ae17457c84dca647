package app.notes

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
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
import me.valnerix.noteit.presentation.fragment.TimelineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Job 25: the timeline screen, shown in the app's activity, holds the conversation with the partner. */
@RunWith(RobolectricTestRunner::class)
class TimelineScreenTest {
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val db = FirebaseFirestore.getInstance()

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    private fun seedNote(from: String, to: String, text: String, minutesAgo: Long) {
        db.collection("notes").document().set(mapOf("senderFirebaseId" to from, "receiverFirebaseId" to to,
            "drawingUrl" to "https://cdn/$text.png", "textInputs" to listOf(text), "readBy" to listOf<String>(),
            "createdAt" to Timestamp(Date(System.currentTimeMillis() - minutesAgo * 60_000)))).result
    }

    @Test
    fun timelineShowsTheConversationWithThePartnerNewestFirst() {
        ShadowChoreographer.setPaused(true)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val me = FirebaseAuth.getInstance()
            .createUserWithEmailAndPassword("h2-${UUID.randomUUID()}@example.com", "secret1").result.user!!.uid
        app.getSharedPreferences("SESSION", 0).edit().putString("USER_ID", me).commit()
        val partner = "partner-${UUID.randomUUID()}"
        db.collection("profiles").document(partner).set(mapOf("firstName" to "Ada")).result
        seedNote(partner, me, "older", 10)
        seedNote(me, partner, "newest", 5)
        seedNote(partner, "someone-else", "elsewhere", 1)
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
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("newest", list.getChildAt(0).findViewById<TextView>(R.id.id_7f0a0587).text.toString())
        val rows = (list.adapter as TimelineAdapter).currentList.map { (it as FeedItem.DrawingItem).note }
        assertEquals(listOf("newest" to true, "older" to false), rows.map { it.settings.text to it.friendData.isMyself })
    }
}
