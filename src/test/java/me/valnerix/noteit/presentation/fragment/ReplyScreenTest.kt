package me.valnerix.noteit.presentation.fragment

import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.prefs.UserPreferences
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.viewmodel.HomeShareSheetViewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.FileUtils

/**
 * Job: the timeline's reply action opens the partner's last note (drawing and video); share opens
 * the home share sheet over it, and reply starts a new drawing to the sender.
 */
@RunWith(RobolectricTestRunner::class)
class ReplyScreenTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun replyShowsThePartnersLastNoteAndStartsANewDrawingToThem() {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val video = byteArrayOf(0, 0, 0, 24, 'f'.code.toByte(), 't'.code.toByte(), 'y'.code.toByte(), 'p'.code.toByte())
        lateinit var pat: String
        lateinit var image: String
        // Pat sends Hu a note with a drawing and its video; Hu opens the app from the note's push
        // (the timeline with Pat) and taps its reply action.
        val reply = AuthScreens.openReply { uid ->
            pat = uid
            image = AuthScreens.upload("users/$pat/drawingImage/d1", png)
            mapOf("drawingUrl" to image, "rawVideoUrl" to AuthScreens.upload("users/$pat/videos/d1.mp4", video))
        }
        val activity = reply.requireActivity() as MainActivity

        // The note's drawing and its video are shown.
        val videoFile = File(FileUtils.getCacheFilePath(app.cacheDir))
        AuthScreens.waitFor { videoFile.exists() }
        AuthScreens.waitFor { reply.binding.imageDrawable.drawable is BitmapDrawable }
        assertArrayEquals(video, videoFile.readBytes())

        // Share: the home share sheet opens over the note and its video.
        AuthScreens.openShareSheet(reply)
        val shared = ViewModelProvider(activity)[HomeShareSheetViewModel::class.java]
        assertEquals(image, shared.selectedDrawing?.url)
        assertEquals(videoFile, shared.shareFile)

        // Reply: the draw screen, whose note goes to the sender.
        reply.binding.replyButton.performClick()
        AuthScreens.waitFor { AuthScreens.shown(activity) is HomeFragment }
        assertEquals(pat, UserPreferences(app).currentTimelineFriendId)
    }
}
