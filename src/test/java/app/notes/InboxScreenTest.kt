package app.notes

import android.Manifest
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding.ProfileScreenBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import me.valnerix.noteit.R
import me.valnerix.noteit.SettingsScreenTestAccess
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.auth.AuthScreens.asUser
import me.valnerix.noteit.auth.AuthScreens.call
import me.valnerix.noteit.auth.AuthScreens.waitFor
import me.valnerix.noteit.home.TopPickSheetTest
import me.valnerix.noteit.presentation.fragment.DrawScreen
import me.valnerix.noteit.presentation.fragment.HomeFragment
import me.valnerix.noteit.presentation.fragment.InboxFragment
import me.valnerix.noteit.presentation.fragment.TimelineFragment
import org.apache.commons.codec.digest.DigestUtils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job: Hu (linked with Pat) opens the inbox from Home: the notes, the friend requests received
 * and the invitations sent to contacts, and pushes that change it while it is open.
 */
@RunWith(RobolectricTestRunner::class)
class InboxScreenTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun cleanUp() = AuthScreens.cleanUp()

    /** Taps Home's inbox button; returns the inbox page. */
    private fun openInbox(home: HomeFragment): InboxFragment {
        (home.binding as ProfileScreenBinding).btnInbox.performClick()
        var inbox: InboxFragment? = null
        waitFor { inbox = home.childFragmentManager.fragments.filterIsInstance<InboxFragment>().firstOrNull(); inbox?.view != null }
        return inbox!!
    }

    /** Measures and lays [view] out as a phone screen would. */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** The list's rows once it shows [count] of them, laid out as on a phone. */
    private fun rows(list: RecyclerView, count: Int): List<View> {
        waitFor { list.adapter!!.itemCount == count }
        layOut(list)
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun requestAcceptedAndInvitationDiscardedFromTheInbox() {
        Robolectric.setupContentProvider(TopPickSheetTest.Contacts::class.java, "com.android.contacts")
        SettingsScreenTestAccess.online()
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS)
        AuthScreens.signUp("Sam")
        var hu = ""
        val home = AuthScreens.startOnHome { uid ->
            hu = uid
            asUser("Sam") { call("friendRequest", mapOf("partnerFirebaseId" to hu, "type" to "friend")) }
            // Hu invited the phone's contact Sam Reed (the server knows the contact by the id the app's upload gives it).
            call("createInvitationLink", mapOf("inviteeName" to "Sam", "localContactId" to DigestUtils.sha1Hex("SamReednull")))
        }
        val list = openInbox(home).binding.secondaryList
        val (request, invitation) = rows(list, 2).map { it as android.view.ViewGroup }
        assertEquals(app.getString(R.string.accept), (request.getChildAt(1) as Button).text.toString())
        assertEquals(app.getString(R.string.discard), (invitation.getChildAt(1) as Button).text.toString())

        request.getChildAt(1).performClick()
        val sam = asUser("Sam")
        waitFor { FirebaseFirestore.getInstance().collection("profiles").document(hu).get().result.data.toString().contains(sam) }
        invitation.getChildAt(1).performClick()
        waitFor { call("getInvitations", null).toString().contains("invitations=[]") && list.adapter!!.itemCount == 0 }
    }

    @Test
    fun failedPendingNoteRetriedFromItsRow() {
        var hu = ""
        val home = AuthScreens.startOnHome { hu = it }
        // Pat unlinks Hu on another device; Hu's app still sends to Pat, and the server refuses the note.
        asUser("Pat") { call("unlinkPartnerV2", mapOf("partnerFirebaseId" to hu)) }
        val canvas = DrawScreen.of(home)
        DrawScreen.stroke(canvas)
        canvas.binding.mainButtons.getBtnMain().performClick()
        val list = openInbox(home).binding.tertiaryList
        // The failed row, once shown: its retry area (the card's containerLayout).
        var retry: View? = null
        waitFor { retry = rows(list, 1).single().findViewById(R.id.component_toolbar); retry != null }
        assertTrue(retry!!.width > 0 && retry!!.height > 0)
        // Its delete area, at the row's other end.
        assertTrue(rows(list, 1).single().findViewById<View>(R.id.layout_button).let { it.width > 0 && it.left > retry!!.right })

        val code = (call("getInviteCodeV2", null)["data"] as Map<*, *>)["code"]
        asUser("Pat") { call("linkPartnerV2", mapOf("code" to code)) }
        retry!!.performClick()
        // Sent: the row turns into the sent note's row (its share area), and Pat's inbox has the note.
        waitFor { rows(list, 1).single().findViewById<View>(R.id.username) != null }
        asUser("Pat") { assertEquals(1, (call("getInboxV4", mapOf("appVersion" to 176))["data"] as List<*>).size) }
    }

    @Test
    fun addWidgetBannerOpensTheWidgetGuide() {
        val home = AuthScreens.startOnHome()
        val inbox = openInbox(home)
        // Hu has no widget yet: once the banner state is in, the add-widget banner is the one shown.
        waitFor { inbox.binding.containerLayout.visibility == View.GONE && inbox.binding.actionLayout.visibility == View.VISIBLE }
        val banner = inbox.binding.actionLayout
        layOut(inbox.requireView())
        assertTrue(banner.width > 0 && banner.height > 0)

        banner.performClick()
        waitFor { home.requireActivity().supportFragmentManager.findFragmentByTag("AddWidgetBottomSheet")?.view != null }
    }

    @Test
    fun noteViewedPushMarksTheNoteReadInTheOpenInbox() {
        val home = AuthScreens.startOnHome { call("createNote", mapOf("partnerIds" to listOf(asUser("Pat")), "drawingUrl" to "https://cdn/d1.png")) }
        val list = openInbox(home).binding.primaryList
        assertEquals("Pat", text(rows(list, 1).single(), android.R.id.text1))
        val hu = FirebaseAuth.getInstance().currentUser!!.uid
        val pat = asUser("Pat") { call("readNotes", mapOf("partnerId" to hu)) }

        AuthScreens.push(JSONObject().put("type", "note-viewed").put("data", JSONObject().put("partnerId", pat)))
        waitFor { rows(list, 1).single().let { it.isActivated && text(it, android.R.id.text2).startsWith(app.getString(R.string.read)) } }
    }

    /** The texts the view shows, laid out as on a phone. */
    private fun texts(view: View): List<String> {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        fun walk(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(view)
    }

    @Test
    fun commentPushShowsTheCommentInTheOpenTimeline() {
        var noteId = ""
        val home = AuthScreens.startOnHome {
            val reply = call("createNote", mapOf("partnerIds" to listOf(asUser("Pat")), "drawingUrl" to "https://cdn/d1.png"))
            noteId = ((reply["data"] as Map<*, *>)["notes"] as List<*>).map { it as Map<*, *> }.single()["noteId"] as String
        }
        val hu = FirebaseAuth.getInstance().currentUser!!.uid
        rows(openInbox(home).binding.primaryList, 1).single().performClick()
        var timeline: TimelineFragment? = null
        waitFor {
            timeline = home.childFragmentManager.fragments.filterIsInstance<TimelineFragment>().firstOrNull()
            (timeline?.view?.let { texts(it) } ?: emptyList()).isNotEmpty()
        }
        var comment: Map<*, *>? = null
        asUser("Pat") { comment = call("createCommentInNoteThread", mapOf("noteId" to noteId, "comment" to "Nice one", "partnerId" to hu))["result"] as Map<*, *> }

        AuthScreens.push(JSONObject().put("type", "create-comment").put("Cloud-CDN-Cookie", "cdn").put("data", JSONObject(comment!!)))
        // The newest item comes in on top: the user scrolls up to it.
        val list = timeline!!.binding.timelineList
        waitFor { list.scrollToPosition(0); "Nice one" in texts(list) }
    }
}
