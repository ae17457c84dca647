package me.valnerix.noteit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import me.valnerix.noteit.presentation.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.junit.After

/** Jobs 46-48: the FCM token kept on the server, realtime partner sync, cross-app preference sync. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val db = FirebaseFirestore.getInstance()

    private fun signIn(): String {
        val uid = FirebaseAuth.getInstance()
            .createUserWithEmailAndPassword("sync${System.nanoTime()}@example.com", "secret1").result.user!!.uid
        app.getSharedPreferences("SESSION", Context.MODE_PRIVATE).edit().putString("USER_ID", uid).commit()
        return uid
    }

    /** Runs the main looper (and its clock) until [done] holds. */
    private fun awaitUntil(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun newFcmTokenIsStoredOnTheServer() {
        val uid = signIn()
        val service = Robolectric.buildService(FirebaseMessageService::class.java).create().get()
        service.onNewToken("fcm-token-1")
        val device = db.collection("user").document(uid).collection("notificationTokens").document("fcm-token-1")
        awaitUntil("the token on the server") { device.get().result.exists() }
        assertEquals("ANDROID", device.get().result.data!!["OS"])
    }

    @Test
    fun partnerLinkedOnTheServerReachesThePreferences() {
        val uid = signIn()
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The server links a partner and the user document announces the partner's new note.
        db.collection("profiles").document("partner-$uid").set(mapOf("firstName" to "Ada"))
        db.collection("profiles").document(uid).set(mapOf("partners" to mapOf("partner-$uid" to mapOf("partnerType" to "partner"))))
        db.collection("user").document(uid).set(mapOf("lastPartnerNoteId" to "note-9"))

        val session = app.getSharedPreferences("SESSION", Context.MODE_PRIVATE)
        awaitUntil("the partner in the session") { session.getString("PARTNER_IDS", null) == "partner-$uid" }
        assertEquals("note-9", app.getSharedPreferences("DEFAULT", Context.MODE_PRIVATE)
            .getString("preferences.LAST_NOTE_ID_RECEIVED", null))
    }

    @Test
    fun syncMessageFromASiblingAppWritesItsPreferences() {
        val binder = Robolectric.buildService(SyncService::class.java).create().get().onBind(Intent())
        val messenger = Messenger(binder)
        fun send(magic: Int, key: String) = messenger.send(Message.obtain(null, 1, magic, 1).apply {
            obj = Bundle().apply { putString(key, "dark"); putInt("launches", 3) }
        })
        send(1234, "ignored")
        send(6942069, "theme")
        shadowOf(Looper.getMainLooper()).idle()

        val synced = app.getSharedPreferences("SYNC_NOTEIT", Context.MODE_PRIVATE)
        assertEquals("dark", synced.getString("theme", null))
        assertEquals(3, synced.getInt("launches", 0))
        assertNull(synced.getString("ignored", null))
    }
}
