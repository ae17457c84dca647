/*
 * Supplies Remote Config values through one lazily created FirebaseRemoteConfig shared by both
 * suspend methods. Each method fetches and activates only when the last fetch did not succeed;
 * fetchConfig reports failures to CrashLogger, while getMinimumBuildNumber lets them reach its
 * caller.
 */
package api.remote

import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import me.valnerix.noteit.R

class RemoteConfigSource(private val dispatcher: CoroutineDispatcher) {

    private var remoteConfig: FirebaseRemoteConfig? = null

    /**
     * Forces an activation if it wasn't completed yet
     * */
    suspend fun fetchConfig(): Any = withContext(Dispatchers.IO) {
        // A null config also fails this check, so the first call always fetches.
        if (remoteConfig?.info?.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
            return@withContext true
        }

        try {
            // Within the one-hour minimum fetch interval, the SDK may serve cached values instead
            // of contacting the server.
            getOrCreateRemoteConfig().fetchAndActivate().await()
        } catch (exception: Exception) {
            CrashLogger.logger.report(exception, ErrorCategory.REMOTE_CONFIG_FETCH)
        }
    }

    /**
     * get minimum support app version's build number.
     * */
    suspend fun getMinimumBuildNumber(): String = withContext(dispatcher) {
        if (remoteConfig?.info?.lastFetchStatus != FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
            getOrCreateRemoteConfig().fetchAndActivate().await()
        }

        getOrCreateRemoteConfig().getString("minimumBuildNumber")
    }

    /**
     * Builds the instance on the first call and caches it in remoteConfig, so later calls reuse
     * the same settings and defaults.
     */
    fun getOrCreateRemoteConfig(): FirebaseRemoteConfig {
        if (remoteConfig == null) {
            remoteConfig = FirebaseRemoteConfig.getInstance().apply {
                val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600L)
                    .build()

                setConfigSettingsAsync(configSettings)
                setDefaultsAsync(R.xml.remote_config_defaults)
            }
        }

        return remoteConfig!!
    }

}
