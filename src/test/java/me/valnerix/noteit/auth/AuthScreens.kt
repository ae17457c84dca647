package me.valnerix.noteit.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import java.util.UUID
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.fragment.HomeFragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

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

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun call(name: String, data: Any?): Map<String, Any?> =
        FirebaseFunctions.getInstance().getHttpsCallable(name).call(data).result.data as Map<String, Any?>

    /**
     * A new account with a server profile and first name [name], signed in (the stand-in keeps the
     * session as a device does); returns its invite code.
     */
    @JvmStatic
    fun signUp(name: String): String {
        val auth = FirebaseAuth.getInstance()
        auth.signOut()
        auth.createUserWithEmailAndPassword("$name-${UUID.randomUUID()}@mail.example".also { emails[name] = it }, "secret12").result
        call("getUserMeV2", null)
        call("updateUserMeV2", mapOf("firstName" to name))
        return (call("getInviteCodeV2", null)["data"] as Map<*, *>)["code"] as String
    }

    private val emails = HashMap<String, String>()

    /** Signs in again as the account [signUp] made last under [name] (e.g. the partner, to read their side). */
    @JvmStatic
    fun signInAs(name: String) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(emails[name]!!, "secret12").result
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

    /** Runs the main looper (20 ms steps) while work on other threads finishes, until [done]. */
    @JvmStatic
    fun waitFor(done: () -> Boolean) {
        for (i in 0 until 300) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /**
     * Detaches every window the test left attached (its activities, sheets and dialogs), so no layout
     * pass of them runs into the next test, and signs out (the auth stand-in outlives a test).
     */
    @JvmStatic
    fun cleanUp() {
        val windows = WindowManagerGlobal.getInstance()
        for (name in windows.viewRootNames) windows.getRootView(name)?.let { windows.removeView(it, true) }
        FirebaseAuth.getInstance().signOut()
    }
}
