/*
 * Reads and updates the notification settings of the user returned by getUserMe, through the
 * remote API. Each call returns a ViewState Flow built by the base handler's createTimeoutFlow and
 * passed through retryWithDelay. Two plain getters expose the system notification permission and
 * the connectivity state.
 */
package app.notes

import android.accounts.NetworkErrorException
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import api.remote.ApiRepository
import app.base2.BaseErrorHandler
import app.cloud.NetworkUtils
import app.comments.model.ViewState
import app.core.retryWithDelay
import kotlinx.coroutines.flow.Flow
import me.valnerix.noteit.data.model.NotificationsDTO
import me.valnerix.noteit.data.model.SettingsDTO
import me.valnerix.noteit.data.model.UpdateNameDTO

class SettingsRepository(
    private val context: Context,
    private val networkUtils: NetworkUtils,
    private val functionRepository: ApiRepository,
) : BaseErrorHandler() {

    fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun isConnected(): Boolean = networkUtils.isConnected()

    suspend fun settingsFlow(): Flow<ViewState> = createTimeoutFlow()
        .build {
            // Connectivity is checked inside the block, so it is checked again on each run of the
            // flow; when offline it throws NetworkErrorException instead of emitting.
            if (networkUtils.isConnected()) {
                val data = functionRepository.getUserMe()
                // Only the notifications part of settings is emitted; a null response or null
                // settings throws NullPointerException rather than emitting empty data.
                emit(ViewState.Data(
                    (data?.settings ?: throw NullPointerException("null settings data")).notifications
                ))
            } else {
                throw NetworkErrorException()
            }
        }
        .retryWithDelay()

    suspend fun updateNotifications(
        notifications: NotificationsDTO
    ): Flow<ViewState> = createTimeoutFlow()
        .build {
            if (networkUtils.isConnected()) {
                // The notifications go inside a SettingsDTO within an UpdateNameDTO whose two
                // other nullable fields are left null.
                val notificationsDTO = UpdateNameDTO(176, null, null, settings = SettingsDTO(notifications))
                val result = functionRepository.updateName(notificationsDTO)
                // A response with success false becomes an IllegalStateException, so any Data
                // emitted here carries a successful result.
                if (result.success) {
                    emit(ViewState.Data(result))
                } else {
                    throw IllegalStateException("user notifications set failure")
                }
            } else {
                throw NetworkErrorException()
            }
        }
        .retryWithDelay()
}
