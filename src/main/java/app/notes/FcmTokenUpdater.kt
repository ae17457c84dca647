/*
 * Sends this device's Firebase Cloud Messaging token to the backend along two paths.
 * scheduleTokenRefresh waits, asks Firebase for the current token and sends it, and falls back to
 * the token cached in UserPreferences when Firebase fails. updateToken always caches the token it
 * is given and sends it only while the session is logged in. All coroutines run on the main
 * dispatcher under one SupervisorJob.
 */
package app.notes

import app.comments.model.ViewState
import app.core.emitValue
import android.util.Log
import api.remote.ApiRepository
import app.base2.BaseErrorHandler
import app.prefs.UserPreferences
import app.widget.SessionManager
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import me.valnerix.noteit.data.model.NewDeviceRequestDTO
import me.valnerix.noteit.data.model.UpdateFCMTokenRequestDTO
import me.valnerix.noteit.util.runDelayed

class FcmTokenUpdater(
        private val functionRepository: ApiRepository,
        private val session: SessionManager,
        private val simplePreferences: UserPreferences
) : BaseErrorHandler(), CoroutineScope {

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the scope, so later
     * launches still run.
     */
    private val scope = SupervisorJob()
    override val coroutineContext = Dispatchers.Main + scope

    suspend fun scheduleTokenRefresh() {
        // The Firebase request is deferred through runDelayed with a 5000L delay.
        runDelayed(5000L) {
            requestFcmToken()
        }
    }

    private fun requestFcmToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(::onFcmTokenComplete)
    }

    private fun onFcmTokenComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result
            // The completion listener cannot suspend, so the backend call runs in a new coroutine
            // on this scope.
            launch {
                try {
                    Log.d("PUSH_LOG", "updateFCMToken FCM callback: $token")
                    // A successful task with a null result ends here, and no request is sent.
                    if (token == null) return@launch
                    val response = functionRepository.updateFcmToken(
                            UpdateFCMTokenRequestDTO(
                                    NewDeviceRequestDTO(
                                            OS = "ANDROID",
                                            token = token
                                    )
                            )
                    )
                } catch (e: Exception) {
                    // Failures are logged and swallowed, so they never reach the SupervisorJob.
                    logger.logException(e)
                }
            }
        } else {
            // Fall back to the last token stored locally
            val cachedToken = simplePreferences.fcmToken
            // This outer try covers only the log call and the launch call. An exception thrown
            // later inside the coroutine is caught by the inner try instead.
            try {
                Log.d("PUSH_LOG", "updateFCMToken FCM cache: $cachedToken")
                // With no cached token, nothing is sent.
                if (cachedToken != null) {
                    launch {
                        try {
                        functionRepository.updateFcmToken(
                                UpdateFCMTokenRequestDTO(
                                        NewDeviceRequestDTO(
                                                OS = "ANDROID",
                                                token = cachedToken
                                        )
                                )
                        )
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    fun updateToken(token: String) {
        launch {
            observeToken(token).collect()
        }
    }

    /**
     * Errors go to handleException and the log. updateToken collects only to run the flow, because
     * the emitted Unit value carries no data.
     */
    private fun observeToken(token: String): Flow<ViewState> = createTimeoutFlow()
            .setErrorHandler { throwable ->
                handleException(throwable)
                Log.d("PUSH_LOG", "fcm token failed: ${throwable.message}")
            }
            .build {
                if (session.getIsLoggedIn()) {
                    Log.d("PUSH_LOG", "fcm token function called: $token")
                    // The token is cached before the request, so it stays stored even if
                    // updateFcmToken throws, and the fallback path can reuse it.
                    simplePreferences.fcmToken = token
                    functionRepository.updateFcmToken(
                            UpdateFCMTokenRequestDTO(
                                    NewDeviceRequestDTO(
                                            OS = "ANDROID",
                                            token = token
                                    )
                            )
                    )
                    // The value is emitted only after updateFcmToken returns. If it throws, the
                    // error handler runs instead.
                    emitValue(Unit)
                } else {
                    // When logged out, the token is stored but not sent.
                    Log.d("PUSH_LOG", "fcm token cached: $token")
                    simplePreferences.fcmToken = token
                    emitValue(Unit)
                }
            }
}
