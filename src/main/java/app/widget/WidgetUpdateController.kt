/*
 * Runs widget data loads and partner-note writes on a main-thread coroutine scope and asks widgets
 * to redraw through broadcasts. sendPartnerNote and loadWidgetDataFor each guard against
 * overlapping runs with a flag that is reset when their flow finishes. fetch and fetchWidgetData
 * read cached widget data from the repository and report a missing value instead of throwing. The
 * remaining methods pass settings to UserPreferences and send Mixpanel events. cancelScope ends
 * the shared scope, after which launched work no longer runs.
 */
package app.widget

import android.content.Context
import app.model.WidgetData
import app.model.WidgetData2
import app.notes.PartnerReminderHelper
import app.notes.WidgetDataRepository
import app.prefs.UserPreferences
import app.analytics.CrashLogger
import analytics.events.ErrorEvents
import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.partner.PartnerType
import app.ffmpeg.monitor.broadcastAllWidgetsUpdate
import app.ffmpeg.monitor.broadcastWidgetUpdate
import me.valnerix.noteit.data.model.PartnerNoteDTO
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class WidgetUpdateController(
    private val session: SessionManager,
    private val context: Context,
    private val widgetDataUseCase: WidgetDataRepository,
    private val mixPanel: MixpanelAPI,
    private val globalAnalytics: ErrorEvents,
    private val simplePreferences: UserPreferences,
    private val logger: CrashLogger,
    private val monthlyRecapUseCases: PartnerReminderHelper
) : CoroutineScope by CoroutineScope(Dispatchers.Main + SupervisorJob()) {

    // Set while widget data is being observed, so only one load runs at a time
    private var loading: Boolean = false
    // Set while a partner note is being written to the widget data
    private var dtoSent: Boolean = false
    // Notes handed to the legacy widget by fetch
    private var updateCount: Int = 0

    fun sendPartnerNote(dto: PartnerNoteDTO) {
        // The flag is set synchronously before launch, so a second call made before the coroutine
        // finishes is dropped; the unknown-type, error and completion paths reset it.
        if (dtoSent) return

        dtoSent = true
        launch {
            val partnerType = PartnerType.fromConversationType(dto.result.conversationPartnerType) ?: run { dtoSent = false; return@launch }
            widgetDataUseCase.createWidgetDataFlow(dto, partnerType).catch {
                logger.logException(it)
                dtoSent = false
            }.onCompletion { dtoSent = false }.collect {
                context.broadcastWidgetUpdate(partnerType)
                widgetDataUseCase.createWidgetDataFlow(dto, PartnerType.ALL).onCompletion {
                    dtoSent = false
                }.collect {
                    context.broadcastWidgetUpdate(PartnerType.ALL)
                }
            }
        }
    }

    fun cancelScope() {
        this.cancel()
    }

    fun loadWidgetDataFor(partnerType: PartnerType) {
        launch {
            // The flag is checked inside the coroutine on the main dispatcher, so a call made
            // while a load runs launches a coroutine that returns at once.
            if (loading) return@launch
            loading = true
            widgetDataUseCase.observeWidgetData(partnerType)
                    .onCompletion { loading = false }
                    .collect()
        }
    }

    fun getCookie(): String? = simplePreferences.getCdnCookie()

    /** What the "all" widget shows now (its saved image), or null when it shows nothing. */
    fun currentVideoUrl(): String? = widgetDataUseCase.getPartnerWidgetData(PartnerType.ALL)?.widgetUrl

    /**
     * The legacy widget's load: the partner's cached note, read after a fresh load unless
     * useCache is set. Either callback runs once, on the main thread.
     */
    fun fetch(useCache: Boolean, onSuccess: (WidgetData) -> Unit, onFailure: () -> Unit) {
        launch {
            // collect() with no action runs the flow to its end only for its effects, so the read
            // below happens after it finishes.
            if (!useCache) widgetDataUseCase.observeWidgetData(PartnerType.PARTNER).collect()
            val data = fetchWidgetData(PartnerType.PARTNER)
            if (data == null) {
                onFailure()
            } else {
                updateCount++
                onSuccess(data)
            }
        }
    }

    fun getUpdateCount(): Int = updateCount

    fun getMonthlyRecap(partnerType: PartnerType): WidgetData2 {
        return monthlyRecapUseCases.buildPartnerReminder(partnerType)
    }

    fun getSessionItems(): List<String> {
        return session.partnerIdsOrEmpty
    }

    fun fetchWidgetData(partnerType: PartnerType): WidgetData? {
        return try {
            // A null result is turned into an exception so it reaches logNullWidgetData through
            // the same catch as real failures; the caller gets null either way.
            widgetDataUseCase.getPartnerWidgetData(partnerType) ?: throw NullPointerException("Widget data is null")
        } catch (e: Exception) {
            globalAnalytics.logNullWidgetData(e)
            null
        }
    }

    fun logExceptionToMixpanel(throwable: Throwable?, name: String, invalidateWidgetData: (JSONObject.() -> Unit)? = null) {
        val properties = JSONObject()
        // A null throwable is recorded as the text null.
        properties.put("exception", throwable.toString())
        properties.put("exceptionMessage", throwable?.message)
        // The optional block gets the JSONObject as receiver, so callers can add properties before
        // the event is sent under widget_ plus name.
        invalidateWidgetData?.invoke(properties)
        mixPanel.track("widget_$name", properties)
        mixPanel.flush()
    }

    fun setCookie(cookie: String) {
        simplePreferences.setCdnCookie(cookie)
    }

    fun markOnboardingSeen() {
        simplePreferences.setInboxUpdateNeeded(true)
    }

    fun requestWidgetRefresh() {
        // Redraws every widget kind at once, unlike the per-type broadcasts in sendPartnerNote.
        context.broadcastAllWidgetsUpdate()
    }
}
