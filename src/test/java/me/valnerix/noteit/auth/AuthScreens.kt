package me.valnerix.noteit.auth

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The app as a device starts it (launcher -> splash -> MainActivity), and its screens. */
object AuthScreens {

    fun launch(): MainActivity {
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var current: Activity? = null
        while (intent != null) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            current = Robolectric.buildActivity(type, intent).setup().get()
            val started = current
            intent = null
            waitFor { shadowOf(started).nextStartedActivity?.also { intent = it } != null || started is MainActivity }
        }
        return current as MainActivity
    }

    /** Screens whose class is not in the build yet (e.g. home) open as an empty stand-in. */
    fun standInMissingScreens(activity: MainActivity) {
        val manager = navHost(activity).childFragmentManager
        val factory = manager.fragmentFactory
        manager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { factory.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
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
    fun waitFor(done: () -> Boolean) {
        for (i in 0 until 300) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }
}
