/*
 * Exercises ProcessVideoViewModel's three entry points against the host's real ffmpeg. mergeVideos
 * builds a video from drawings served by a local CDN. changeSpeed downloads a raw video and
 * retimes it. editVideo produces the framed copy for social apps. The CDN serves bodies from the
 * files map by request path, and a path with no entry gets no bytes. Each test launches an
 * activity, sets inputs on the view model and polls its LiveData with await; ffprobe then measures
 * durations.
 */
package me.valnerix.noteit.share

import me.valnerix.noteit.auth.AuthScreens
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.model.SpinnerState
import app.widget.VideoCache
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import me.valnerix.noteit.AppStartTestAccess
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.presentation.viewmodel.ProcessVideoViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * Jobs 32 and 33: videos of drawings are made by ffmpeg through the app's VideoExporter, driven by
 * ProcessVideoViewModel from the component; drawings and raw videos come from a local CDN.
 */
@RunWith(RobolectricTestRunner::class)
class VideoExportTest {
    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    /**
     * Request path such as "/a.png" to body. Tests fill it before the view model fetches; unknown
     * paths look up null.
     */
    private val files = mutableMapOf<String, ByteArray>()
    private val cdn = AuthScreens.cdn { files[it] }
    /**
     * Base URL on the CDN's bound port; drawing and video URLs are built from it.
     */
    private val base = "http://127.0.0.1:${cdn.address.port}"

    @After
    fun stopCdn() = cdn.stop(0)

    private fun png() = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    /**
     * Fails the test unless ffmpeg exits with 0. -y lets it overwrite the empty temp file that
     * createTempFile already made.
     */
    private fun ffmpeg(vararg args: String) =
        assertEquals(0, ProcessBuilder("ffmpeg", "-v", "error", "-y", *args).inheritIO().start().waitFor())

    /**
     * Container duration in seconds as ffprobe prints it (e.g. "2.000000"), parsed as a Double.
     */
    private fun seconds(video: File) = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
        "-of", "csv=p=0", video.path).start().inputStream.bufferedReader().readText().trim().toDouble()

    private fun viewModel(): ProcessVideoViewModel =
        ViewModelProvider(AppStartTestAccess.launch() as ComponentActivity)[ProcessVideoViewModel::class.java]

    /**
     * Up to 6000 passes of 20 ms looper time plus 20 ms sleep, about two minutes. It returns the
     * first non-null result, or null on timeout or as soon as errorEvent holds a value; callers
     * check for null.
     */
    private fun <T> ProcessVideoViewModel.await(result: () -> T?): T? {
        for (i in 0 until 6000) {
            // The main clock moves with the wait, so the screen's own delays elapse.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            result()?.let { return it }
            if (errorEvent.value != null) return null
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun drawingsAreEncodedIntoAMontageVideo() {
        files["/a.png"] = png()
        files["/b.png"] = png()
        val vm = viewModel()
        // "gone" is no longer on the CDN: it is left out of the video
        vm.drawings = listOf("a", "gone", "b").map { Drawing(it, "partner", url = "$base/$it.png", isRead = true) }

        // Merges the drawings with speed argument 4f.
        vm.mergeVideos(4f)
        val video = vm.await { vm.processed.value?.peekContent() }

        assertTrue("no video: error=${vm.errorEvent.value != null}", video != null && video.length() > 0)
        // The two drawings the CDN had give 2000 ms (1 s each); "gone" adds nothing.
        assertEquals(2000L, vm.duration)
        assertEquals(1f, vm.speed) // 2000 ms / 4 < 1 s: played at normal speed
        // ffprobe confirms the same 2 s, within 0.2 s.
        assertEquals(2.0, seconds(video!!), 0.2)
    }

    @Test
    fun drawingVideoIsDownloadedAndRetimedToTheChosenSpeed() {
        val raw = File.createTempFile("raw", ".mp4")
        // A 4 s, 10 fps test pattern, uploaded to the CDN as /v1.mp4.
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=64x64:rate=10", "-t", "4", "-pix_fmt", "yuv420p", raw.path)
        files["/v1.mp4"] = raw.readBytes()
        val vm = viewModel()
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // what the platform's media framework reads from the downloaded file
        val cached = File(VideoCache(context).cacheDir, "v1.mp4")
        // Robolectric's retriever reports only metadata registered for a data source. The cached
        // file's source is given a 4000 ms duration here.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.parse(cached.absolutePath)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "4000")

        // A 4 s video at speed 2f should come out at 2 s, as the ffprobe check below expects.
        vm.changeSpeed(Drawing("v1", "partner", rawVideoUrl = "$base/v1.mp4", url = "$base/v1.png", isRead = true), 2f)
        val video = vm.await { vm.processed.value?.peekContent() }

        assertTrue("no video", video != null && video.length() > 0)
        assertEquals(2f, vm.speed)
        assertEquals(2.0, seconds(video!!), 0.3)
    }

    @Test
    fun videoForTikTokIsFramedOnTheThemeBackground() {
        val clip = File.createTempFile("clip", ".mp4")
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=64x64:rate=10", "-t", "1", "-pix_fmt", "yuv420p", clip.path)
        val vm = viewModel()

        // Framed for THIS_NOTE with null as the third argument. The edited event returns the input
        // clip itself, while the framed output lands in socialVideoFile.
        vm.editVideo(clip, SpinnerState.THIS_NOTE, null)
        val shared = vm.await { vm.editedVideo.value?.peekContent() }

        assertEquals(clip, shared)
        assertTrue(vm.socialVideoFile.length() > 0)
    }
}
