package me.valnerix.noteit

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardsScreenBinding
import app.databinding.CountryCodeFormBinding
import app.databinding.FragmentSignInBinding
import app.databinding.GlowScreenBinding
import app.databinding.ProfileScreenBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.base.BaseSupportFragment
import me.valnerix.noteit.presentation.fragment.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock

/**
 * The screens a user reaches first, on a phone of 360 x 740 dp with real (native) graphics: from the launcher
 * through the landing screen, the phone screen, its help sheet, the email sign-in and the permissions screen to
 * the home screen, its inbox page and the profile menu, every step a touch at the centre of the control on the
 * window's root. On each screen every control and text shown must have a size, lie on the screen (or in a
 * scrolling list) and be the view a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class LayoutWalkTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun firstScreensAreUsableByTouch() {
        val partnerCode = AuthScreens.signUp("Pat")
        AuthScreens.signUp("Hu")
        AuthScreens.call("linkPartnerV2", mapOf("code" to partnerCode))
        FirebaseAuth.getInstance().signOut()
        FirebaseRemoteConfig.setServerValues(mapOf("countriesWithAvailableSMS" to "US"))

        val activity = AuthScreens.launch()
        val nav = AuthScreens.navHost(activity).navController
        val landing = (AuthScreens.shown(activity) as BaseSupportFragment<*>).binding as GlowScreenBinding
        AuthScreens.waitFor { landing.btnSetUpMyWidget.isShown }
        checkScreen("landing")
        tap(landing.btnSetUpMyWidget)
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.phoneFragment && AuthScreens.shown(activity).view != null }

        checkScreen("phone")
        tap(((AuthScreens.shown(activity) as BaseSupportFragment<*>).binding as CountryCodeFormBinding).txtNeedHelp)
        AuthScreens.waitFor { topWindow() !== activity.window.decorView }
        checkScreen("phone help")
        tap(AuthScreens.findText(topWindow(), activity.getString(R.string.sign_in_with_email))!!)
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.signInFragment && AuthScreens.shown(activity).view != null }

        checkScreen("email sign-in")
        val signIn = (AuthScreens.shown(activity) as BaseSupportFragment<*>).binding as FragmentSignInBinding
        val fields = signIn.signingFields.getSigningFieldsBinding()
        tap(fields.etEmail)
        fields.etEmail.setText(AuthScreens.emailOf("Hu"))
        tap(fields.etPassword)
        fields.etPassword.setText("secret12")
        tap(signIn.btnSignIn)
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.permissionFragment && AuthScreens.shown(activity).view != null }

        checkScreen("permissions")
        tap(((AuthScreens.shown(activity) as BaseSupportFragment<*>).binding as CardsScreenBinding).txtSkip)
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.homeFragment && AuthScreens.shown(activity).view != null }

        val home = AuthScreens.shown(activity) as HomeFragment
        val bar = home.binding as ProfileScreenBinding
        checkScreen("home")
        tap(bar.btnInbox)
        AuthScreens.waitFor { bar.pager.currentItem == 1 }
        checkScreen("inbox")
        // The profile button ignores taps within a second of the last one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        tap(bar.btnProfile)
        AuthScreens.waitFor { home.childFragmentManager.findFragmentByTag("ProfileBottomSheet")?.view?.isShown == true }
        checkScreen("profile menu")
    }

    /** The root view of the window on top (the activity, or a sheet or dialog over it). */
    private fun topWindow(): View {
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.mapNotNull { windows.getRootView(it) }.last { it.isShown }
    }

    private fun views(view: View): Sequence<View> = sequence {
        if (view.visibility != View.VISIBLE) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun name(view: View) = (if (view.id == View.NO_ID) "" else view.resources.getResourceEntryName(view.id) + " ") +
        view.javaClass.simpleName + ((view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " '$it'" } ?: "")

    private fun scrolls(view: View): Boolean = generateSequence(view.parent as? View) { it.parent as? View }
        .any { it is ScrollView || it is NestedScrollView || it is HorizontalScrollView || it is RecyclerView || it is AbsListView }

    /**
     * Settles the screen, prints each control and text of the top window with its place and size, and fails on
     * one that is 0 px, off the screen, or not the view a touch at its centre reaches.
     */
    private fun checkScreen(screen: String) {
        repeat(10) { AuthScreens.idle() }
        val root = topWindow()
        val width = root.width
        val height = root.height
        val faults = ArrayList<String>()
        println("== $screen")
        for (view in views(root).filter { isControl(it) || (it is TextView && it.text.isNotEmpty()) }) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            println("  ${name(view)} [${at[0]},${at[1]} ${view.width}x${view.height}]")
            val onScreen = at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= width && at[1] + view.height <= height
            when {
                view.width == 0 || view.height == 0 -> faults += "${name(view)} is 0 px"
                !onScreen && !scrolls(view) -> faults += "${name(view)} is off the screen at ${at[0]},${at[1]}"
                onScreen && isControl(view) -> {
                    val reached = hit(root, at[0] + view.width / 2f, at[1] + view.height / 2f)
                    if (reached != null && reached !== view && generateSequence(reached.parent as? View) { it.parent as? View }.none { it === view })
                        faults += "${name(view)} is covered by ${name(reached)}"
                }
            }
        }
        assertEquals("$screen on 360 x 740 dp", emptyList<String>(), faults)
    }

    /** A view of the screen's that the user works: one with an id and a click listener, a text field or a switch. */
    private fun isControl(view: View) =
        view.id != View.NO_ID && (view.hasOnClickListeners() || view is EditText || view is CompoundButton)

    /** The deepest clickable view that a touch at ([x], [y]) in [view]'s coordinates goes to first, as ViewGroup dispatches it. */
    private fun hit(view: View, x: Float, y: Float): View? {
        if (view.visibility != View.VISIBLE || x < 0 || y < 0 || x >= view.width || y >= view.height) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) {
            val child = view.getChildAt(i)
            hit(child, x + view.scrollX - child.left - child.translationX, y + view.scrollY - child.top - child.translationY)?.let { return it }
        }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    /** A finger's tap at the centre of [view], sent to the root of its window as the system sends touches. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time + 50, action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        repeat(5) { AuthScreens.idle() }
    }
}
