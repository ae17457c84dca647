package me.valnerix.noteit.share

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import me.valnerix.noteit.AppStartTestAccess
import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.presentation.bottomsheet.HomeShareActionBottomSheet
import me.valnerix.noteit.presentation.fragment.ShareVideoFragment
import me.valnerix.noteit.presentation.viewmodel.HomeShareSheetViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 31: the share sheet opens over Home for a drawing that has no video and hands the drawing's
 * image to the chosen app as a FileProvider URI.
 */
@RunWith(RobolectricTestRunner::class)
class HomeShareSheetTest {
    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    private val png = File.createTempFile("drawing", ".png").apply {
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=red:size=64x64", "-frames:v", "1", path)
            .inheritIO().start().waitFor()
    }
    private val cdn = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = png.readBytes()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private var activity: FragmentActivity? = null

    @After
    fun tearDown() {
        // the sheet's pages keep work and files of their own: close the screen before the next test
        activity?.finish()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        com.bumptech.glide.Glide.tearDown()
        // FileProvider keeps each authority's roots (this test's cache dir) in a static map
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        cdn.stop(0)
        FirebaseAuth.getInstance().signOut()
    }

    private fun <T> await(what: String, result: () -> T?): T {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            result()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun drawingImageIsSharedFromTheSheetToTheChosenApp() {
        val activity = AppStartTestAccess.launch() as FragmentActivity
        this.activity = activity
        ViewModelProvider(activity)[HomeShareSheetViewModel::class.java].setSelectedDrawing(
            Drawing("d31", "partner", url = "http://127.0.0.1:${cdn.address.port}/d31.png", isRead = true))
        val sheet = HomeShareActionBottomSheet()
        sheet.show(activity.supportFragmentManager, "ShareBottomSheet")
        activity.supportFragmentManager.executePendingTransactions()

        val page = await("share page") { sheet.childFragmentManager.fragments.filterIsInstance<ShareVideoFragment>().firstOrNull()?.view }
        val list = page.findViewById<RecyclerView>(R.id.shareList)
        val whatsapp = await("share options") {
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            page.layout(0, 0, 1080, 1920)
            list.scrollToPosition(2)
            list.layout(0, 0, 1080, 200)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.shareButton) }
                .firstOrNull { it.text.toString() == "Whatsapp" }
        }
        whatsapp.performClick()
        val sent = await("share intent") { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND } }

        assertEquals("com.whatsapp", sent.`package`)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.example.app.fileprovider", uri.authority)
    }
}
