/*
 * Checks two share view models on an activity launched through AppStartTestAccess. ShareViewModel
 * fetches a drawing from a local CDN and renders it into a 1080x1920 bitmap. ShareVideoViewModel
 * copies a video stream into a MediaStore row. Both tests start the work and then poll the main
 * looper until the model's LiveData holds a value. Gallery is registered under the MediaStore
 * authority and keeps one cache file per inserted row, so the written bytes can be read back.
 */
package me.valnerix.noteit.share

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import me.valnerix.noteit.AppStartTestAccess
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.presentation.viewmodel.ShareVideoViewModel
import me.valnerix.noteit.presentation.viewmodel.ShareViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.junit.After

/** Jobs 31 and 32: a drawing is rendered on the theme background for sharing; a video is saved to the gallery. */
@RunWith(RobolectricTestRunner::class)
class ShareDrawingTest {

    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    /**
     * Each pass runs all due main-looper tasks, checks done, and sleeps 20 ms. After 1500 passes
     * (about 30 s) it returns without throwing, so the caller's assertions report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun drawingIsRenderedOnTheThemeBackgroundForSharing() {
        // A 100x100 all-black PNG. Its size differs from the expected 1080x1920, so the check
        // shows the output is the larger canvas rather than the raw image.
        val png = ByteArrayOutputStream().also {
            ImageIO.write(BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB), "png", it)
        }.toByteArray()
        val cdn = AuthScreens.cdn { png }
        try {
            val activity = AppStartTestAccess.launch() as ComponentActivity
            val vm = ViewModelProvider(activity)[ShareViewModel::class.java]
            val drawing = Drawing("d1", "partner", url = "http://127.0.0.1:${cdn.address.port}/d1.png", isRead = true)

            vm.renderDrawing(drawing, null) // no share target chosen yet: nothing is rendered
            vm.renderDrawing(drawing, app.model.SpinnerState.THIS_NOTE)
            // The wait ends when shareDone holds any event; its content is then cast to Bitmap.
            waitFor { vm.shareDone.value != null }

            val image = vm.shareDone.value!!.peekContent() as Bitmap
            assertEquals(1080, image.width)
            assertEquals(1920, image.height)
        } finally {
            // In finally so the CDN's port is released even when an assertion fails.
            cdn.stop(0)
        }
    }

    @Test
    fun videoIsSavedToTheGallery() {
        // Registers Gallery as the provider for the MediaStore authority, so the activity's
        // resolver sends insert and openFile to it.
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val activity = AppStartTestAccess.launch() as ComponentActivity
        val vm = ViewModelProvider(activity)[ShareVideoViewModel::class.java]
        // 5000 bytes counting 0..255 and wrapping, with 128 becoming -128 as a Byte. A truncated
        // or shifted copy fails the array comparison.
        val video = ByteArray(5000) { it.toByte() }
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "noteit.mp4")
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        }
        // The row is inserted before saveVideo is called. With Gallery the first insert returns
        // the video collection URI with id 1 appended.
        val uri = activity.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)!!

        vm.saveVideo(activity.contentResolver, uri, video.inputStream())
        waitFor { vm.saved.value != null }

        assertNotNull("not saved", vm.saved.value)
        // Reads back the file behind the row, which saveVideo wrote through openFile.
        assertArrayEquals(video, gallery.file(uri).readBytes())
    }

    /** The device's media store: one file per inserted row. */
    class Gallery : ContentProvider() {
        /**
         * Per-instance row counter; ++rows gives the first insert id 1, the next 2, and so on.
         */
        private var rows = 0L
        /**
         * Each row id maps to its own file, e.g. id 1 to "gallery-1" in the cache dir.
         */
        fun file(uri: Uri) = File(context!!.cacheDir, "gallery-" + ContentUris.parseId(uri))
        override fun onCreate() = true
        /**
         * Ignores the values and stores nothing; it only hands out the next id.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, ++rows)
        /**
         * Opens the row's file in the mode the resolver asked for. A write mode such as "w" also
         * creates and truncates it.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
        /**
         * The remaining operations do nothing and report null or zero rows.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
