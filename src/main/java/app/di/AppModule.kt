/*
 * Builds the app's shared dependencies by hand. Each provide method takes a Context or objects
 * built by other provide methods and returns one service, so its inputs must be built first. For
 * example, provideImageStorage needs the ImageCompressor, and provideBillingDataSource needs the
 * SharedPreferences, UserPreferences and MixpanelAPI. Preference files are chosen by name, and the
 * billing source gets its product lists from LanguageConfig.BillingConfig.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import analytics.events.ErrorEvents
import app.analytics.CrashLogger
import app.comments.model.BroadcastSender
import app.core.ContentfulClientHolder
import app.core.ImageCompressor
import app.core.ImageShareManager
import app.core.LanguageConfig
import app.prefs.FeatureFlags
import app.prefs.PrefsHelper
import app.prefs.UserPreferences
import app.storage.ImageGenerator
import app.storage.SecureStorageImpl
import app.video.VideoSpeedManager
import app.widget.SessionManager
import com.mixpanel.android.mpmetrics.MixpanelAPI
import me.valnerix.noteit.R
import me.valnerix.noteit.data.billing.BillingDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.io.File

/**
 * Core app module that provides application-level dependencies.
 * This module contains shared services and utilities used across the app.
 */
class AppModule {

    // Context & Application
    fun provideAppName(context: Context): String {
        // Reads the app_name string resource, so the result follows the device's current locale.
        return context.getString(R.string.app_name)
    }

    // Preferences
    fun provideUserPreferences(context: Context): SharedPreferences {
        // The three preference providers differ only in the file name given to PrefsHelper. The
        // interceptor in NetworkModule opens files named SESSION and DEFAULT itself, so those
        // names must change together.
        return PrefsHelper.getNamedPreferences(context, "USER_PREFERENCES")
    }

    fun provideSessionPreferences(context: Context): SharedPreferences {
        return PrefsHelper.getNamedPreferences(context, "SESSION")
    }

    fun provideDefaultPreferences(context: Context): SharedPreferences {
        return PrefsHelper.getNamedPreferences(context, "DEFAULT")
    }

    // Preferences & Settings
    fun provideSimplePreferences(prefs: SharedPreferences): UserPreferences {
        // Wraps whichever SharedPreferences it is handed, for example the one from
        // provideUserPreferences.
        return UserPreferences(prefs)
    }

    fun provideSecureStorage(context: Context): ImageGenerator {
        // Callers see the SecureStorageImpl only through the ImageGenerator type.
        return SecureStorageImpl(context)
    }

    // Storage
    fun provideCacheDir(context: Context): File {
        return context.cacheDir
    }

    fun provideImageStorage(
        context: Context,
        imageCompressor: ImageCompressor
    ): ImageShareManager {
        // Uses context.cacheDir directly, the same directory provideCacheDir returns.
        return ImageShareManager(context, context.cacheDir, imageCompressor)
    }

    // Image Processing
    fun provideImageCompressor(): ImageCompressor {
        return ImageCompressor()
    }

    fun provideImageStore(): ContentfulClientHolder {
        return ContentfulClientHolder()
    }

    // Analytics & Monitoring
    fun provideMixpanelApi(context: Context): MixpanelAPI {
        return MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", true)
    }

    fun provideErrorReporter(): CrashLogger {
        return CrashLogger()
    }

    fun provideDispatcher(): CoroutineDispatcher {
        // The IO dispatcher is sized for blocking disk and network work.
        return Dispatchers.IO
    }

    fun provideNetworkMonitor(): VideoSpeedManager {
        return VideoSpeedManager()
    }

    // Billing
    fun provideBillingSettings(): BroadcastSender {
        return BroadcastSender()
    }

    fun provideBillingDataSource(
        context: Context,
        session: SessionManager,
        mixpanelApi: MixpanelAPI,
        preferences: SharedPreferences,
        simplePreferences: UserPreferences,
        featureFlags: FeatureFlags,
        globalAnalytics: ErrorEvents
    ): BillingDataSource {
        // Product lists are read from BillingConfig on each call.
        val config = LanguageConfig.BillingConfig
        // Arguments are positional, so their order must match the BillingDataSource constructor.
        // GlobalScope gives the source a scope that no screen or component cancels.
        return BillingDataSource(
            context,
            GlobalScope,
            session,
            mixpanelApi,
            preferences,
            config.getSubscriptionProducts(),
            config.getInAppProducts(),
            simplePreferences,
            featureFlags,
            globalAnalytics
        )
    }
}
