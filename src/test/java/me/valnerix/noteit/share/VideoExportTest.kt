package me.valnerix.noteit.share

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.activity.ComponentActivity
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import me.valnerix.noteit.AppStartTestAccess
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.presentation.viewmodel.ProcessVideoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 33 (and 32): the drawings of a recap become one timelapse video, encoded by ffmpeg through
 * the app's VideoExporter; a speed that would leave less than one second falls back to 1.
 */
@RunWith(RobolectricTestRunner::class)
class VideoExportTest {

    @Test
    fun drawingsAreEncodedIntoAMontageVideo() {
        val png = ByteArrayOutputStream().also {
            ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it)
        }.toByteArray()
        // the CDN the drawings come from
        val cdn = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        cdn.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        cdn.start()
        try {
            val activity = AppStartTestAccess.launch() as ComponentActivity
            val vm = ViewModelProvider(activity)[ProcessVideoViewModel::class.java]
            val base = "http://127.0.0.1:${cdn.address.port}"
            vm.drawings = listOf("a", "b").map { Drawing(it, "partner", url = "$base/$it.png", isRead = true) }

            vm.mergeVideos(4f)
            var video: File? = null
            for (i in 0 until 6000) {
                shadowOf(Looper.getMainLooper()).idle()
                video = vm.processed.value?.peekContent()
                if (video != null || vm.errorEvent.value != null) break
                Thread.sleep(20)
            }

            assertTrue("no video: error=${vm.errorEvent.value != null}", video != null && video.length() > 0)
            assertEquals(2000L, vm.duration)
            assertEquals(1f, vm.speed) // 2000 ms / 4 < 1 s: played at normal speed
            val probe = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", video!!.path)
                .start().inputStream.bufferedReader().readText().trim().toDouble()
            assertEquals(2.0, probe, 0.2)
        } finally {
            cdn.stop(0)
        }
    }
}
