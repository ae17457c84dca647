package me.valnerix.noteit.home

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import app.databinding.AccountBinding
import app.databinding.ProfileScreenBinding
import app.home.HomeSection
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension
import java.lang.reflect.Proxy
import java.util.UUID
import me.valnerix.noteit.AppStartTestAccess
import me.valnerix.noteit.R
import me.valnerix.noteit.SettingsScreenTestAccess
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.data.model.PushContactSuggestionResponseDTO
import me.valnerix.noteit.presentation.activity.MainActivity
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
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 14: a contact-suggestion push ("top picks") reaches Home, which opens the top-pick sheet for
 * the suggested contact; its card sends that user a friend request (friendRequest on the server).
 */
@RunWith(RobolectricTestRunner::class)
class TopPickSheetTest {
    /** The phone's address book: one contact, Sam Reed, local id 7. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf("7", "Sam Reed", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "sam@mail.example", "0"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private val auth get() = FirebaseAuth.getInstance()
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private var shown: MainActivity? = null

    @After
    fun tearDown() {
        auth.signOut()
        shown?.let { it.windowManager.removeViewImmediate(it.window.decorView) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun call(name: String, data: Any?): Map<String, Any?> =
        FirebaseFunctions.getInstance().getHttpsCallable(name).call(data).result.data as Map<String, Any?>

    /** A new signed-in user with a server profile and a first name; returns the uid. */
    private fun signUp(name: String): String {
        auth.signOut()
        auth.createUserWithEmailAndPassword("$name-${UUID.randomUUID()}@mail.example", "secret12").result
        call("getUserMeV2", null)
        call("updateUserMeV2", mapOf("firstName" to name))
        return auth.currentUser!!.uid
    }

    /** Starts the launcher activity with the extras a tapped notification carries and follows it to MainActivity. */
    private fun launchWith(extras: Intent): Activity {
        ShadowChoreographer.setPaused(true)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtras(extras)
        var current: Activity? = null
        while (intent != null && current !is MainActivity) {
            current = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            intent = null
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idle()
                intent = shadowOf(current).nextStartedActivity?.takeIf { it.component != null }
                if (intent != null) break
                Thread.sleep(10)
            }
        }
        return current!!
    }

    /** OneSignal hands the app's notification extension (named in the manifest) a push with [payload]. */
    private fun push(payload: JSONObject) {
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        val extension = Class.forName(info.metaData.getString("com.onesignal.NotificationServiceExtension")!!)
            .getDeclaredConstructor().newInstance() as INotificationServiceExtension
        val notification = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(Class.forName("com.onesignal.notifications.IDisplayableMutableNotification"))) { _, m, _ ->
            if (m.name == "getAdditionalData") payload else null
        }
        val event = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(INotificationReceivedEvent::class.java)) { _, m, _ ->
            when (m.name) { "getContext" -> app; "getNotification" -> notification; else -> null }
        } as INotificationReceivedEvent
        extension.onNotificationReceived(event)
    }

    /** Hu (with a partner, contacts allowed) is on Home; returns the home screen. */
    private fun startOnHome(extras: Intent? = null): HomeFragment {
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
        SettingsScreenTestAccess.online()
        signUp("Pat")
        val partnerCode = (call("getInviteCodeV2", null)["data"] as Map<*, *>)["code"] as String
        signUp("Hu")
        call("linkPartnerV2", mapOf("code" to partnerCode))
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = (if (extras == null) AppStartTestAccess.launch() else launchWith(extras)) as MainActivity
        shown = activity
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.homeFragment }
        return AuthScreens.shown(activity) as HomeFragment
    }

    /** The contact-suggestion push for [contact] arrives; returns the views of the sheet Home opens. */
    private fun suggest(home: HomeFragment, contact: JSONObject): AccountBinding {
        push(JSONObject().put("type", "contact-suggestion").put("contact", contact))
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
        val sam = signUp("Sam")
        val home = startOnHome()
        val hu = auth.currentUser!!.uid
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
        val sam = signUp("Sam")
        val home = startOnHome(Intent()
            .putExtra("NAVIGATION_TAG", "navigation.TOP_PICKS")
            .putExtra("navigation.TOP_PICKS", PushContactSuggestionResponseDTO("Sam", "Reed", null, "Sam Reed", "7", false, 0, sam, null)))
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
