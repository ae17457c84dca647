package me.valnerix.noteit

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.ContactsContract
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.data.model.ContactItemType
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import java.util.UUID
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.fragment.AddFriendFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/**
 * The add-friend screen (jobs 12-14) in the started app, down to the server stand-in: the phone's
 * contacts (a contacts provider stand-in) are uploaded (contactsUploadV2), a contact on the app comes
 * back as a suggestion (suggestedContacts) and is sent a friend request or accepted (friendRequest);
 * the share row shares the invitation link (createInvitationLink).
 */
@RunWith(RobolectricTestRunner::class)
class AddFriendTest {

    /** The phone's address book: one contact, Bea, with the email of the user [beaEmail]. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf("1", "Bea Stone", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, beaEmail, "1"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        var beaEmail = ""
    }

    private val db get() = FirebaseFirestore.getInstance()
    private val auth get() = FirebaseAuth.getInstance()

    @Before
    fun setUp() {
        auth.signOut()
        FirebaseRemoteConfig.setServerValues(mapOf("contactsSuggestionsEnabled" to true))
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
    }

    /** The stand-ins outlive the test: sign out and restore the remote config. */
    @After
    fun tearDown() {
        auth.signOut()
        FirebaseRemoteConfig.setServerValues(emptyMap<String, Any>())
    }

    @Suppress("UNCHECKED_CAST")
    private fun call(name: String, data: Any?): Map<String, Any?> =
        FirebaseFunctions.getInstance().getHttpsCallable(name).call(data).result.data as Map<String, Any?>

    private fun signUp(email: String, name: String): String {
        auth.signOut()
        val uid = auth.createUserWithEmailAndPassword(email, "secret12").result.user!!.uid
        call("updateUserMeV2", mapOf("firstName" to name))
        return uid
    }

    /** Bea is on the app and files her email with the server (her own contacts upload). */
    private fun bea(): String {
        beaEmail = "bea-${UUID.randomUUID()}@mail.example"
        val uid = signUp(beaEmail, "Bea")
        val profile = db.collection("profiles").document(uid)
        profile.set(profile.get().result.data!! + ("email" to beaEmail))
        call("contactsUploadV2", mapOf("contacts" to emptyList<Any>()))
        return uid
    }

    @Suppress("UNCHECKED_CAST")
    private fun partners(uid: String): Map<String, Any?> =
        db.collection("profiles").document(uid).get().result.data!!["partners"] as? Map<String, Any?> ?: emptyMap()

    private fun waitFor(what: String, condition: () -> Boolean) = waitFor({ what }, condition)

    private fun waitFor(what: () -> String, condition: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for ${what()}")
    }

    /** The signed-in user, allowed to read contacts, opens the add-friend screen. */
    private fun openScreen(activity: MainActivity): AddFriendFragment {
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.GET_ACCOUNTS)
        // After the screen's contacts upload, suggestions are fetched again only when the
        // contactsSuggestionsEnabled flag is already synced from the remote config (MainActivityViewModel
        // at start, in the background); the screen's other fetches may run before the upload. So the
        // screen opens once the flag is in.
        val flags = activity.getSharedPreferences("DEFAULT", 0)
        waitFor("the contact suggestions flag") { flags.getBoolean("contactsSuggestionsEnabled_feature_flag", false) }
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.addFriendFragment, Bundle())
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        host.childFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.fragments.filterIsInstance<AddFriendFragment>().single()
    }

    /** Types Bea's name and waits for her suggestion row; returns its position. */
    private fun searchBea(screen: AddFriendFragment, beaUid: String): Int {
        waitFor("the suggestions") {
            screen.preferences.getContactSuggestions()?.contains(beaUid) == true
        }
        screen.binding.inputField.setText("Bea")
        var position = -1
        waitFor({ "Bea's row: suggestions ${screen.featureFlags.isContactSuggestionsEnabled()} ${screen.preferences.getContactSuggestions()} rows ${screen.adapterContacts.currentList.map { it.type to (it.inAppUserData?.firebaseId ?: it.contact?.firstName) }}" }) {
            position = screen.adapterContacts.currentList.indexOfFirst {
                it.type == ContactItemType.IN_APP_USER && it.inAppUserData?.firebaseId == beaUid
            }
            position >= 0
        }
        return position
    }

    private fun exactly(size: Int) = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY)

    private fun tapAdd(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        list.measure(exactly(1000), exactly(1000)); list.layout(0, 0, 1000, 1000)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3)) // past the screen's click throttle
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        addButton(row)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The row's add button (the card of the contact row). */
    private fun addButton(view: android.view.View): androidx.cardview.widget.CardView? =
        view as? androidx.cardview.widget.CardView
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { addButton(group.getChildAt(it)) } }

    /** Job 13: the screen lists the contact on the app that the server suggests; adding her sends a friend request. */
    @Test
    fun suggestedContactIsSentFriendRequest() {
        val activity = AppStartTest.launch() as MainActivity
        val b = bea()
        val a = signUp("ann-${UUID.randomUUID()}@mail.example", "Ann")
        val screen = openScreen(activity)
        tapAdd(screen.binding.firstList, searchBea(screen, b))
        waitFor("the request") { db.collection("friendRequests").document(b).get().result.data?.toString()?.contains(a) == true }
    }

    /** Job 13: Bea asked first; her row accepts the request and links both as friends. */
    @Test
    fun friendRequestIsAccepted() {
        val activity = AppStartTest.launch() as MainActivity
        val annEmail = "ann-${UUID.randomUUID()}@mail.example"
        val a = signUp(annEmail, "Ann")
        val b = bea()
        call("friendRequest", mapOf("partnerFirebaseId" to a, "type" to "friend"))
        auth.signInWithEmailAndPassword(annEmail, "secret12").result
        val screen = openScreen(activity)
        val position = searchBea(screen, b)
        assertEquals(true, screen.adapterContacts.currentList[position].inAppUserData?.isFromFriend)
        tapAdd(screen.binding.firstList, position)
        waitFor("the accepted request") { partners(a).containsKey(b) }
        assertTrue(partners(b).containsKey(a))
    }

    /** Job 12: the share row's "others" entry shares the invitation link through the share sheet. */
    @Test
    fun shareRowSharesInvitationLink() {
        val activity = AppStartTest.launch() as MainActivity
        signUp("ann-${UUID.randomUUID()}@mail.example", "Ann")
        val screen = openScreen(activity)
        val list = screen.binding.thirdList
        waitFor("the share targets") { screen.adapterShare.currentList.size == 2 }
        list.scrollToPosition(1)
        list.measure(exactly(1000), exactly(1000)); list.layout(0, 0, 1000, 1000)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        var shared: Intent? = null
        waitFor("the share sheet") { shadowOf(activity).nextStartedActivity?.also { shared = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, shared!!.action)
        val text = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("http"))
    }
}
