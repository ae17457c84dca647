/*
 * Tracks how a note is sent: the note's fields and step timings, FFmpeg session statistics and
 * logs, and whether the user has ever sent video. noteTimer starts in logStartSendingNote, and its
 * elapsed time becomes the Duration of later step and result events. sessionTimer starts in
 * logSessionCreated and paces logSessionStatistics. Counters for processed and stuck videos live
 * in SessionPreferences, so they outlast this object. The alias methods at the end forward to the
 * same events under the pending-note processor's names.
 */
package analytics.events

import android.annotation.SuppressLint
import app.analytics.BaseAnalytics
import app.dralavia.entity.DralaVia
import app.data.model.Media
import app.model.NoteStep
import app.prefs.SessionPreferences
import app.ui.util.PressTimeTracker
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.Statistics
import com.arthenica.ffmpegkit.Session
import com.mixpanel.android.mpmetrics.MixpanelAPI
import me.valnerix.noteit.util.toPairList
import org.json.JSONObject

class NoteCreationEvents(
    private val mixPanel: MixpanelAPI,
    private val userPreferences: SessionPreferences
) : BaseAnalytics(mixPanel) {

    override val screenName: String = "note_creation"
    private val noteTimer = PressTimeTracker()
    private val sessionTimer = PressTimeTracker()
    /**
     * Wall-clock millis of the last statistics event; it is null until the first one in a session
     * and is reset by logSessionCreated.
     */
    private var lastStatisticsTime: Long? = null

    fun logCreateImageUrlFailed(type: String) {
        val props = JSONObject()
        props.put("type", type)
        trackScreenEventWithProperties("create_image_url_failed", props)
    }

    fun getNoteDuration() = noteTimer.elapsedTime()

    fun incrementVideosStuck() {
        // A missing stored count counts as 0, so the first call stores 1. This is the value
        // logSessionLogs reports as numberOfVideosProcessed.
        val num = (userPreferences.getNumberOfNotesWithVideoSent() ?: 0) + 1
        userPreferences.setNumberOfNotesWithVideoSent(num)
    }

    fun logSessionCreated(sessionId: Long) {
        sessionTimer.start()
        lastStatisticsTime = null
        val props = JSONObject()
        props.put("sessionId", sessionId)
        trackScreenEventWithProperties("sessionCreated", props)
    }

    @SuppressLint("DefaultLocale")
    fun logSessionStatistics(statistics: Statistics) {

        // Elvis binds tighter than >, so the test is (time since the last event, else session
        // time, else 0) > 60000. After a session starts, a call at 45 s logs nothing and one at 61
        // s logs; after that, another event goes out only once more than 60 s have passed since
        // the previous one.
        if (lastStatisticsTime?.let {
                System.currentTimeMillis() - it
            } ?: sessionTimer.elapsedTime() ?: 0L > 60_000
        ) {
            lastStatisticsTime = System.currentTimeMillis()
            val props = JSONObject()
            props.put("sessionId", statistics.sessionId)
            props.put("time", statistics.time)
            props.put("frames", statistics.videoFrameNumber)
            props.put("fps", statistics.videoFps)
            props.put("quality", statistics.videoQuality)
            val fullFFmpegLogs = FFmpegKitConfig.getSession(statistics.sessionId).allLogs
            // Only the latest five log messages are attached, ffmpegLog_0 being the oldest of
            // them.
            fullFFmpegLogs.takeLast(5).forEachIndexed { index, log ->
                props.put("ffmpegLog_$index", log.message)
            }
            trackScreenEventWithProperties("ffmpeg_session_statistics", props)
        }
    }

    @SuppressLint("DefaultLocale")
    fun logSessionLogs(session: Session) {
        // Every call counts the session as one more stuck video before reporting it.
        val numberOfVideosStuck = (userPreferences.getNumberOfVideosStuck() ?: 0) + 1
        userPreferences.setNumberOfVideosStuck(numberOfVideosStuck)
        val numberOfVideosProcessed = (userPreferences.getNumberOfNotesWithVideoSent() ?: 0)
        val logs = session.logs.map {
            it.message
        }
        val props = JSONObject()
        props.put("lastLog", logs.lastOrNull())
        props.put("logsSize", logs.size)
        props.put("numberOfVideosStuck", numberOfVideosStuck)
        props.put("numberOfVideosProcessed", numberOfVideosProcessed)
        // Zero-padded keys log_00 to log_29 hold the last 30 messages. With 45 logs, logsSize is
        // 45 and log_00 is the 16th message.
        logs.takeLast(30).forEachIndexed { index, s ->
            props.put("log_${String.format("%02d", index)}", s)
        }
        trackScreenEventWithProperties("ffmpeg_session_logs", props)
    }

    fun logStartSendingNote(dralaViaEntity: DralaVia) {
        noteTimer.start()
        val props = JSONObject()
        // Each pair from toPairList becomes a field_<name> property.
        dralaViaEntity.toPairList().forEach {
            props.put("field_${it.name}", it.value)
        }
        trackScreenEventWithProperties("start_sending_note", props)
    }

    fun logStepCompleted(dralaViaEntity: DralaVia, step: NoteStep) {
        val props = JSONObject()
        props.put("step", step.name)
        // Time since logStartSendingNote last started noteTimer.
        props.put("Duration", getNoteDuration())
        dralaViaEntity.toPairList().forEach {
            props.put("field_${it.name}", it.value)
        }
        trackScreenEventWithProperties("step_completed", props)
    }

    fun logStepCompletedWithUrl(
        id: String,
        step: NoteStep,
        url: String
    ) {
        val props = JSONObject()
        props.put("step", step.name)
        props.put("noteId", id)
        props.put("url", url)
        trackScreenEventWithProperties("step_completed", props)
    }

    fun logStepCompletedWithVideoState(
        dralaViaEntity: DralaVia,
        step: NoteStep,
        videoState: Media
    ) {
        // isValid is true only for a FileListMedia. All three step methods share the
        // step_completed event but send different properties.
        val isValid = videoState is Media.FileListMedia
        val props = JSONObject()
        props.put("step", step.name)
        props.put("noteId", dralaViaEntity.id)
        props.put("isValid", isValid)
        trackScreenEventWithProperties("step_completed", props)
    }

    fun logNoteSent(noteId: String?, success: Boolean, location: String? = null, exception: Exception? = null) {
        val props = JSONObject()
        props.put("noteId", noteId)
        props.put("Duration", getNoteDuration())
        if (exception != null) {
            // exceptionName holds the exception's toString, which gives the full class name
            // followed by the message, not just the simple name.
            props.put("exceptionName", exception.toString())
            props.put("exceptionMessage", exception.message)
        }
        if (location != null) {
            props.put("location", location)
        }
        // success only picks the event name; both events carry the same properties.
        if (success)
            trackScreenEventWithProperties("note_sent", props)
        else
            trackScreenEventWithProperties("note_sent_failed", props)
    }

    fun recordVideoSent(dralaVia: DralaVia) {
        val videoPath = dralaVia.rawVideoUrl
        // A null or blank rawVideoUrl changes nothing, and this class never sets either flag back
        // to false.
        if (!videoPath.isNullOrBlank()) {
            userPreferences.setHasEverSentVideo(true)

            // Sets hasEverSentVideos on the user's Mixpanel people profile rather than on an
            // event.
            mixPanel.people.set("hasEverSentVideos", true)
        }
    }

    // The pending-note processor's names for the events above.

    /** A new note starts sending: starts the note timer and logs its fields. */
    fun onNewNote(dralaVia: DralaVia) = logStartSendingNote(dralaVia)

    fun logStepFinished(dralaVia: DralaVia, step: NoteStep) = logStepCompleted(dralaVia, step)

    fun logMediaValidated(dralaVia: DralaVia, step: NoteStep, media: Media) =
        logStepCompletedWithVideoState(dralaVia, step, media)

    /** A note's video was made: counts one more note with video. */
    fun onVideoProcessed() = incrementVideosStuck()

    /** A finished note: records on the user whether it carried a video. */
    fun logNoteFinished(dralaVia: DralaVia) = recordVideoSent(dralaVia)

    fun logNoteResult(noteId: String?, success: Boolean, location: String? = null, exception: Exception? = null) =
        logNoteSent(noteId, success, location, exception)

    /**
     * Forwarding keeps the 60-second throttle of logSessionStatistics.
     */
    fun logFfmpegStatistics(statistics: Statistics) = logSessionStatistics(statistics)

    companion object
}
