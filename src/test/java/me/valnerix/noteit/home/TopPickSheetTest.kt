package me.valnerix.noteit.home

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import app.databinding.AccountBinding
import app.databinding.ProfileScreenBinding
import app.home.HomeSection
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import me.valnerix.noteit.SettingsScreenTestAccess
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.data.model.PushContactSuggestionResponseDTO
import me.valnerix.noteit.presentation.bottomsheet.TopPickBottomSheet
import me.valnerix.noteit.presentation.fragment.HomeFragment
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
 * Job: a contact-suggestion push ("top picks") reaches Home, which opens the top-pick sheet for
 * the suggested contact; its card sends that user a friend request (friendRequest on the server).
 */
@RunWith(RobolectricTestRunner::class)
class TopPickSheetTest {
    /** The phone's address book: one contact, Sam Reed, local id 7. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf("7", "Sam Reed", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "sam@mail.example", "0", null))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @After
    fun cleanUp() = AuthScreens.cleanUp()

    /** Hu (with a partner, contacts allowed) is on Home, started from the launcher with [extras]. */
    private fun startOnHome(extras: Intent.() -> Unit = {}): HomeFragment {
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
        SettingsScreenTestAccess.online()
        return AuthScreens.startOnHome(extras)
    }

    /** The contact-suggestion push for [contact] arrives; returns the views of the sheet Home opens. */
    private fun suggest(home: HomeFragment, contact: JSONObject): AccountBinding {
        AuthScreens.push(JSONObject().put("type", "contact-suggestion").put("contact", contact))
        return sheetOf(home)
    }

    private fun sheetOf(home: HomeFragment): AccountBinding {
        var sheet: TopPickBottomSheet? = null
        AuthScreens.waitFor {
            sheet = home.childFragmentManager.findFragmentByTag("TopPickBottomSheet") as? TopPickBottomSheet
            sheet?.view != null
        }
        return sheet!!.binding as AccountBinding
    }

    @Test
    fun contactSuggestionPushOpensTopPickSheetWhoseCardSendsAFriendRequest() {
        AuthScreens.signUp("Sam")
        val home = startOnHome()
        val sam = AuthScreens.asUser("Sam")
        val hu = FirebaseAuth.getInstance().currentUser!!.uid
        val views = suggest(home, JSONObject().put("firstName", "Sam").put("localContactId", "7").put("firebaseId", sam))
        assertEquals("You have been added by Sam", views.emailText.text.toString())

        views.accountCard.performClick()
        val db = FirebaseFirestore.getInstance()
        AuthScreens.waitFor { db.collection("friendRequests").document(sam).get().result.data?.toString()?.contains(hu) == true }
        AuthScreens.waitFor { home.childFragmentManager.findFragmentByTag("TopPickBottomSheet") == null }
    }

    /**
     * Tapping the suggestion's notification starts the app with the "navigation.TOP_PICKS" tag: Home
     * opens on the inbox, and the suggestion follows as the in-app broadcast that opens the sheet.
     */
    @Test
    fun suggestionNotificationTapOpensHomeOnInboxThenTopPickSheet() {
        AuthScreens.signUp("Sam")
        val sam = FirebaseAuth.getInstance().currentUser!!.uid
        val home = startOnHome {
            putExtra("NAVIGATION_TAG", "navigation.TOP_PICKS")
            putExtra("navigation.TOP_PICKS", PushContactSuggestionResponseDTO("Sam", "Reed", null, "Sam Reed", "7", false, 0, sam, null))
        }
        assertEquals(HomeSection.INBOX.position, (home.binding as ProfileScreenBinding).pager.currentItem)
        val views = sheetOf(home)
        assertEquals("You have been added by Sam", views.emailText.text.toString())
    }

    /** A suggested contact who is not on the app (no firebaseId) is invited with a link sent from the phone. */
    @Test
    fun contactNotOnTheAppIsSentAnInvitationLink() {
        val home = startOnHome()
        val views = suggest(home, JSONObject().put("firstName", "Sam").put("localContactId", "7").put("phoneNumber", "+15550100"))

        views.accountCard.performClick()
        // In a promo country (the test device is en-US) the link goes by SMS to the contact's number.
        var sms: Intent? = null
        AuthScreens.waitFor { sms = shadowOf(home.requireActivity()).nextStartedActivity; sms != null }
        assertEquals(Intent.ACTION_SENDTO, sms!!.action)
        assertEquals("smsto", sms!!.data!!.scheme)
        assertEquals("+15550100", sms!!.data!!.schemeSpecificPart)
        val text = sms!!.getStringExtra("sms_body")!!
        assertTrue(text, text.startsWith("Add me as a friend: https://app.example/invite?code="))
    }
}
