package me.valnerix.noteit.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.core.content.FileProvider
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.databinding.CountryCodeFormBinding
import app.databinding.GlowScreenBinding
import app.databinding.ProfileScreenBinding
import app.home.HomeSection
import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import com.google.firebase.FirebaseApp
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.handlers.CallableHandler
import com.google.firebase.functions.handlers.Routes
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension
import java.lang.reflect.Proxy
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import java.time.Duration
import java.util.UUID
import me.valnerix.noteit.R
import me.valnerix.noteit.SettingsScreenTestAccess
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.base.BaseSupportFragment
import me.valnerix.noteit.presentation.bottomsheet.HomeShareActionBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.PhoneHelpSimplerBottomSheetDialog
import me.valnerix.noteit.presentation.bottomsheet.ProfileBottomSheet
import me.valnerix.noteit.presentation.fragment.HomeFragment
import me.valnerix.noteit.presentation.fragment.LoginFragment
import me.valnerix.noteit.presentation.fragment.ReplyFragment
import me.valnerix.noteit.presentation.fragment.ShareVideoFragment
import me.valnerix.noteit.presentation.fragment.TimelineFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock

/**
 * The one launch helper of the screen tests: the app as a device starts it (launcher -> splash ->
 * MainActivity), the server-side accounts a test needs (made through the stand-ins' callables), and
 * the screens. Each screen test calls [cleanUp] from its @After.
 */
