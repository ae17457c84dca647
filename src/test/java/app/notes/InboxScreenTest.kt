package app.notes

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.component.BaseApplication
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import java.util.UUID
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.fragment.InboxFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import me.valnerix.noteit.AppStartTestAccess

/** Job 24: the inbox screen, shown in the app's activity, lists the note a partner sent. */
@RunWith(RobolectricTestRunner::class)
class InboxScreenTest {
    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun inboxListsTheReceivedNote() {
        ShadowChoreographer.setPaused(true)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val me = FirebaseAuth.getInstance()
            .createUserWithEmailAndPassword("h3-${UUID.randomUUID()}@example.com", "secret1").result.user!!.uid
        app.getSharedPreferences("SESSION", 0).edit().putString("USER_ID", me).commit()
        val partner = "partner-${UUID.randomUUID()}"
        val db = FirebaseFirestore.getInstance()
        db.collection("profiles").document(partner).set(mapOf("firstName" to "Ada"))
        db.collection("notes").document().set(mapOf("senderFirebaseId" to partner, "receiverFirebaseId" to me,
            "drawingUrl" to "https://cdn/d1.png", "readBy" to listOf<String>(), "createdAt" to Timestamp(Date())))

        val inbox = InboxFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, inbox).commitNow()
        val list = inbox.binding.primaryList
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(10)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals("Ada", row.findViewById<TextView>(android.R.id.text1).text.toString())
        assertEquals(app.getString(R.string.sketch_something),
            row.findViewById<TextView>(android.R.id.text2).text.toString())
    }
}
