/*
 * Downloads a drawing's video into the file that VideoCache assigns to it, unless the cache
 * already marks that file as cached. getVideoFile looks up the cache, deletes any leftover file
 * and collects downloadWithRetry. downloadWithRetry runs downloadToFile and turns a returned error
 * or a missing file into a NullPointerException, which the retry predicate accepts after clearing
 * old videos. fetchVideoFlow wraps the result as a ViewState and logs any failure.
 */
package app.notes

import analytics.events.ErrorEvents
import app.analytics.ErrorCategory
import app.base2.BaseErrorHandler
import app.comments.model.ViewState
import app.core.retryWithDelay
import app.prefs.UserPreferences
import app.widget.VideoCache
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import me.valnerix.noteit.domain.model.Drawing
import org.json.JSONObject

class VideoDownloader(
    val cacheDir: File,
    private val videoCachingManager: VideoCache,
    private val globalAnalytics: ErrorEvents,
    private val simplePreferences: UserPreferences,
) : BaseErrorHandler() {

    private suspend fun downloadWithRetry(
        file: File,
        url: String,
    ): Flow<Unit> =
        emptyFlow<Unit>()
            .onStart {
                // Copy errors come back as a value, but connection and file-open errors are thrown
                // as they are, so the retry predicate rejects them.
                val error = downloadToFile(file, url)

                error?.let {
                    // Re-thrown as NullPointerException only so that isNullPointerError accepts it
                    // as retryable.
                    throw NullPointerException(it.message)
                }

                // A copy that reported no error but left no file is also treated as retryable.
                if (!file.exists()) throw NullPointerException("file doesn't exist")
            }
            .catch {
                val data = JSONObject()
                data.put("message", it.message)
                globalAnalytics.trackTaggedEventWithProperties(
                    "video_failure",
                    "download_url",
                    data,
                )
                // The catch sits upstream of retryWithDelay, so each failed attempt is tracked
                // once, and the rethrow lets the retry operator still see the failure.
                throw it
            }
            .retryWithDelay(
                attempts = 3,
            ) {
                isNullPointerError(it)
            }

    fun fetchVideoFlow(drawing: Drawing): Flow<ViewState> =
        flow<ViewState> { emit(ViewState.Data(getVideoFile(drawing))) }
            .catch {
                logger.logException(it, ErrorCategory.GET_STORAGE_VIDEO)
                // Upstream failures, including a null URL or exhausted retries, are logged here
                // and not rethrown.
                emitResourceMessage(2131952474, 2131952473)
            }

    suspend fun getVideoFile(
        drawing: Drawing,
    ): File {
        // A missing URL fails before the cache is consulted.
        val url = drawing.rawVideoUrl ?: throw NullPointerException("url can't be null when trying to get video file")
        val cacheResult = videoCachingManager.getCachedVideo(drawing.id)
        return if (cacheResult.isCached()) {
            cacheResult.file()
        } else {
            cacheResult.file().let { file ->
                if (file.exists()) {
                    // Removes whatever an earlier, uncached attempt left at this path.
                    file.delete()
                }

                downloadWithRetry(
                    file,
                    url,
                ).collect()

                // short pause before handing back a file the cache has room for
                if (videoCachingManager.hasRoomForFile(file)) {
                    delay(500)
                }

                file
            }
        }
    }

    suspend fun downloadToFile(
        file: File,
        url: String,
    ): Exception? {
        return withContext(Dispatchers.IO) {
            val uuid = URL(url)

            var error: Exception? = null

            // The connection is wrapped for Firebase Performance monitoring before any request
            // property is set.
            val httpURLConnection = FirebasePerfUrlConnection.instrument(uuid.openConnection()) as HttpURLConnection

            val key = "Cookie"

            // The stored CDN cookie is sent with every video request.
            val string = "Cloud-CDN-Cookie=${simplePreferences.getCdnCookie()}"

            httpURLConnection.setRequestProperty(key, string)

            // A failure to open the stream disconnects first and then propagates instead of being
            // returned.
            val inputStream = try {
                httpURLConnection.inputStream
            } catch (e: Exception) {
                httpURLConnection.disconnect()
                throw e
            }
            val output = try {
                FileOutputStream(file)
            } catch (e: Exception) {
                inputStream.close()
                httpURLConnection.disconnect()
                throw e
            }
            try {
                val buffer = ByteArray(4 * 1024) // or other buffer size
                var read: Int
                // read returns -1 at end of stream; also assigns the count so only the bytes
                // actually read are written.
                while (inputStream.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
            } catch (e: Exception) {
                globalAnalytics.logError(
                    e,
                    "download_video",
                    "failure",
                )
                // The partial file remains on disk, and the finally block still closes both
                // streams.
                error = e
            } finally {
                inputStream.close()
                output.close()
                httpURLConnection.disconnect()
            }
            // Null means the whole body was copied.
            error
        }
    }

    /**
     * Each accepted NullPointerException also deletes old cached videos, freeing space before the
     * next attempt.
     */
    private fun isNullPointerError(error: Throwable): Boolean {
        return if (error is NullPointerException) {
            videoCachingManager.deleteOldVideos()
            true
        } else {
            false
        }
    }
}