object AuthScreens {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Starts the launcher activity with [extras] (as a widget or push click adds them) and follows
     * the app's own activities it starts; intents for other apps (e.g. the permission request) are
     * left to the system. Returns MainActivity.
     */
    @JvmStatic
    @JvmOverloads
    fun launch(extras: Intent.() -> Unit = {}): MainActivity {
        ShadowChoreographer.setPaused(true)
        forgetFileProviderRoots()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        var current: Activity? = null
        while (intent != null) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            current = Robolectric.buildActivity(type, intent).setup().get()
            val started = current
            intent = null
            waitFor {
                generateSequence { shadowOf(started).nextStartedActivity }
                    .firstOrNull { it.component?.packageName == app.packageName }?.also { intent = it }
                intent != null || started is MainActivity
            }
        }
        return current as MainActivity
    }

    /**
     * FileProvider keeps each authority's roots for the life of the process, resolved against the
     * data dir of the test that shared a file first; every test has a data dir of its own, so a
     * later test's share would fail ("Failed to find configured root") on a coroutine, whose
     * uncaught exception ends the test JVM (Mixpanel's handler exits with 10).
     */
    private fun forgetFileProviderRoots() =
        FileProvider::class.java.getDeclaredField("sCache").run { isAccessible = true; (get(null) as MutableMap<*, *>).clear() }

    /**
     * Calls the server's callable [name] as the signed-in user, or inside [asUser] as that user
     * (another device's call: the app's own session is left alone).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun call(name: String, data: Any?): Map<String, Any?> = actingAs?.let { uid ->
        Routes.find(name).call(CallableHandler.Context(FirebaseApp.getInstance(), uid), data)
    } as Map<String, Any?>? ?: FirebaseFunctions.getInstance().getHttpsCallable(name).call(data).result.data as Map<String, Any?>

    /**
     * A new account with a server profile and first name [name], signed in (the stand-in keeps the
     * session as a device does); returns its invite code.
     */
    @JvmStatic
    fun signUp(name: String): String {
        val auth = FirebaseAuth.getInstance()
        auth.signOut()
        val email = "$name-${UUID.randomUUID()}@mail.example"
        val uid = auth.createUserWithEmailAndPassword(email, "secret12").result.user!!.uid
        emails[uid] = email
        emails[name] = email
        uids[uid] = uid
        uids[name] = uid
        call("getUserMeV2", null)
        call("updateUserMeV2", mapOf("firstName" to name))
        return (call("getInviteCodeV2", null)["data"] as Map<*, *>)["code"] as String
    }

    private val emails = HashMap<String, String>()

    /** The email (password "secret12") of the account [signUp] made for [name]. */
    fun emailOf(name: String): String = emails.getValue(name)
    private val uids = HashMap<String, String>()

    /** The uid [call] acts as inside [asUser]. */
    @Volatile
    private var actingAs: String? = null

    /** Signs in as [who], an account [signUp] made, named by its uid or its name (e.g. the partner on another device). */
    @JvmStatic
    fun signInAs(who: String) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(emails.getValue(who), "secret12").result
    }

    /**
     * Runs [block], whose [call]s act as [name] (an account [signUp] made, e.g. the partner on
     * another device), while the app stays signed in as before; returns [name]'s uid.
     */
    @JvmStatic
    fun asUser(name: String, block: () -> Unit = {}): String {
        val uid = uids.getValue(name)
        val back = actingAs
        actingAs = uid
        try { block() } finally { actingAs = back }
        return uid
    }

    /** OneSignal hands the app's notification extension (named in the manifest) a push with [payload]. */
    @JvmStatic
    fun push(payload: JSONObject) {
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

    /**
     * Hu, linked with the partner Pat (contacts allowed), starts the app from the launcher with
     * [extras]; [beforeStart] gets Hu's uid. Returns the home screen.
     */
    @JvmStatic
    @JvmOverloads
    fun startOnHome(extras: Intent.() -> Unit = {}, beforeStart: (String) -> Unit = {}): HomeFragment {
        val partnerCode = signUp("Pat")
        signUp("Hu")
        call("linkPartnerV2", mapOf("code" to partnerCode))
        beforeStart(FirebaseAuth.getInstance().currentUser!!.uid)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = launch(extras)
        val nav = navHost(activity).navController
        waitFor { nav.currentDestination?.id == R.id.homeFragment }
        return shown(activity) as HomeFragment
    }

    /** Uploads [bytes] to the storage stand-in as the signed-in user; returns its download URL. */
    fun upload(path: String, bytes: ByteArray): String {
        val ref = FirebaseStorage.getInstance().reference.child(path)
        val task = ref.putBytes(bytes)
        waitFor { task.isComplete }
        return ref.downloadUrl.result.toString()
    }

    /**
     * Pat sends Hu (see [startOnHome]) a note (createNote on the server stand-in) with the urls
     * [note] gives, run as Pat with Pat's uid; Hu, online, opens the app from the note's push, which
     * shows the timeline with Pat, and taps its reply action. Returns the reply screen.
     */
    fun openReply(note: (pat: String) -> Map<String, Any?>): ReplyFragment {
        SettingsScreenTestAccess.online()
        lateinit var pat: String
        val home = startOnHome(extras = {
            putExtra("NAVIGATION_TAG", "new-drawing")
            putExtra("intent.current_friend_id", pat)
        }, beforeStart = { hu ->
            pat = asUser("Pat")
            asUser("Pat") { call("createNote", note(pat) + ("partnerIds" to listOf(hu))) }
        })
        val activity = home.requireActivity() as MainActivity
        assertEquals(HomeSection.TIMELINE.position, (home.binding as ProfileScreenBinding).pager.currentItem)
        waitFor { home.childFragmentManager.fragments.any { it is TimelineFragment && it.view != null } }
        home.childFragmentManager.fragments.filterIsInstance<TimelineFragment>().first()
            .requireView().findViewById<View>(R.id.replyButton).performClick()
        waitFor { shown(activity) is ReplyFragment }
        return shown(activity) as ReplyFragment
    }

    /** Taps Share on [reply]; returns the share page of the home share sheet it opens. */
    fun openShareSheet(reply: ReplyFragment): ShareVideoFragment {
        reply.binding.toolbar.findViewById<View>(R.id.shareButton).performClick()
        var page: ShareVideoFragment? = null
        waitFor {
            val sheet = reply.childFragmentManager.findFragmentByTag("ShareBottomSheet") as? HomeShareActionBottomSheet
            page = sheet?.childFragmentManager?.fragments?.filterIsInstance<ShareVideoFragment>()?.firstOrNull()
            page?.view != null
        }
        return page!!
    }

    /**
     * The signed-in user with a name and no partner (contacts allowed) starts the
     * app from the launcher, which opens adding friends; returns MainActivity.
     */
    @JvmStatic
    fun startWithoutPartner(): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS)
        val activity = launch()
        waitFor { navHost(activity).navController.currentDestination?.id == R.id.addFriendFragment }
        return activity
    }

    /** Hu (see [startOnHome]) taps the profile button on [home]; returns the profile menu. */
    @JvmStatic
    @JvmOverloads
    fun openProfileMenu(home: HomeFragment = startOnHome()): ProfileBottomSheet {
        // The button ignores taps within a second of the last one (the clock starts near 0).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        (home.binding as ProfileScreenBinding).btnProfile.performClick()
        var sheet: ProfileBottomSheet? = null
        waitFor {
            sheet = home.childFragmentManager.findFragmentByTag("ProfileBottomSheet") as? ProfileBottomSheet
            sheet?.view != null
        }
        return sheet!!
    }

    /**
     * A signed-out start from the launcher to the phone screen: the server's config offers SMS
     * sign-in in the device's country (US), so the landing screen shows "set up my widget", which
     * opens it. Returns MainActivity.
     */
    fun openPhoneScreen(): MainActivity {
        FirebaseRemoteConfig.setServerValues(mapOf("countriesWithAvailableSMS" to "US"))
        val activity = launch()
        val nav = navHost(activity).navController
        val button = ((shown(activity) as BaseSupportFragment<*>).binding as GlowScreenBinding).btnSetUpMyWidget
        waitFor { button.visibility == View.VISIBLE }
        button.performClick()
        waitFor { nav.currentDestination?.id != R.id.landingFragment && shown(activity).view != null }
        assertEquals(app.resources.getResourceEntryName(R.id.phoneFragment), app.resources.getResourceEntryName(nav.currentDestination!!.id))
        return activity
    }

    /** [openPhoneScreen], then "need help" -> "sign in with email": the email sign-in screen. */
    fun openEmailSignIn(): MainActivity {
        val activity = openPhoneScreen()
        ((shown(activity) as BaseSupportFragment<*>).binding as CountryCodeFormBinding).txtNeedHelp.performClick()
        var help: PhoneHelpSimplerBottomSheetDialog? = null
        waitFor {
            help = activity.supportFragmentManager.fragments.filterIsInstance<PhoneHelpSimplerBottomSheetDialog>().firstOrNull()
            help?.view != null
        }
        tapText(help!!.requireView(), activity.getString(R.string.sign_in_with_email))
        waitFor { navHost(activity).navController.currentDestination?.id == R.id.signInFragment && shown(activity).view != null }
        return activity
    }

    /** [openPhoneScreen], then "no phone": the email login screen. */
    fun openEmailLogin(): LoginFragment {
        val activity = openPhoneScreen()
        ((shown(activity) as BaseSupportFragment<*>).binding as CountryCodeFormBinding).labelTwo.performClick()
        waitFor { (shown(activity) as? LoginFragment)?.view != null }
        return shown(activity) as LoginFragment
    }

    /** Taps the view under [root] that shows [text]. */
    fun tapText(root: View, text: String) = findText(root, text)!!.performClick()

    /** The first text view under [root] that shows [text]. */
    fun findText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * A loopback HTTP server (the CDN the notes' files come from) answering each request path with
     * [body] of it, or 404 where that is null. The test stops it.
     */
    @JvmStatic
    fun cdn(body: (path: String) -> ByteArray?): HttpServer =
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val bytes = body(exchange.requestURI.path)
                exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
                exchange.responseBody.use { if (bytes != null) it.write(bytes) }
            }
            start()
        }

    fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** Navigates to [destination] and returns the screen shown. */
    fun open(activity: MainActivity, destination: Int): Fragment {
        navHost(activity).navController.navigate(destination)
        idle()
        return shown(activity)
    }

    fun shown(activity: MainActivity): Fragment =
        navHost(activity).childFragmentManager.let { it.primaryNavigationFragment ?: it.fragments.last() }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

    /** Runs the main looper (20 ms steps) while work on other threads finishes, until [done] (about 30 s of real time at most: a note is encoded by ffmpeg and sent first, slower on a loaded machine). */
    @JvmStatic
    fun waitFor(done: () -> Boolean) {
        for (i in 0 until 3000) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /**
     * Detaches every window the test left attached (its activities, sheets and dialogs), so no layout
     * pass of them runs into the next test, signs out and clears the server's config values (the
     * stand-ins outlive a test).
     */
    @JvmStatic
    fun cleanUp() {
        val windows = WindowManagerGlobal.getInstance()
        for (name in windows.viewRootNames) windows.getRootView(name)?.let { windows.removeView(it, true) }
        FirebaseAuth.getInstance().signOut()
        FirebaseRemoteConfig.setServerValues(emptyMap<String, Any>())
    }
}
