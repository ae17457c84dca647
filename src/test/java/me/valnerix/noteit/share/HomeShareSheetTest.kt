/*
 * Serves a note's files from a local HTTP server, opens a reply screen for that note and drives
 * the home share sheet's share page. The test media are made by running the ffmpeg tool from the
 * test process, and the shared video's length is measured with ffprobe. tapOption lays the page
 * out by hand to find an option by its label. sentToWhatsapp waits for the resulting send intent
 * and checks its package and FileProvider authority.
 */
package me.valnerix.noteit.share

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.widget.VideoCache
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.bottomsheet.ShareVideoSpeedBottomSheet
import me.valnerix.noteit.presentation.fragment.ShareVideoFragment
import me.valnerix.noteit.presentation.viewmodel.ProcessVideoViewModel
import me.valnerix.noteit.presentation.viewmodel.ShareVideoViewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * Jobs 31 and 32: Share on the reply screen (a note's push -> timeline -> reply) opens the home share
 * sheet; its share page hands the drawing's image or its video, re-timed to the chosen speed, to the
 * chosen app, or saves the image to the gallery.
 */
@RunWith(RobolectricTestRunner::class)
class HomeShareSheetTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The CDN the note's urls name (the app downloads them over HTTP with its CDN cookie). */
    private val files = mutableMapOf<String, ByteArray>()
    /**
     * The server answers each request path from files. getValue throws for a path that was never
     * stored, so only files added through url can be served.
     */
    private val cdn = AuthScreens.cdn { files.getValue(it) }

    private fun url(name: String, bytes: ByteArray): String {
        // Keys start with a slash to match request paths. For example, url("d31.png", bytes)
        // stores "/d31.png" and returns the local server's address with that path.
        files["/$name"] = bytes
        return "http://127.0.0.1:${cdn.address.port}/$name"
    }

    /**
     * After each test the shared state is reset, the global FFmpegKit statistics callback is
     * cleared and the HTTP server is stopped.
     */
    @After
    fun cleanUp() {
        AuthScreens.cleanUp()
        FFmpegKitConfig.enableStatisticsCallback(null)
        cdn.stop(0)
    }

    /**
     * Runs ffmpeg with lavfi input. Every argument but the last goes on the command line, and the
     * last one is the extension of the temp file ffmpeg writes. The exit code must be 0. For
     * example, ("-i", "color=red:size=64x64", "-frames:v", "1", "png") writes one 64×64 frame to a
     * .png temp file.
     */
    private fun ffmpeg(vararg args: String): File = File.createTempFile("media", "." + args.last()).also {
        assertEquals(0, ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", *args.dropLast(1).toTypedArray(), it.path)
            .inheritIO().start().waitFor())
    }

    /** Taps the share page's option labelled [label] (the page laid out, as the choreographer is paused). */
    private fun tapOption(page: ShareVideoFragment, label: String) {
        val root = page.requireView()
        val list = root.findViewById<RecyclerView>(R.id.shareList)
        var option: TextView? = null
        // Each poll lays the page out at 1080×1920. It then scrolls the list to each position in
        // turn, lays it out at 1080×200 and searches the bound rows' shareButton texts for the
        // label, keeping the first match.
        AuthScreens.waitFor {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            option = (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { position ->
                list.scrollToPosition(position)
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 200)
                (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.shareButton) }
                    .firstOrNull { it.text.toString() == label }
            }
            option != null
        }
        option!!.performClick()
    }

    /** The share intent WhatsApp got, with a FileProvider URI. */
    private fun sentToWhatsapp(page: ShareVideoFragment): Intent {
        var sent: Intent? = null
        AuthScreens.waitFor {
            // Only ACTION_SEND intents count. nextStartedActivity removes each intent it returns,
            // so other started activities are skipped while polling.
            sent = shadowOf(page.requireActivity()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND }
            sent != null
        }
        // The intent must name the com.whatsapp package, and its stream must be a content Uri from
        // the app's FileProvider authority.
        assertEquals("com.whatsapp", sent!!.`package`)
        val uri = sent!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.example.app.fileprovider", uri.authority)
        return sent!!
    }

    @Test
    fun drawingImageIsSharedToTheChosenAppAndSavedToTheGallery() {
        // Registers ShareDrawingTest's gallery provider under MediaStore's authority, so a save to
        // the gallery lands in that provider.
        val gallery = Robolectric.setupContentProvider(ShareDrawingTest.Gallery::class.java, MediaStore.AUTHORITY)
        val png = ffmpeg("-i", "color=red:size=64x64", "-frames:v", "1", "png").readBytes()
        // The note has only a drawing url, so the share page has an image to share and no video.
        val page = AuthScreens.openShareSheet(AuthScreens.openReply { mapOf("drawingUrl" to url("d31.png", png)) })

        // A note without video: its image (rendered for sharing) goes to WhatsApp, then to the gallery.
        tapOption(page, "Whatsapp")
        sentToWhatsapp(page)
        tapOption(page, "DEVICE")
        // The image rendered for sharing is cached as images/image.png, and the gallery copy must
        // match it byte for byte.
        val shared = File(File(app.cacheDir, "images"), "image.png")
        var saved: File? = null
        AuthScreens.waitFor {
            // The wait ends only when the first gallery entry is non-empty and as long as the
            // cached image, so a partly written copy is never compared.
            saved = gallery.file(Uri.parse("content://media/1")).takeIf { it.length() > 0 && it.length() == shared.length() }
            saved != null
        }
        assertArrayEquals(shared.readBytes(), saved!!.readBytes())
    }

    @Test
    fun videoIsRetimedToTheChosenSpeedAndSharedToTheChosenApp() {
        // A 4-second, 10 fps, 64×64 test pattern in yuv420p. At 2x it should last about 2 seconds.
        val video = ffmpeg("-i", "testsrc=size=64x64:rate=10", "-t", "4", "-pix_fmt", "yuv420p", "mp4")
        val png = ffmpeg("-i", "color=red:size=64x64", "-frames:v", "1", "png").readBytes()
        // what the platform's media framework reads from the downloaded video
        fun fourSeconds(file: File) = listOf(Uri.parse(file.absolutePath), Uri.fromFile(file)).forEach {
            // The shadow retriever reads no real media, so the downloaded file is given a 4000 ms
            // duration under both a path Uri and a file Uri.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, it), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000")
        }
        lateinit var pat: String
        val reply = AuthScreens.openReply { pat = it; mapOf("drawingUrl" to url("v32.png", png), "rawVideoUrl" to url("v32.mp4", video.readBytes())) }
        val hu = FirebaseAuth.getInstance().currentUser!!.uid
        // Reads the note id from the user's lastNotes document for the sender, because the video
        // cache names its file after that id.
        val note = FirebaseFirestore.getInstance().collection("profiles").document(hu).collection("lastNotes").document(pat).get().result.data!!["noteId"]
        // Registered before the share sheet opens, so the duration is already in place when the
        // page reads the video.
        fourSeconds(File(VideoCache(app).cacheDir, "$note.mp4"))
        val page = AuthScreens.openShareSheet(reply)

        // The video is shown with its speeds; pick 2x.
        AuthScreens.waitFor { ViewModelProvider(page)[ShareVideoViewModel::class.java].videoFile.value != null }
        // Tapping the speed label opens the speed sheet in the activity's fragment manager, found
        // below by its tag.
        page.binding.txtVideoSpeed.performClick()
        var sheet: ShareVideoSpeedBottomSheet? = null
        AuthScreens.waitFor {
            sheet = page.requireActivity().supportFragmentManager.findFragmentByTag("ShareVideoSpeedBottomSheet") as ShareVideoSpeedBottomSheet?
            sheet?.view != null
        }
        val rows = sheet!!.requireView().findViewById<android.view.ViewGroup>(R.id.layoutSpeeds)
        val speeds = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<View>(R.id.btn_speed) }
        // Each row's button carries a SpeedObject tag. The rows must be 0.5, 1 and 2 in that
        // order, so last() picks 2x.
        assertEquals(listOf(0.5f, 1f, 2f), speeds.map { (it.tag as ShareVideoSpeedBottomSheet.SpeedObject).multiplier })
        speeds.last().performClick()
        val processing = ViewModelProvider(page)[ProcessVideoViewModel::class.java]
        // Sharing waits until the processed value is set after re-timing.
        AuthScreens.waitFor { processing.processed.value != null }

        // WhatsApp gets the 2-second video.
        tapOption(page, "Whatsapp")
        val uri = sentToWhatsapp(page).getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The FileProvider path starts with /cache/. Removing that prefix maps the Uri back to a
        // file under cacheDir, for example /cache/x.mp4 becomes cacheDir/x.mp4.
        val shared = File(app.cacheDir, uri.path!!.removePrefix("/cache/"))
        val seconds = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", shared.path)
            .start().inputStream.bufferedReader().readText().trim().toDouble()
        // ffprobe must report 2 seconds within 0.3, which is half of the 4-second source.
        assertEquals(2.0, seconds, 0.3)
    }
}
