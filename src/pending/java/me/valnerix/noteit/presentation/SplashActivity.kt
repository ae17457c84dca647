/*
 * Runs the splash step of app start-up and always ends by finishing itself. During onCreate it
 * sends a splash screen-view event to Mixpanel, plus a widget event when the launch came from a
 * widget, and flushes them. It then stores two display measurements through ScreenMetrics,
 * subscribes to the view model's navigation and message streams, and only then passes the
 * launching intent to the view model. A navigation event starts MainActivity, with or without an
 * action, and finishes; a Dialog message shows an alert whose dismissal finishes the activity.
 */
package me.valnerix.noteit.presentation

import com.mixpanel.android.mpmetrics.MixpanelAPI as MixpanelTracker
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.ui.util.availableHeight as getNavigationBarWidth
import app.ui.util.availableWidth as getScreenWidth
import app.core.EventObserver
import javax.inject.Inject
import app.analytics.ErrorCategory as ErrorCode
import app.analytics.CrashLogger as Logger
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.viewmodel.MainActivityViewModel
import app.prefs.PrefsHelper as ScreenMetrics
import app.navigation.StartDestination as NavigationEvent
import analytics.events.ScreenViewEvents as ScreenViewEvent
import app.comments.model.Message as UiComponent
import me.valnerix.noteit.presentation.activity.MainActivity

class SplashActivity : BaseActivity() {

    /**
     * Read by setupAnalytics during onCreate.
     */
    @Inject
    lateinit var mixPanel: MixpanelTracker

    private val viewModel: MainActivityViewModel by viewModels()

    /**
     * The WIDGET_CLICK extra defaults to false. Any exception thrown while reading the extras is
     * logged under WIDGET_CLICK_PARCEL_EXCEPTION, so a bad extra does not stop the splash.
     */
    private fun trackWidgetClick(tracker: MixpanelTracker) {
        try {
            if (intent.getBooleanExtra("WIDGET_CLICK", false)) {
                tracker.track("widget / widget_pressed")
            }
        } catch (e: Exception) {
            Logger.logException(e, ErrorCode.WIDGET_CLICK_PARCEL_EXCEPTION)
        }
    }

    private fun processIntent() {
        viewModel.handleIntent(intent)
    }

    private fun observeViewModel() {
        viewModel.navigationEvent.observe(this, EventObserver(NavigationEventObserver()))
        viewModel.uiComponent.observe(this, EventObserver(UiComponentObserver()))
    }

    private fun launchMainAndFinish() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * The bundle is attached only together with a non-null action. A null action starts
     * MainActivity with no extras, as launchMainAndFinish does, but the intent is still marked
     * handled here.
     */
    private fun launchMainWithAction(action: Int?, bundle: Bundle?) {
        val intent = Intent(this, MainActivity::class.java)
        if (action != null) {
            intent.putExtra("NAVIGATION_ACTION", action)
            intent.putExtra("NAVIGATION_BUNDLE", bundle)
        }
        // this.intent is the intent that launched the splash, not the local intent being built
        // above.
        viewModel.markIntentHandled(this.intent)
        startActivity(intent)
        finish()
    }

    private fun setupAnalytics() {
        ScreenViewEvent(mixPanel, "splash_screen").track()
        trackWidgetClick(mixPanel)
        // Sends the queued events immediately, because this activity finishes soon after.
        mixPanel.flush()
    }

    /**
     * Both values are computed from this context and saved through ScreenMetrics before any
     * navigation happens.
     */
    private fun applyDisplayMetrics() {
        val screenWidth = getScreenWidth(this)
        val navigationBarWidth = getNavigationBarWidth(this)
        ScreenMetrics.setNavigationBarWidth(this, navigationBarWidth)
        ScreenMetrics.setScreenWidth(this, screenWidth)
    }

    /**
     * Init the application processing
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupAnalytics()
        applyDisplayMetrics()
        observeViewModel()
        // Runs last so both observers are registered before the view model reacts to the intent.
        processIntent()
    }

    private inner class NavigationEventObserver : (NavigationEvent) -> Unit {

        /**
         * OpenMain takes the plain route. Every other event forwards its action and bundle.
         */
        override operator fun invoke(event: NavigationEvent) {
            when (event) {
                is NavigationEvent.OpenMain -> launchMainAndFinish()
                else -> launchMainWithAction(event.action, event.bundle)
            }
        }
    }

    private inner class UiComponentObserver : (UiComponent) -> Unit {

        override operator fun invoke(uiComponent: UiComponent) {
            showUiComponent(uiComponent)
        }

        fun showUiComponent(uiComponent: UiComponent) {
            when (uiComponent) {
                is UiComponent.Dialog -> {
                    // A null title falls back to R.string.empty.
                    val title = uiComponent.title ?: getString(R.string.empty)
                    // The OK label comes from the system resources. Its button only dismisses the
                    // dialog, and that dismissal triggers the listener set below.
                    val positiveText: String? = Resources.getSystem().getString(android.R.string.ok)
                    val builder = AlertDialog.Builder(this@SplashActivity)
                    builder.setTitle(title)
                    builder.setMessage(uiComponent.message)
                    builder.setCancelable(true)
                    if (positiveText != null) {
                        builder.setPositiveButton(positiveText) { dialog, _ -> dialog.dismiss() }
                    }
                    // Leaving the splash screen once the dialog is closed
                    builder.setOnDismissListener { finish() }
                    builder.show()
                }
            }
        }

    }

    companion object

}
