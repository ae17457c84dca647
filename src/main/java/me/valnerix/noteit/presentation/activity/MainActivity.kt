/*
 * Hosts the app's navigation graph and reacts to session, link and gift events coming from the
 * activity's view models. During onCreate it picks the theme from a stored index, starts the view
 * model work, registers observers and creates AppInitializer. In onPostCreate it replays any
 * navigation request carried in the launch intent, then starts tracking destination changes. The
 * view models feed back into navigation, into dialogs and into refreshes of the other view models.
 * Fragments call the public helpers to set the status bar colour or to reach the shared Mixpanel
 * client, and those getters return null until injection has run.
 */
package me.valnerix.noteit.presentation.activity

import com.mixpanel.android.mpmetrics.MixpanelAPI
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.findNavController
import common.AppInitializer
import common.AppNotifications
import app.core.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityMainBinding
import deeplink.DeepLinkRouter
import extensions.setLoaded
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.base.BaseActivity
import me.valnerix.noteit.presentation.bottomsheet.GiftReceivedBottomSheet
import me.valnerix.noteit.presentation.viewmodel.BillingViewModel
import me.valnerix.noteit.presentation.viewmodel.HomeViewModel
import me.valnerix.noteit.presentation.viewmodel.MainActivityViewModel
import me.valnerix.noteit.presentation.viewmodel.ProfileViewModel
import app.prefs.SessionPreferences

@AndroidEntryPoint
class MainActivity: Hilt_MainActivity<ActivityMainBinding>(R.layout.activity_main) {

    /**
     * Lazy because the nav host fragment exists only once the layout is in place; its first use
     * here is in onPostCreate or on a touch, both after onCreate.
     */
    private val navHostController by lazy { findNavController(R.id.nav_host_fragment) }

    private fun getNavController() = navHostController

    private val mainActivityViewModel: MainActivityViewModel by viewModels()

    private val billingViewModel: BillingViewModel by viewModels()

    private val homeViewModel: HomeViewModel by viewModels()

    private val profileViewModel: ProfileViewModel by viewModels()

    @Inject
    lateinit var userPreferences: SessionPreferences

    @Inject
    lateinit var mixPanel: MixpanelAPI

    /** The injected Mixpanel client under the name the Java sheets read; null before injection. */
    fun getMixpanel(): MixpanelAPI? = if (this::mixPanel.isInitialized) mixPanel else null

    /**
     * Each destination is checked against this list, and the result is passed to
     * setOnboardingMode.
     */
    private val onboardingFragmentIds = listOf(
        R.id.phoneFragment,
        R.id.verificationFragment,
        R.id.linkFragment,
        R.id.homeFragment,
        R.id.profilePhotoFragment,
        R.id.nameFragment,
        R.id.choosePartnerFragment,
    )

