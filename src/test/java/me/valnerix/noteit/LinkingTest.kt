package me.valnerix.noteit

import android.content.DialogInterface
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.comments.model.Message
import app.data.model.LinkAction
import app.partner.PartnerType
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import java.util.UUID
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.UnlinkBottomSheet
import me.valnerix.noteit.presentation.fragment.LinkFragment
import me.valnerix.noteit.presentation.fragment.MyPartnersFragment
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.LinkViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Linking with partners and friends (jobs 11-16) through the app's screens and view models, down to
 * the server stand-in (profiles/{uid}.partners, invitations, friendRequests in the Firestore
 * stand-in). The app is started signed out; the users then sign up in the Auth stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LinkingTest {

    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    private val db get() = FirebaseFirestore.getInstance()
    private val auth get() = FirebaseAuth.getInstance()

    /** The app starts signed out; the stand-in's signed-in user outlives a test, so it is cleared. */
    @Before
    @After
    fun signOut() = auth.signOut()

    private val emails = mutableMapOf<String, String>()

    /** A new user, signed in, with the server profile the app's start makes (getUserMeV2). */
    private fun signUp(name: String): String {
        auth.signOut()
        val email = "$name-${UUID.randomUUID()}@mail.example"
        val uid = auth.createUserWithEmailAndPassword(email, "secret12").result.user!!.uid
        emails[uid] = email
        call("getUserMeV2", null)
        return uid
    }

    private fun signIn(uid: String) {
        auth.signOut()
        auth.signInWithEmailAndPassword(emails.getValue(uid), "secret12").result
    }

    private fun inviteCode(): String = (call("getInviteCodeV2", null)["data"] as Map<*, *>)["code"] as String

    @Suppress("UNCHECKED_CAST")
    private fun call(name: String, data: Any?): Map<String, Any?> =
        FirebaseFunctions.getInstance().getHttpsCallable(name).call(data).result.data as Map<String, Any?>

    @Suppress("UNCHECKED_CAST")
    private fun partners(uid: String): Map<String, Map<String, Any?>> =
        db.collection("profiles").document(uid).get().result.data!!["partners"] as Map<String, Map<String, Any?>>

    private fun start(): MainActivity = AppStartTest.launch() as MainActivity

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** Opens the screen by its navigation id in the started app; returns the screen's fragment. */
    private inline fun <reified F> open(activity: MainActivity, destination: Int): F {
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(destination)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        host.childFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.fragments.filterIsInstance<F>().single()
    }

    private fun typeCode(screen: LinkFragment, code: String) {
        screen.binding.etPartnerCode.setText(code)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun linkError(activity: MainActivity): Message.Dialog2 {
        val viewModel = ViewModelProvider(activity)[LinkViewModel::class.java]
        waitFor("the error") { viewModel.uiComponents.value != null }
        return viewModel.uiComponents.value as Message.Dialog2
    }

    /** Job 12: the link screen shows the user's own invite code, and the server keeps the invitation. */
    @Test
    fun linkScreenShowsMyInviteCode() {
        val activity = start()
        val uid = signUp("b")
        val screen = open<LinkFragment>(activity, R.id.linkFragment)
        waitFor("the share code") { screen.binding.txtShareCode.text.isNotEmpty() }
        val code = db.collection("profiles").document(uid).get().result.data!!["inviteCode"] as String
        assertEquals(code.substring(0, 3) + "-" + code.substring(3), screen.binding.txtShareCode.text.toString())
        assertTrue(db.collection("invitations").document(uid).get().result.data != null)
    }

    /** Job 11: A types B's code on the link screen; both profiles then hold each other as partner. */
    @Test
    fun linkByCodeLinksBothUsers() {
        val activity = start()
        val b = signUp("b")
        val codeB = inviteCode()
        val a = signUp("a")
        typeCode(open(activity, R.id.linkFragment), codeB)
        waitFor("the link") { partners(a).containsKey(b) }
        assertEquals("partner", partners(a)[b]!!["partnerType"])
        assertEquals("partner", partners(b)[a]!!["partnerType"])
    }

    /** Job 11, error path: a code nobody has links nobody and shows the not-found message. */
    @Test
    fun wrongCodeShowsNotFound() {
        val activity = start()
        val a = signUp("a")
        typeCode(open(activity, R.id.linkFragment), "0000000")
        assertEquals(activity.getString(R.string.partner_not_find_in_database), linkError(activity).message)
        assertTrue(partners(a).isEmpty())
    }

    /** The partner limit (entitlements.maxPartners, 3): a fourth partner by code is refused. */
    @Test
    fun fourthPartnerIsRefused() {
        val activity = start()
        val others = (1..4).map { i -> signUp("p$i") to inviteCode() }
        val a = signUp("a")
        others.take(3).forEach { (_, code) -> call("linkPartnerV2", mapOf("code" to code)) }
        assertEquals(3, partners(a).size)
        typeCode(open(activity, R.id.linkFragment), others[3].second)
        assertEquals(activity.getString(R.string.invitation_reached_allowed_friendship), linkError(activity).message)
        assertFalse(partners(a).containsKey(others[3].first))
    }

    /** Job 15: my partners lists the partner; unlinking through the sheet and dialog removes the link. */
    @Test
    fun myPartnersListsAndUnlinks() {
        val activity = start()
        val b = signUp("b")
        val codeB = inviteCode()
        val a = signUp("a")
        call("linkPartnerV2", mapOf("code" to codeB))
        val screen = open<MyPartnersFragment>(activity, R.id.myPartnersFragment)
        screen.binding.btnRetry.performClick()
        val list = screen.binding.recyclerContacts
        waitFor("the partner list") { list.adapter?.itemCount == 1 }
        assertEquals("${activity.getString(R.string.my_partners)} (1/3)", screen.binding.emptyText.text.toString())

        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3)) // past the screen's click throttle
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.childFragmentManager.findFragmentByTag("bottom_sheet.unlink") as UnlinkBottomSheet
        sheet.binding.actionLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitFor("the unlink") { !partners(a).containsKey(b) }
        assertFalse(partners(b).containsKey(a))
    }

    /** Jobs 13 and 16: a friend request sent and accepted links as friends; the type then toggles to partner. */
    @Test
    fun friendRequestAcceptedThenMadePartner() {
        val activity = start()
        val b = signUp("b")
        val a = signUp("a")
        val home = ViewModelProvider(activity)[HomeViewModel::class.java]
        home.sendPartnerRequest(b, false)
        waitFor("the request") { db.collection("friendRequests").document(b).get().result.data != null }

        signIn(b)
        home.performFriendAction(a, LinkAction.ACCEPT)
        waitFor("the accepted request") { partners(b).containsKey(a) }
        assertEquals("friend", partners(a)[b]!!["partnerType"])

        home.setPartner(a, PartnerType.FRIEND)
        waitFor("the new type") { partners(b)[a]!!["partnerType"] == "partner" }
        assertEquals("partner", partners(a)[b]!!["partnerType"])
    }

    /** Job 14: inviting a suggested contact who is not in the app makes an invitation link for them. */
    @Test
    fun topPickInviteMakesInvitationLink() {
        val activity = start()
        val a = signUp("a")
        val home = ViewModelProvider(activity)[HomeViewModel::class.java]
        home.createNoteForFriend("Ann", "+15550100", true, null, null)
        waitFor("the invitation link") { home.inviteLinkEvent.value != null }
        assertEquals("+15550100", home.inviteLinkEvent.value!!.peekContent().phone)
        @Suppress("UNCHECKED_CAST")
        val items = db.collection("invitations").document(a).get().result.data!!["items"] as Map<String, Map<String, Any?>>
        assertEquals(listOf("Ann" to "partner"), items.values.map { it["inviteeName"] to it["partnerType"] })
    }
}
