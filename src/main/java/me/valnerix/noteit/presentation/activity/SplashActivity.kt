/*
 * Shows the system splash screen, records app-open analytics, saves the screen size to prefs, and
 * then passes the launch intent to MainActivityViewModel to decide where to go. Two view-model
 * streams drive what happens next. A status event always starts MainActivity, with or without
 * navigation extras, and finishes the splash. A dialog message shows an alert, and closing it
 * finishes the splash without opening MainActivity. onCreate registers the observers before
 * sending the intent, so they are already attached when the view model reacts to it.
 */
package me.valnerix.noteit.presentation.activity

import app.navigation.StartDestination as NavigationEvent
import analytics.events.ScreenViewEvents
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsControllerCompat
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.comments.model.Message
import app.core.EventObserver
import app.prefs.PrefsHelper
import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.ui.util.availableHeight
import app.ui.util.availableWidth
import dagger.hilt.android.AndroidEntryPoint
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import javax.inject.Inject
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.viewmodel.MainActivityViewModel

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    /**
     * Extra keys that MainActivity reads to learn which action to run after launch.
     */
    companion object {
        const val NAVIGATION_ACTION = "NAVIGATION_ACTION"
        const val NAVIGATION_BUNDLE = "NAVIGATION_BUNDLE"
    }

    @Inject
    lateinit var mixPanel: MixpanelAPI
    private val viewModel: MainActivityViewModel by viewModels()

    /**
     * A failure while reading the widget flag from the extras is logged under the widget-click
     * category and is not rethrown, so the launch carries on.
     */
    private fun checkIfIsWidgetClick(mixPanel: MixpanelAPI) {
        try {
            val isWidgetClick = intent.getBooleanExtra("WIDGET_CLICK", false)
            if (isWidgetClick) {
                mixPanel.track("widget / widget_pressed")
            }
        } catch (e: Exception) {
            CrashLogger.logException(e, ErrorCategory.WIDGET_CLICK_PARCEL_EXCEPTION)
        }
    }

    private fun fetchInitData() {
        viewModel.onIntent(intent)
    }

    private fun initObservables() {
        // Only NavigationEvent.Main opens MainActivity plain. Every other start destination
        // forwards its own action and bundle.
        viewModel.status.observe(this, EventObserver { event ->
            when (event) {
                is NavigationEvent.Main -> {
                    openMainActivity()
                }

                else -> {
                    openMainActivityWithAction(event.action, event.bundle)
                }
            }
        })

        viewModel.uiComponent.observe(this, EventObserver { uiComponent ->
            when (uiComponent) {
                is Message.Dialog2 -> {
                    // A dialog with a null title falls back to the R.string.oops text.
                    val title = uiComponent.title ?: getString(R.string.oops)
                    val message = uiComponent.message
                    // The OK label comes from the system resources, not from the app's strings.
                    val positiveBtn = Resources.getSystem().getString(android.R.string.ok)
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(title).setMessage(message)
                        .setCancelable(true)
                    positiveBtn?.let {
                        builder.setPositiveButton(it) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                    }
                    // Any dismissal finishes the splash, whether it comes from OK, back or a tap
                    // outside the cancelable dialog. This path never starts MainActivity.
                    builder.setOnDismissListener { finish() }
                    builder.show()
                }
                else -> Unit
            }
        })
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * The extras are written only when action is non-null. A bundle passed with a null action is
     * dropped, and MainActivity starts with no navigation extras.
     */
    private fun openMainActivityWithAction(
        action: Int? = null,
        bundle: Bundle? = null
    ) {
        val intent = Intent(this, MainActivity::class.java)
        if (action != null) {
            intent.putExtra(NAVIGATION_ACTION, action)
            intent.putExtra(NAVIGATION_BUNDLE, bundle)
        }
        startActivity(intent)
        this.finish()
    }

    private fun recordOpenAppAnalytics() {
        ScreenViewEvents(mixPanel, "splash_screen").logOpenedApp()
        checkIfIsWidgetClick(mixPanel)
        // Sends the queued open-app and widget events now instead of waiting for Mixpanel's normal
        // batch upload.
        mixPanel.flush()
    }

    private fun saveScreenDimensions() {
        // Gets the screen dimensions and saves them into prefs for later reuse
        val w = availableWidth
        val h = availableHeight
        PrefsHelper.setHeight(this, h)
        PrefsHelper.setWidth(this, w)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val splashScreen = installSplashScreen()
        setContentView(R.layout.activity_splash)
        // NO_LIMITS lets the window draw past the screen edges and behind the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The exit listener is set only on API 31 and above. It removes the splash view, then
            // colours the status bar with splash_background and switches to light status-bar
            // icons.
            splashScreen.setOnExitAnimationListener { splashScreenView ->
                splashScreenView.remove()
                window.statusBarColor = ContextCompat.getColor(applicationContext, R.color.splash_background)
                WindowInsetsControllerCompat(
                    window,
                    window.decorView
                ).isAppearanceLightStatusBars = false
            }
        }
        // Analytics and the saved dimensions run before the observers and the intent hand-off, so
        // they are recorded even when navigation finishes this activity at once.
        recordOpenAppAnalytics()
        saveScreenDimensions()
        initObservables()
        fetchInitData()
    }

}
