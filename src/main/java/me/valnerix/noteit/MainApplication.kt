/*
 * Sets up the app process: it starts Firebase with Play Integrity App Check, OneSignal push
 * handling, tracking and the translation SDK, and it wraps the base context so resources go
 * through the translation SDK. A OneSignal click listener reads a type from the push payload,
 * forwards gift or drawing data to the injected PartnerNoteWidgetUpdater, and then opens
 * SplashActivity. The activity lifecycle callbacks keep a count of started activities, and that
 * count drives the inForeground flag read through isInForeground. Hilt fills the injected fields.
 */
package me.valnerix.noteit

import translation.TranslationSdk
import translation.TranslationUpdateListener

import app.component.BaseApplication
import app.prefs.FeatureFlags
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import tracking.TrackingConfig
import tracking.TrackingSdk
import app.widget.PartnerNoteWidgetUpdater
import app.widget.SessionManager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

import me.valnerix.noteit.presentation.activity.SplashActivity

import org.json.JSONObject

@HiltAndroidApp
class MainApplication : BaseApplication(), Application.ActivityLifecycleCallbacks {
    companion object {
        private var enabled = true

        fun isEnabled(): Boolean { return enabled }
    }
    @Inject
    lateinit var preferences: FeatureFlags
    @Inject
    lateinit var analytics: SessionManager
    /**
     * startedActivityCount is raised in onActivityStarted and lowered in onActivityStopped, and
     * inForeground changes only when that count crosses between 0 and 1.
     */
    private var inForeground = false; private var startedActivityCount = 0
    /**
     * This holds whether the most recently stopped activity was stopping for a configuration
     * change, so a rotation is not counted as leaving the app.
     */
    private var wasChangingConfigurations = false

    @Inject
    lateinit var pushHandler: PartnerNoteWidgetUpdater

    fun isInForeground(): Boolean { return inForeground }

    private fun initFirebase() {
        FirebaseApp.initializeApp(this)
        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        firebaseAppCheck.installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance(),
        )
    }

    /**
     * The SDK is set up before translations are requested, and the result of the request goes to
     * PhraseSdkListener, which only logs it.
     */
    private fun initPhraseSdk() {
        TranslationSdk.setup(this, "YOUR_DISTRIBUTION_ID", "YOUR_ENVIRONMENT_SECRET")
        TranslationSdk.updateTranslations(PhraseSdkListener())
    }

    private fun initOneSignal() {
        // Verbose logging
        OneSignal.Debug.logLevel = LogLevel.VERBOSE
        // OneSignal Initialization
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        // Each click on a notification runs this handler, whatever the payload type, and the
        // handler ends by opening SplashActivity.
        OneSignal.Notifications.addClickListener(object: INotificationClickListener {
            override fun onClick(event: INotificationClickEvent) {
                val data = JSONObject(event.notification.rawPayload)
                // "custom" is turned into a string and parsed again, so this works whether the
                // field arrived as a nested object or as JSON text; the routing data is the "a"
                // object inside it.
                val customData = data.get("custom").toString()
                val customJson = JSONObject(customData)
                val normalData = customJson.opt("a")
                val jsonObject = if (normalData is JSONObject) normalData else null
                val type = (if(normalData is JSONObject) normalData.opt("type") else null) as? String

                Log.d("PUSH_LOG", "onesignal notification click listener: $jsonObject")
                // "diamond-gift" passes the "a" object as JSON text, "new-drawing" passes the
                // object itself, and any other type is only logged before the launch below.
                if(type == "diamond-gift") {
                    pushHandler.sendGiftNavigation("navigation.DIAMOND_GIFT", jsonObject.toString())
                } else if (type == "new-drawing") {
                    pushHandler.updateWidget(jsonObject!!)
                }

                // The activity is started from the Application context, which is not an activity,
                // so FLAG_ACTIVITY_NEW_TASK is needed to start it.
                val intentActivity = Intent(this@MainApplication, SplashActivity::class.java)
                intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intentActivity)
            }
        })
    }

    private fun initAnalytics() {
        TrackingSdk.initialize(TrackingConfig("YOUR_PROJECT_ID"))
    }

    /**
     * Wrapping the context lets resources resolve through the translation SDK; a null base is
     * passed on unwrapped.
     */
    override fun attachBaseContext(base: Context?) {
        if (base != null) {
            super.attachBaseContext(TranslationSdk.wrapContext(base))
        } else {
            super.attachBaseContext(base)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * For example, a cold start takes the count from 0 to 1 and marks the app as in the
     * foreground; after a rotation the count also goes back to 1, but wasChangingConfigurations is
     * still true, so nothing changes.
     */
    override fun onActivityStarted(activity: Activity) {
        if(++startedActivityCount == 1 && !wasChangingConfigurations) {
            inForeground = true
        }
    }

    /**
     * The flag is read before the decrement. A rotation stops the old activity with
     * isChangingConfigurations true, so the count can reach 0 and the app still stays in the
     * foreground.
     */
    override fun onActivityStopped(activity: Activity) {
        wasChangingConfigurations = activity.isChangingConfigurations
        if((--startedActivityCount == 0) && !wasChangingConfigurations) {
            inForeground = false
        }
    }

    /**
     * Firebase is initialised before the push, tracking and translation setup.
     */
    override fun onCreate() {
        super.onCreate()

        codeCacheDir.setReadOnly()
        initFirebase()
        initOneSignal()
        initAnalytics()
        initPhraseSdk()

    }

    /**
     * Both callbacks only write to the log, and the updated flag passed to onSuccess is ignored.
     */
    class PhraseSdkListener : TranslationUpdateListener {
        override fun onFailure() {
            Log.d("PhraseSDK", "Error")
        }
        override fun onSuccess(updated: Boolean) {
            Log.d("PhraseSDK", "Success")
        }
    }
}
