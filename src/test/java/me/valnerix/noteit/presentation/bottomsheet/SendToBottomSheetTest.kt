package me.valnerix.noteit.presentation.bottomsheet

import android.os.Looper
import android.view.MotionEvent
import android.view.View.MeasureSpec
import androidx.lifecycle.ViewModelProvider
import app.prefs.UserPreferences
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import java.util.UUID
import me.valnerix.noteit.AppStartTestAccess
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.fragment.NewNoteFragment
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 18 with the sendToMultiplePartners flag: the draw screen's send opens the send-to sheet over
 * the user's friends; the friends picked there get the drawing as a note (server stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class SendToBottomSheetTest {

    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var sender: String
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        FirebaseRemoteConfig.setServerValues(mapOf("sendToMultiplePartners" to true))
    }

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        // No layout pass of this test's window runs into the next test.
        if (::activity.isInitialized) activity.windowManager.removeViewImmediate(activity.window.decorView)
        FirebaseRemoteConfig.setServerValues(emptyMap<String, Any>())
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 400) {
            // With the choreographer paused, a frame (and the dialog's layout pass, which holds
            // back plain handler messages such as the list's diff results) runs as time passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The signed-in sender linked with Ann (partner), Bob and Cy (friends); returns their uids. */
    private fun signInWithFriends(): List<String> {
        // Started from the launcher, as the splash screen syncs the feature flags.
        activity = AppStartTestAccess.launch() as MainActivity
        sender = FirebaseAuth.getInstance()
            .createUserWithEmailAndPassword("h8-${UUID.randomUUID()}@example.com", "secret1").result.user!!.uid
        val friends = listOf("Ann" to "partner", "Bob" to "friend", "Cy" to "friend").map { (name, type) ->
            val uid = "$name-${UUID.randomUUID()}"
            db.collection("profiles").document(uid).set(mapOf("firstName" to name, "partners" to mapOf(sender to mapOf("partnerType" to type)))).result
            uid to type
        }
        db.collection("profiles").document(sender)
            .set(mapOf("firstName" to "Sam", "partners" to friends.associate { (uid, type) -> uid to mapOf("partnerType" to type) })).result
        activity.getSharedPreferences("SESSION", 0).edit().putString("USER_ID", sender).commit()
        val flags = activity.getSharedPreferences("DEFAULT", 0)
        waitFor("the sendToMultiplePartners flag") { flags.getBoolean("sendToMultiplePartners_feature_flag", false) }
        // Home loads the friends list (getUserMeV2) when it opens; the sheet shows that list.
        ViewModelProvider(activity)[HomeViewModel::class.java].refreshSession()
        return friends.map { it.first }
    }

    /** Draws a stroke on the draw screen and presses its send button; returns the sheet it opens. */
    private fun drawAndSend(): SendToBottomSheet {
        val fragment = NewNoteFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val drawView = fragment.binding.drawView
        drawView.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        drawView.layout(0, 0, 1000, 1000)
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_UP to 900f)) {
            drawView.onTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        }
        return send(fragment)
    }

    /** Presses the draw screen's send button; returns the sheet it opens once its friends are shown. */
    private fun send(fragment: NewNoteFragment): SendToBottomSheet {
        fragment.binding.mainButtons.getBtnMain().performClick()
        fragment.childFragmentManager.executePendingTransactions()
        val sheet = fragment.childFragmentManager.findFragmentByTag(SendToBottomSheet.TAG) as SendToBottomSheet
        // The list arrives, then the sheet's preselection replaces it (both diffed in the background).
        val cards = { sheet.adapterFriends.currentList.filter { it.friend?.firstName != null } }
        waitFor("the friends in the sheet") { cards().size == 3 && cards().any { it.selected } }
        return sheet
    }

    private fun tapFriend(sheet: SendToBottomSheet, uid: String) {
        val list = sheet.binding.friendsList
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        val position = sheet.adapterFriends.currentList.indexOfFirst { it.friend?.firebaseId == uid }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Which of the friends got a note from the sender, once the first picked one has one. */
    private fun notesReached(friends: List<String>, first: String): List<String> {
        val lastNote = { uid: String -> db.collection("profiles").document(uid).collection("lastNotes").document(sender).get().result.data }
        waitFor("the note") { lastNote(first) != null }
        return friends.filter { lastNote(it) != null }
    }

    @Test
    fun drawingReachesTheFriendsPickedInTheSheet() {
        val (ann, bob, cy) = signInWithFriends()
        val sheet = drawAndSend()
        // With no timeline friend stored, every friend starts picked; a tap on Cy leaves him out.
        tapFriend(sheet, cy)
        sheet.binding.friendsHeader.performClick()
        assertEquals(listOf(ann, bob), notesReached(listOf(ann, bob, cy), ann))
    }

    @Test
    fun partnerFilterPicksOnlyThePartner() {
        val (ann, bob, cy) = signInWithFriends()
        val sheet = drawAndSend()
        sheet.binding.selectedContainer.performClick()
        sheet.binding.friendsHeader.performClick()
        assertEquals(listOf(ann), notesReached(listOf(ann, bob, cy), ann))
    }

    @Test
    fun storedTimelineFriendIsTheOnePicked() {
        val (ann, bob, cy) = signInWithFriends()
        UserPreferences(activity).currentTimelineFriendId = bob
        val sheet = drawAndSend()
        sheet.binding.friendsHeader.performClick()
        assertEquals(listOf(bob), notesReached(listOf(ann, bob, cy), bob))
    }

    @Test
    fun sheetClosedWithoutPickLeavesALaterPickUnsent() {
        val (ann, bob, cy) = signInWithFriends()
        val closed = drawAndSend()
        val screen = closed.requireParentFragment() as NewNoteFragment
        closed.dismissNow()
        // A pick made after that sheet closed (here straight through Home's view model) sends nothing.
        ViewModelProvider(activity)[HomeViewModel::class.java].setSelectedIds(listOf(bob))
        UserPreferences(activity).currentTimelineFriendId = ann
        send(screen).binding.friendsHeader.performClick()
        assertEquals(listOf(ann), notesReached(listOf(ann, bob, cy), ann))
    }
}
