package me.valnerix.noteit

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.recyclerview.widget.RecyclerView
import app.data.model.ContactItemType
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.auth.AuthScreens.call
import me.valnerix.noteit.auth.AuthScreens.waitFor
import me.valnerix.noteit.presentation.fragment.AddFriendFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/**
 * The add-friend screen (jobs 12-14), which the app opens at start for a user without a partner,
 * down to the server stand-in: the phone's contacts (a contacts provider stand-in) are uploaded
 * (contactsUploadV2), a contact on the app comes back as a suggestion (suggestedContacts) and is
 * sent a friend request or accepted (friendRequest); the share row shares the invitation link
 * (createInvitationLink).
 */
@RunWith(RobolectricTestRunner::class)
class AddFriendTest {

    /** The phone's address book: one contact, Bea, with the email of the user [beaEmail]. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf("1", "Bea Stone", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, beaEmail, "1", null))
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

    @Before
    fun setUp() {
        FirebaseRemoteConfig.setServerValues(mapOf("contactsSuggestionsEnabled" to true))
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
    }

    /** The stand-ins outlive the test: sign out and restore the remote config. */
    @After
    fun tearDown() {
        AuthScreens.cleanUp()
        FirebaseRemoteConfig.setServerValues(emptyMap<String, Any>())
    }

    /** Bea is on the app and files her email with the server (her own contacts upload); returns her uid. */
    private fun bea(): String {
        AuthScreens.signUp("Bea")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        beaEmail = "bea-$uid@mail.example"
        val profile = db.collection("profiles").document(uid)
        profile.set(profile.get().result.data!! + ("email" to beaEmail))
        call("contactsUploadV2", mapOf("contacts" to emptyList<Any>()))
        return uid
    }

    @Suppress("UNCHECKED_CAST")
    private fun partners(uid: String): Map<String, Any?> =
        db.collection("profiles").document(uid).get().result.data!!["partners"] as? Map<String, Any?> ?: emptyMap()

    /** Ann (signed in) starts the app, which opens the add-friend screen. */
    private fun openScreen(): AddFriendFragment =
        AuthScreens.shown(AuthScreens.startWithoutPartner()) as AddFriendFragment

    /** Types Bea's name and waits for her suggestion row; returns its position. */
    private fun searchBea(screen: AddFriendFragment, beaUid: String): Int {
        waitFor { screen.preferences.getContactSuggestions()?.contains(beaUid) == true }
        screen.binding.inputField.setText("Bea")
        var position = -1
        waitFor {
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
        AuthScreens.idle()
    }

    /** The row's add button (the card of the contact row). */
    private fun addButton(view: android.view.View): androidx.cardview.widget.CardView? =
        view as? androidx.cardview.widget.CardView
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { addButton(group.getChildAt(it)) } }

    /** Job: the screen lists the contact on the app that the server suggests; adding her sends a friend request. */
    @Test
    fun suggestedContactIsSentFriendRequest() {
        val b = bea()
        AuthScreens.signUp("Ann")
        val a = FirebaseAuth.getInstance().currentUser!!.uid
        val screen = openScreen()
        tapAdd(screen.binding.firstList, searchBea(screen, b))
        waitFor { db.collection("friendRequests").document(b).get().result.data?.toString()?.contains(a) == true }
    }

    /** Job: Bea asked first; her row accepts the request and links both as friends. */
    @Test
    fun friendRequestIsAccepted() {
        AuthScreens.signUp("Ann")
        val a = FirebaseAuth.getInstance().currentUser!!.uid
        val b = bea()
        call("friendRequest", mapOf("partnerFirebaseId" to a, "type" to "friend"))
        AuthScreens.signInAs(a)
        val screen = openScreen()
        val position = searchBea(screen, b)
        assertEquals(true, screen.adapterContacts.currentList[position].inAppUserData?.isFromFriend)
        tapAdd(screen.binding.firstList, position)
        waitFor { partners(a).containsKey(b) }
        assertTrue(partners(b).containsKey(a))
    }

    /** The top-left home button of adding friends goes to Home. */
    @Test
    fun homeButtonOpensHome() {
        AuthScreens.signUp("Ann")
        val activity = AuthScreens.startWithoutPartner()
        (AuthScreens.shown(activity) as AddFriendFragment).binding.leftIcon.performClick()
        waitFor { AuthScreens.navHost(activity).navController.currentDestination?.id == R.id.homeFragment }
    }

    /** Job: the share row's "others" entry shares the invitation link through the share sheet. */
    @Test
    fun shareRowSharesInvitationLink() {
        AuthScreens.signUp("Ann")
        val screen = openScreen()
        val list = screen.binding.thirdList
        waitFor { screen.adapterShare.currentList.size == 2 }
        list.scrollToPosition(1)
        list.measure(exactly(1000), exactly(1000)); list.layout(0, 0, 1000, 1000)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        var shared: Intent? = null
        waitFor { shadowOf(screen.requireActivity()).nextStartedActivity?.also { shared = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, shared!!.action)
        val text = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("https://app.example/invite?code="))
    }
}
