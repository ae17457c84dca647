/*
 * Tests three background paths, each starting from a freshly signed-up user. A new FCM token
 * handed to FirebaseMessageService must become a document under the user's notificationTokens with
 * OS ANDROID. A partner linked through linkPartnerV2, plus a lastPartnerNoteId written to the user
 * document, must reach the SESSION and DEFAULT preferences. Messages sent through SyncService's
 * binder must land in the SYNC_NOTEIT preferences, but only for the message whose first argument
 * is 6942069. Server writes and preference updates arrive asynchronously, so results are polled
 * with AuthScreens.waitFor or drained with AuthScreens.idle.
 */
package me.valnerix.noteit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.junit.After
import me.valnerix.noteit.auth.AuthScreens

/** Jobs 46-48: the FCM token kept on the server, realtime partner sync, cross-app preference sync. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    /**
     * Sign-in state and launched windows outlive a test, so AuthScreens.cleanUp runs after each
     * one.
     */
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val db = FirebaseFirestore.getInstance()

    /** A signed-in user started the app from the launcher; returns the uid. */
    private fun startSignedIn(): String {
        // signUp leaves the new user signed in, which is why currentUser is non-null after the
        // launch.
        AuthScreens.signUp("Hu")
        AuthScreens.launch()
        return FirebaseAuth.getInstance().currentUser!!.uid
    }

    @Test
    fun newFcmTokenIsStoredOnTheServer() {
        val uid = startSignedIn()
        val service = Robolectric.buildService(FirebaseMessageService::class.java).create().get()
        // The token string doubles as the id of the device document looked up next.
        service.onNewToken("fcm-token-1")
        val device = db.collection("user").document(uid).collection("notificationTokens").document("fcm-token-1")
        // The service writes asynchronously, so the document is polled until it exists.
        AuthScreens.waitFor { device.get().result.exists() }
        assertEquals("ANDROID", device.get().result.data!!["OS"])
    }

    @Test
    fun partnerLinkedOnTheServerReachesThePreferences() {
        // Pat's sign-up returns the code that Hu, signed in next, hands to linkPartnerV2.
        val partnerCode = AuthScreens.signUp("Pat")
        val uid = startSignedIn()
        // The server links a partner and the user document announces the partner's new note.
        AuthScreens.call("linkPartnerV2", mapOf("code" to partnerCode))
        val user = db.collection("user").document(uid)
        // The new note id is merged into the existing user fields; orEmpty covers a document with
        // no data.
        user.set(user.get().result.data.orEmpty() + ("lastPartnerNoteId" to "note-9"))

        val session = app.getSharedPreferences("SESSION", Context.MODE_PRIVATE)
        val pat = AuthScreens.asUser("Pat")
        // The partner id is expected to equal the uid that asUser returns for Pat.
        AuthScreens.waitFor { session.getString("PARTNER_IDS", null) == pat }
        assertEquals("note-9", app.getSharedPreferences("DEFAULT", Context.MODE_PRIVATE)
            .getString("preferences.LAST_NOTE_ID_RECEIVED", null))
    }

    @Test
    fun syncMessageFromASiblingAppWritesItsPreferences() {
        val binder = Robolectric.buildService(SyncService::class.java).create().get().onBind(Intent())
        val messenger = Messenger(binder)
        // The message's what is 1 and arg1 carries the magic value; its bundle holds the given key
        // set to "dark" and launches set to 3.
        fun send(magic: Int, key: String) = messenger.send(Message.obtain(null, 1, magic, 1).apply {
            obj = Bundle().apply { putString(key, "dark"); putInt("launches", 3) }
        })
        send(1234, "ignored")
        send(6942069, "theme")
        // The messages are handled on the main looper, so it is drained before the preferences are
        // read.
        AuthScreens.idle()

        val synced = app.getSharedPreferences("SYNC_NOTEIT", Context.MODE_PRIVATE)
        assertEquals("dark", synced.getString("theme", null))
        assertEquals(3, synced.getInt("launches", 0))
        assertNull(synced.getString("ignored", null))
    }
}
