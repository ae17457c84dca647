/*
 * Drives the monthly-recap share flow end to end under Robolectric. AuthScreens provides the
 * backend, and a local CDN answers every request with the same ffmpeg-made PNG. lastMonthsNotes
 * seeds a linked pair and their notes in Firestore. The app is then launched with the widget's
 * extras, and the share screen's ProcessVideoViewModel is polled until its video file exists. The
 * first test picks notes and a speed in the edit sheet, waits for a newer render, taps the
 * WhatsApp row and measures the sent file with ffprobe. The second only reads the order of the
 * share rows.
 */
package me.valnerix.noteit.share

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import java.util.Date
import java.util.UUID
import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.domain.model.VideoSpeedsAllowedEnum
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.VideoEditBottomSheet
import me.valnerix.noteit.presentation.fragment.VideoShareFragment
import me.valnerix.noteit.presentation.viewmodel.ProcessVideoViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job: the monthly-recap widget opens the share screen over Home, which makes a video of last
 * month's notes (one second each); the edit sheet picks the notes and the speed, and the video is
 * handed to the chosen app.
 */
@RunWith(RobolectricTestRunner::class)
class MonthlyRecapVideoTest {
    /**
     * A single 64x64 red frame, written by the ffmpeg on the host's PATH when the test instance is
     * built. The tests therefore need ffmpeg and ffprobe installed on the machine running them.
     */
    private val png = File.createTempFile("drawing", ".png").apply {
        ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=red:size=64x64", "-frames:v", "1", path)
            .inheritIO().start().waitFor()
    }
    /**
     * Local HTTP server whose handler ignores the requested path and always serves png's bytes.
     * Its port goes into every note's drawingUrl, so it has to exist before note() runs.
     */
    private val cdn = AuthScreens.cdn { png.readBytes() }
    private val auth get() = FirebaseAuth.getInstance()
    /**
     * The activity launched from the widget, kept so tearDown can finish it. It stays null when a
     * test fails before launching.
     */
    private var shown: Activity? = null

    /**
     * Order matters here. The activity is finished first and AuthScreens is cleaned up. The main
     * looper then runs 500 ms of pending work so destroy callbacks complete. Only then are Glide,
     * FFmpegKit's statistics callback and the CDN torn down.
     */
    @After
    fun tearDown() {
        shown?.finish()
        AuthScreens.cleanUp()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        com.bumptech.glide.Glide.tearDown()
        FFmpegKitConfig.enableStatisticsCallback(null)
        cdn.stop(0)
    }

    /**
     * Polls up to 1500 times. Each pass advances the main looper's clock by 20 ms, then sleeps 20
     * ms of real time so background work such as encoding can progress. It returns the first
     * non-null result; after about 30 s it fails with a message naming what.
     */
    private fun <T> await(what: String, result: () -> T?): T {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            result()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** A new signed-in account named [name] (see [AuthScreens.signUp]); returns its uid. */
    private fun signUp(name: String): String {
        AuthScreens.signUp(name)
        // The !! relies on AuthScreens.signUp leaving the new account signed in.
        return auth.currentUser!!.uid
    }

    /**
     * Writes one note from from to to, already in to's readBy list. Each note gets a fresh random
     * drawing path, which the CDN serves regardless of its name.
     */
    private fun note(from: String, to: String, at: Date) {
        FirebaseFirestore.getInstance().collection("notes").document().set(mapOf(
            "senderFirebaseId" to from, "receiverFirebaseId" to to, "readBy" to listOf(to),
            "drawingUrl" to "http://127.0.0.1:${cdn.address.port}/${UUID.randomUUID()}.png",
            "createdAt" to Timestamp(at))).result
    }

    /** Starts the app the way the widget's click does (the launcher activity with the widget's extras). */
    private fun launchFromWidget(tag: String): MainActivity =
        AuthScreens.launch { putExtra("WIDGET_CLICK", true).putExtra("NAVIGATION_TAG", tag) }.also { shown = it }

    /**
     * Waits in two steps. First the nav controller must reach the share destination; then
     * AuthScreens.shown must report a VideoShareFragment whose view exists. The fragment's view
     * can lag behind the destination change.
     */
    private fun sharePage(activity: MainActivity): VideoShareFragment {
        val nav = AuthScreens.navHost(activity).navController
        await("share screen") { nav.currentDestination?.id?.takeIf { it == R.id.shareSocialFragment } }
        return await("share page") { (AuthScreens.shown(activity) as? VideoShareFragment)?.takeIf { it.view != null } }
    }

    /** Hu, linked with Pat, got three notes from Pat last month and one this month. */
    private fun lastMonthsNotes() {
        // Pat signs up first, and the return value is used below as the link code. The current
        // user is read right away, before Hu's sign-up replaces the signed-in account.
        val partnerCode = AuthScreens.signUp("Pat")
        val partner = auth.currentUser!!.uid
        val me = signUp("Hu")
        // Runs as Hu, who is signed in now, linking Hu to Pat through Pat's code.
        AuthScreens.call("linkPartnerV2", mapOf("code" to partnerCode))
        // Last month is computed in UTC to match the UTC midnights the notes are stamped with. The
        // notes land on the 3rd, 10th and 20th of the previous month at 00:00 UTC.
        val lastMonth = YearMonth.from(LocalDate.now(ZoneOffset.UTC)).minusMonths(1)
        for (day in listOf(3, 10, 20)) {
            note(partner, me, Date.from(lastMonth.atDay(day).atStartOfDay().toInstant(ZoneOffset.UTC)))
        }
        note(partner, me, Date()) // this month's note stays out
    }

    @Test
    fun lastMonthsPickedNotesBecomeAVideoSharedToTheChosenApp() {
        lastMonthsNotes()
        val activity = launchFromWidget("navigation.OPEN_APP_MONTHLY_RECAP")
        val screen = sharePage(activity)

        // the video of last month's notes is made
        val processing = ViewModelProvider(screen)[ProcessVideoViewModel::class.java]
        // Keeps the first render's lastModified, taken only once processing has stopped. The later
        // wait uses it to tell a re-rendered file from this one.
        val first = await("notes' video") { processing.processedVideoFile().takeIf { it.exists() && !processing.isProcessing() }?.lastModified() }

        // "current streak" opens the edit sheet with those notes: the first is left out
        val spinner = screen.requireView().findViewById<Spinner>(R.id.sharePickerSpinner)
        // The listener is also called directly with position 1, so the choice takes effect without
        // waiting on a layout pass.
        spinner.setSelection(1)
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 1, 1L)
        // The sheet is a child of the share fragment, found by tag. Its view must exist before its
        // grid is read.
        val sheet = await("edit sheet") {
            (screen.childFragmentManager.findFragmentByTag("VideoEditBottomSheet") as VideoEditBottomSheet?)?.takeIf { it.view != null }
        }
        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.gridVideos)
        // Each poll measures the grid and lays it out at 1080x1920 so it creates item views. The
        // wait ends once any child is attached.
        await("the notes") {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
            grid.childCount.takeIf { it > 0 }
        }
        // Only last month's three notes are offered; the note dated today is not among them.
        assertEquals(3, grid.adapter!!.itemCount)
        grid.getChildAt(0).performClick()
        // and the video plays at twice the speed
        val speeds = sheet.requireView().findViewById<ViewGroup>(R.id.cellContainer)
        (0 until speeds.childCount).map { speeds.getChildAt(it).findViewById<View>(R.id.btn_speed) }
            .first { (it.tag as VideoEditBottomSheet.SpeedObject).videoSpeedSelected == VideoSpeedsAllowedEnum.FAST }.performClick()
        val done = sheet.requireView().findViewById<View>(R.id.btnDone)
        assertTrue(done.isEnabled)
        done.performClick()
        // The new render counts only once the file exists, its lastModified differs from the first
        // render's, and processing has stopped.
        await("picked notes' video") {
            processing.processedVideoFile().takeIf { it.exists() && it.lastModified() != first && !processing.isProcessing() }
        }

