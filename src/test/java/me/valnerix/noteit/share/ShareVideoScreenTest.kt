package me.valnerix.noteit.share

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.widget.VideoCache
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.time.Duration
import java.net.InetSocketAddress
import me.valnerix.noteit.AppStartTestAccess
import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.presentation.bottomsheet.ShareVideoSpeedBottomSheet
import me.valnerix.noteit.presentation.fragment.ShareVideoFragment
import me.valnerix.noteit.presentation.viewmodel.HomeShareSheetViewModel
import me.valnerix.noteit.presentation.viewmodel.ProcessVideoViewModel
import me.valnerix.noteit.presentation.viewmodel.ShareVideoViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * Job 32: the share-video screen shows the drawing's video, offers speeds for it, re-times it with
 * ffmpeg at the chosen speed and hands the result to the chosen app as a FileProvider URI.
 */
@RunWith(RobolectricTestRunner::class)
class ShareVideoScreenTest {
    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    private val files = mutableMapOf<String, ByteArray>()
    private val cdn = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = files[exchange.requestURI.path]
            if (body == null) exchange.sendResponseHeaders(404, -1)
            else exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${cdn.address.port}"

    @After
    fun tearDown() {
        cdn.stop(0)
        FFmpegKitConfig.enableStatisticsCallback(null)
        FirebaseAuth.getInstance().signOut()
    }

    private fun <T> await(what: String, result: () -> T?): T {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            result()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun seconds(video: File) = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
        "-of", "csv=p=0", video.path).start().inputStream.bufferedReader().readText().trim().toDouble()

    @Test
    fun videoIsRetimedToTheChosenSpeedAndSharedToTheChosenApp() {
        val raw = File.createTempFile("raw", ".mp4")
        assertEquals(0, ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=64x64:rate=10",
            "-t", "4", "-pix_fmt", "yuv420p", raw.path).inheritIO().start().waitFor())
        files["/v7.mp4"] = raw.readBytes()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // what the platform's media framework reads from the downloaded file
        val cached = File(VideoCache(context).cacheDir, "v7.mp4")
        for (uri in listOf(Uri.parse(cached.absolutePath), Uri.fromFile(cached))) {
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, uri),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "4000")
        }

        val activity = AppStartTestAccess.launch() as FragmentActivity
        ViewModelProvider(activity)[HomeShareSheetViewModel::class.java].setSelectedDrawing(
            Drawing("v7", "partner", rawVideoUrl = "$base/v7.mp4", url = "$base/v7.png", isRead = true))
        val screen = ShareVideoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val binding = screen.binding
        val videos = ViewModelProvider(screen)[ShareVideoViewModel::class.java]
        val processing = ViewModelProvider(screen)[ProcessVideoViewModel::class.java]

        // the video arrives: its speeds are offered; pick 2x
        await("drawing video") { videos.videoFile.value }
        binding.txtVideoSpeed.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = await("speed sheet") {
            activity.supportFragmentManager.findFragmentByTag("ShareVideoSpeedBottomSheet") as ShareVideoSpeedBottomSheet?
        }
        val rows = await("speed rows") { sheet.view?.findViewById<android.view.ViewGroup>(R.id.layoutSpeeds) }
        val speeds = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<android.view.View>(R.id.btn_speed) }
        assertEquals(listOf(0.5f, 1f, 2f), speeds.map { (it.tag as ShareVideoSpeedBottomSheet.SpeedObject).multiplier })
        speeds.last().performClick()
        await("re-timed video") { processing.processed.value }

        // share to WhatsApp (offered even when not installed)
        val whatsapp = await("share options") {
            // lay the page out (the launch keeps the choreographer paused)
            binding.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            binding.root.layout(0, 0, 1080, 1920)
            binding.shareList.scrollToPosition(2)
            binding.shareList.layout(0, 0, 1080, 200)
            (0 until binding.shareList.childCount).map { binding.shareList.getChildAt(it).findViewById<TextView>(R.id.shareButton) }
                .firstOrNull { it.text.toString() == "Whatsapp" }
        }
        whatsapp.performClick()
        val sent = await("share intent") { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND } }

        assertEquals("com.whatsapp", sent.`package`)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        assertNotNull(uri)
        assertEquals("content", uri!!.scheme)
        assertEquals("com.example.app.fileprovider", uri.authority)
        val shared = File(context.cacheDir, uri.path!!.removePrefix("/cache/"))
        assertEquals(2.0, seconds(shared), 0.3)
    }
}
