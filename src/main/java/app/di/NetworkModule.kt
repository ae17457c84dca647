/*
 * Builds the HTTP stack for Stability AI calls. An interceptor attaches a bearer token, a Firebase
 * App Check token on v2/auth URLs and a Base64 device-info header. provideOkHttpClient installs
 * that interceptor, provideRetrofit binds the client to the base URL with Moshi, and
 * provideStabilityAiService creates the service. The interceptor reads the SESSION and DEFAULT
 * preference files and writes the App Check expiry back to DEFAULT.
 */
package app.di

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import analytics.events.AppCheckStorage
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.core.DeviceInfoProvider
import app.prefs.PrefsHelper.putValue
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.FirebaseAppCheck
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import me.valnerix.noteit.data.model.DeviceInfoDTO
import me.valnerix.noteit.data.model.InstalledAppsDTO
import me.valnerix.noteit.data.service.StabilityAiService
import me.valnerix.noteit.util.convertfromJsonObjToInstalledAppsDTO
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Network module that handles HTTP client, Retrofit, and API service configuration.
 */
class NetworkModule {
    
    /**
     * Provides the authentication interceptor for API requests.
     * Handles adding the auth token, the App Check token and device information to requests.
     */
    fun provideAuthInterceptor(context: Context): Interceptor = Interceptor { chain ->
        val mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", true)
        // Mixpanel and AppCheckStorage are obtained inside the lambda, so this runs for every
        // request that passes through the interceptor.
        val appCheckStorage = AppCheckStorage(mixpanel, "firebase_app_check")

        val sessionPrefs: SharedPreferences = context.getSharedPreferences("SESSION", Context.MODE_PRIVATE)
        val defaultPrefs: SharedPreferences = context.getSharedPreferences("DEFAULT", Context.MODE_PRIVATE)
        val builder = chain.request().newBuilder()

        // Add auth token if available
        sessionPrefs.getString("FIREBASE_AUTH_TOKEN", null)?.let {
            // The token is read from SESSION on each request, so a newly saved token applies to
            // the next call without rebuilding the client.
            builder.addHeader("Authorization", "Bearer $it")
        }

        // Stays null unless the App Check fetch completes; the final check uses it to decide
        // whether the request goes out.
        var token: AppCheckToken? = null
        
        // Special handling for auth endpoints
        if (chain.request().url.toString().contains("v2/auth")) {
            // Interceptors are synchronous, so runBlocking holds the OkHttp thread until the token
            // arrives or the timeout ends.
            runBlocking {
                try {
                    withTimeout(60_000) {
                        // Passing false asks Firebase for its cached token while it is still
                        // valid, rather than forcing a new one.
                        token = FirebaseAppCheck.getInstance().getAppCheckToken(false).await()
                        val appCheckToken = token!!
                        builder.addHeader("x-firebase-appcheck", appCheckToken.token)

                        // The default of 0 makes the first token count as a refresh. With 1000
                        // saved and a token expiring at 1500, 1500 is stored and the refresh is
                        // recorded; the same expiry again records nothing.
                        val lastSavedExpireTime = defaultPrefs.getLong("FIREBASE_CHECK_TOKEN_EXPIRE_TIME_MILLIS", 0)
                        // Store the expiration time only if it is strictly greater than the previously saved one.
                        if (appCheckToken.expireTimeMillis > lastSavedExpireTime) {
                            defaultPrefs.putValue("FIREBASE_CHECK_TOKEN_EXPIRE_TIME_MILLIS", appCheckToken.expireTimeMillis)
                            appCheckStorage.recordRefresh()
                            mixpanel.flush()
                        }
                    }
                } catch (e: Exception) {
                    // The request still continues. Token stays null only if the fetch itself
                    // failed, since it is set before the header and preference steps.
                    appCheckStorage.recordFailure(e)
                    CrashLogger.logException(
                        Exception(e),
                        ErrorCategory.SAVE_FIREBASE_CHECK_TOKEN
                    )
                }
            }
        }

        // Add device information
        val installedAppsJson = defaultPrefs.getString("INSTALLED_APPS", null)
        // Without saved INSTALLED_APPS, external_apps keeps whatever DeviceInfoProvider set.
        val installedApps: InstalledAppsDTO? = if (installedAppsJson != null) {
            installedAppsJson.convertfromJsonObjToInstalledAppsDTO()
        } else {
            null
        }
        val deviceInfoDTO = DeviceInfoProvider.buildDeviceInfo(context).apply {
            if (installedApps != null) {
                external_apps = installedApps
            }
        }
        // The inner catch turns a JSON failure into null, and the outer catch turns any encoding
        // failure into null, so device-info problems never stop the request.
        val base64DeviceInfo = try {
            val deviceInfoJson = try {
                val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                val adapter = moshi.adapter(DeviceInfoDTO::class.java)
                adapter.toJson(deviceInfoDTO)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // NO_WRAP keeps the Base64 text on one line, since a header value cannot contain line
            // breaks.
            Base64.encodeToString(deviceInfoJson?.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        
        if (base64DeviceInfo != null) {
            builder.addHeader("x-attribution", base64DeviceInfo)
        }

        val request = builder.build()
        
        // Without an App Check token, auth requests are answered locally with code 678.
        if (token == null && request.url.toString().contains("v2/auth")) {
            return@Interceptor Response.Builder()
                .request(Request.Builder().url("http://url.com").build())
                .protocol(Protocol.HTTP_1_1)
                .code(678)
                .message("")
                .body("".toResponseBody("application/json".toMediaType()))
                .build()
        }

        return@Interceptor chain.proceed(request)
    }

    /**
     * Provides the HTTP client with authentication interceptor and timeout configuration.
     */
    fun provideOkHttpClient(authInterceptor: Interceptor): OkHttpClient {
        // These limits cover connecting and socket I/O, not the up-to-60-second App Check wait
        // inside the interceptor.
        return OkHttpClient().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(authInterceptor)
            .build()
    }

    /**
     * Provides Retrofit instance for Stability AI API calls.
     */
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection, matching the
        // adapter built in the interceptor.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        
        return Retrofit.Builder()
            .baseUrl("https://api.stability.ai/")
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * Provides Stability AI service.
     */
    fun provideStabilityAiService(retrofit: Retrofit): StabilityAiService {
        return retrofit.create(StabilityAiService::class.java)
    }
}