        // shared to WhatsApp (offered even when not installed)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.shareRecycler)
        // Each poll lays out the whole share screen, then scrolls the share list to position 2 and
        // lays it out 200 px tall so the later rows get bound. It ends once a row labelled exactly
        // "Whatsapp" is among the attached children.
        val whatsapp = await("share options") {
            screen.requireView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            screen.requireView().layout(0, 0, 1080, 1920)
            list.scrollToPosition(2)
            list.layout(0, 0, 1080, 200)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.shareButton) }
                .firstOrNull { it.text.toString() == "Whatsapp" }
        }
        whatsapp.performClick()
        // Robolectric's nextStartedActivity hands back each started intent once. Any non-SEND
        // intent seen first is therefore dropped, and polling goes on.
        val sent = await("share intent") { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND } }

        assertEquals("com.whatsapp", sent.`package`)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Maps the stream URI back to a file by removing its "/cache/" prefix and resolving the
        // rest under the activity's cache dir.
        val video = File(activity.cacheDir, uri.path!!.removePrefix("/cache/"))
        val seconds = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", video.path)
            .start().inputStream.bufferedReader().readText().trim().toDouble()
        // Two notes of one second each make 2 s, and FAST halves that to about 1 s; ±0.3 s is
        // allowed for encoding.
        assertEquals(1.0, seconds, 0.3)
    }

    /** With three targets or fewer on the device, TikTok leads and WhatsApp stands before the device's own save. */
    @Test
    fun fewInstalledAppsStillOfferTikTokFirstAndWhatsappBeforeSaving() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // One extra package is installed in the shadow package manager before launch, so the
        // screen builds its list with Snapchat present.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.snapchat.android" })
        lastMonthsNotes()
        val screen = sharePage(launchFromWidget("navigation.OPEN_APP_MONTHLY_RECAP"))
        val list = screen.requireView().findViewById<RecyclerView>(R.id.shareRecycler)
        @Suppress("UNCHECKED_CAST")
        val buttons = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Rows are built off-screen: one view holder per position, created with view type 0 and
        // bound directly. Every label can be read without a layout pass or scrolling.
        val labels = (0 until buttons.itemCount).map {
            val holder = buttons.createViewHolder(list, 0).also { holder -> buttons.bindViewHolder(holder, it) }
            holder.itemView.findViewById<TextView>(R.id.shareButton).text.toString()
        }
        // Snapchat is the only installed app, yet TikTok, Google and Whatsapp are listed as well,
        // with DEVICE last.
        assertEquals(listOf("TikTok", "Snapchat", "Google", "Whatsapp", "DEVICE"), labels)
    }
}