    /**
     * On these destinations any touch on the window hides the soft keyboard.
     */
    private val keyboardFragmentIds = listOf(
        R.id.choosePartnerFragment,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injected fields are readable only after super.onCreate, so this lookup must follow it.
        // An index of 3 gives Theme_Purple, and an unknown value such as 9 falls back to
        // Theme_NoteIt.
        val theme = when(userPreferences.getSelectedTheme()){
            0 -> R.style.Theme_NoteIt
            1 -> R.style.Theme_Diamond
            2 -> R.style.Theme_Pink
            3 -> R.style.Theme_Purple
            4 -> R.style.Theme_Black
            5 -> R.style.Theme_Beige
            6 -> R.style.Theme_Blue
            else -> R.style.Theme_NoteIt
        }

        setTheme(theme)
        // The application context gets the same theme, so anything inflated with it matches the
        // activity.
        applicationContext.setTheme(theme)

        // The view models are started before observeViewModels registers the observers for their
        // events.
        mainActivityViewModel.restoreLinkedSession()
        mainActivityViewModel.observeLinkState()

        billingViewModel.startObservers()

        observeViewModels()

        AppInitializer(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends any queued analytics events before the activity goes away.
        mixPanel.flush()
    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Handle navigation intent
        if (savedInstanceState == null) handleNavigationIntent()

        registerDestinationListener()
    }


    override fun onResume() {
        super.onResume()

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()

        AppNotifications.clear(this)
    }


    private fun handleNavigationIntent() {
        val extras = intent.extras
        if(extras != null) {
            // getInt returns 0 when the key is absent, and 0 is treated as "no navigation" below.
            val navigationAction = extras.getInt("NAVIGATION_ACTION")
            if(this::mixPanel.isInitialized) {
                // Deep link routing is skipped while the analytics client is not yet injected.
                DeepLinkRouter(mixPanel).route(this)
            }
            val navigationBundle =
                intent.extras?.getBundle("NAVIGATION_BUNDLE")

            // The bundle may be null, in which case the destination opens without arguments.
            if (navigationAction != 0) getNavController().navigate(navigationAction, navigationBundle)
        }
    }


    private fun observeViewModels() {
        mainActivityViewModel.connectionState.observe(this, EventObserver { linkStatus ->
            if (linkStatus?.isLinked == true) {
                mixPanel.track("main_screen / linked")
                navigateToDestination(R.id.homeFragment)
            } else {
                mixPanel.track("main_screen / unlinked")
            }
            // The loaded state is set after either outcome.
            setLoaded(this, true)
        })

        mainActivityViewModel.sessionEvents.observe(this, EventObserver {
            displayNewAppVersionAlert()
        })

        // Each trigger refreshes both the home data and the profile.
        mainActivityViewModel.triggers.observe(this, EventObserver {
            homeViewModel.reload()
            profileViewModel.fetchProfile()
        })

        homeViewModel.profileUpdate.observe(this, EventObserver {
            profileViewModel.fetchProfile()
        })

        // A Diamond gift push (or Home opened with its gift argument) shows who sent the gift.
        mainActivityViewModel.mainBroadcast.observe(this, EventObserver { target ->
            if (target?.navigation == "navigation.DIAMOND_GIFT") {
                // The event's fallback value is passed to the sheet as the gift's sender detail.
                GiftReceivedBottomSheet.newInstance(target.fallback)
                    .show(supportFragmentManager, "GiftReceivedBottomSheet")
            }
        })
    }


    private fun navigateToDestination(destinationId: Int) {
        // Skips the navigate when already on that destination, so no duplicate copy is pushed onto
        // the back stack.
        val currentDestinationId = getNavController().currentDestination?.id
        if (currentDestinationId != destinationId) {
            getNavController().navigate(destinationId)
        }
    }


    private fun displayNewAppVersionAlert() {
        val title = getString(R.string.version_update)
        val message = getString(R.string.version_update_message)
        val positiveText: String? = getString(android.R.string.ok)
        val negativeText: String? = getString(android.R.string.cancel)

        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(true)
        if (positiveText != null) {
            builder.setPositiveButton(positiveText) { dialog, _ ->
                AppNotifications.openUpdatePage(this)
                dialog.dismiss()
            }
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { dialog, _ ->
                dialog.dismiss()
            }
        }
        // Closing the dialog in any way closes the activity
        builder.setOnDismissListener { finish() }
        builder.show()
    }


    override fun onBackPressed() {
        // Back on the landing screen closes the activity, and on any other screen it follows the
        // normal back handling.
        when(getNavController().currentDestination?.id){
            R.id.landingFragment -> {
                finish()
            }
            else ->
                super.onBackPressed()
        }
    }


    private fun registerDestinationListener() {
        // The activity is recreated rather than reused, so each instance registers this listener
        // once.
        getNavController().addOnDestinationChangedListener { _, destination, _ ->
            setOnboardingMode(onboardingFragmentIds.contains(destination.id))
        }
    }


    fun applyPrimaryStatusBar() {
        window.statusBarColor = ContextCompat.getColor(applicationContext, R.color.app_primary)
        // Passing false to isAppearanceLightStatusBars gives light icons on the primary colour.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
    }


    fun applyWhiteStatusBar() {
        window.statusBarColor = ContextCompat.getColor(applicationContext, R.color.white)
        // Passing true gives dark icons, so they stay visible on white.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }


    fun setStatusBarColorInt(color: Int) {
        window.statusBarColor = color
        // The icons are always light here, whatever colour is given.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
    }


    fun setStatusBarColorRes(colorId: Int, isColorLight: Boolean = false) {
        window.statusBarColor = ContextCompat.getColor(applicationContext, colorId)
        // isColorLight should be true for pale colours, so the icons turn dark.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isColorLight
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        val currentDestinationId = getNavController().currentDestination?.id

        // Every touch on these screens hides the keyboard, even a touch on the text field itself.
        // The event is then dispatched as usual.
        if (currentDestinationId != null && keyboardFragmentIds.contains(currentDestinationId)) {
            currentFocus?.let {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }

        // The touch is never consumed here; it always continues to the normal dispatch.
        return super.dispatchTouchEvent(ev)
    }



    /**
     * Black status bar with light icons, for the screens drawn edge to edge on black (home,
     * diamond, add friend, profile photo).
     */
    fun setBlackCornersStatusBar() {
        setStatusBarColorInt(android.graphics.Color.BLACK)
    }

    /** The analytics client screens record their events with; null before injection. */
    fun getBillingClient(): MixpanelAPI? = if (this::mixPanel.isInitialized) mixPanel else null

    /** The edit-video page's name for the analytics client. */
    fun getAnalyticsLogger(): MixpanelAPI? = getBillingClient()

    /**
     * Another name for the same nullable client.
     */
    fun getAnalyticsClient(): MixpanelAPI? = getBillingClient()

    /** The analytics client, or null before onCreate set it (the property's getter keeps its JVM name). */
    @JvmName("getMixPanelOrNull")
    fun getMixPanel(): MixpanelAPI? = getBillingClient()

    /** Hides the system navigation bar, for the sign-in screens that fill the whole window. */
    fun hideNavigation() {
        WindowInsetsControllerCompat(window, window.decorView)
            .hide(androidx.core.view.WindowInsetsCompat.Type.navigationBars())
    }

    /** The analytics client under the share screen's and edit sheet's names. */
    val tracker: MixpanelAPI? get() = getAnalyticsLogger()

    /**
     * Uses the default of light icons, so it suits dark colours.
     */
    fun setStatusBarColor(colorId: Int) = setStatusBarColorRes(colorId)
}
