package me.valnerix.noteit.presentation.fragment

import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.databinding.ProfileScreenBinding
import app.home.HomeSection
import app.prefs.UserPreferences
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.HomeShareActionBottomSheet
import me.valnerix.noteit.presentation.viewmodel.HomeShareSheetViewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import util.FileUtils

/**
 * Job 23: the timeline's reply action opens the partner's last note (drawing and video); share opens
 * the home share sheet over it, and reply starts a new drawing to the sender.
 */
@RunWith(RobolectricTestRunner::class)
class ReplyScreenTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun cleanUp() = AuthScreens.cleanUp()

    /** Uploads [bytes] to the storage stand-in as the signed-in user; returns its download URL. */
    private fun upload(path: String, bytes: ByteArray): String {
        val ref = FirebaseStorage.getInstance().reference.child(path)
        val task = ref.putBytes(bytes)
        AuthScreens.waitFor { task.isComplete }
        return ref.downloadUrl.result.toString()
    }

    @Test
    fun replyShowsThePartnersLastNoteAndStartsANewDrawingToThem() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val video = byteArrayOf(0, 0, 0, 24, 'f'.code.toByte(), 't'.code.toByte(), 'y'.code.toByte(), 'p'.code.toByte())
        lateinit var pat: String
        lateinit var image: String
        // Pat sends Hu a note with a drawing and its video (createNote on the server stand-in); Hu
        // opens the app from the note's push.
        val home = AuthScreens.startOnHome(extras = {
            putExtra("NAVIGATION_TAG", "new-drawing")
            putExtra("intent.current_friend_id", pat)
        }, beforeStart = { hu ->
            @Suppress("UNCHECKED_CAST")
            pat = (FirebaseFirestore.getInstance().collection("profiles").document(hu).get().result.data!!["partners"] as Map<String, Any?>).keys.single()
            AuthScreens.signInAs(pat)
            AuthScreens.call("createNote", mapOf("partnerIds" to listOf(hu),
                "drawingUrl" to upload("users/$pat/drawingImage/d1", png).also { image = it }, "rawVideoUrl" to upload("users/$pat/videos/d1.mp4", video)))
            AuthScreens.signInAs(hu)
        })
        val activity = home.requireActivity() as MainActivity

        // The push opens the timeline with Pat; tap its reply action.
        assertEquals(HomeSection.TIMELINE.position, (home.binding as ProfileScreenBinding).pager.currentItem)
        AuthScreens.waitFor { home.childFragmentManager.fragments.any { it is TimelineFragment && it.view != null } }
        home.childFragmentManager.fragments.filterIsInstance<TimelineFragment>().first()
            .requireView().findViewById<View>(R.id.replyButton).performClick()
        AuthScreens.waitFor { AuthScreens.shown(activity) is ReplyFragment }
        val reply = AuthScreens.shown(activity) as ReplyFragment

        // The note's drawing and its video are shown.
        val videoFile = File(FileUtils.getCacheFilePath(app.cacheDir))
        AuthScreens.waitFor { videoFile.exists() }
        AuthScreens.waitFor { reply.binding.imageDrawable.drawable is BitmapDrawable }
        assertArrayEquals(video, videoFile.readBytes())

        // Share: the home share sheet opens over the note and its video.
        reply.binding.toolbar.findViewById<View>(R.id.shareButton).performClick()
        AuthScreens.waitFor { reply.childFragmentManager.findFragmentByTag("ShareBottomSheet") is HomeShareActionBottomSheet }
        val shared = ViewModelProvider(activity)[HomeShareSheetViewModel::class.java]
        assertEquals(image, shared.selectedDrawing?.url)
        assertEquals(videoFile, shared.shareFile)

        // Reply: the draw screen, whose note goes to the sender.
        reply.binding.replyButton.performClick()
        AuthScreens.waitFor { AuthScreens.shown(activity) is HomeFragment }
        assertEquals(pat, UserPreferences(app).currentTimelineFriendId)
    }
}
