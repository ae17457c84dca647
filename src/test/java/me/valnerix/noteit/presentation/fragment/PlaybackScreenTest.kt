package me.valnerix.noteit.presentation.fragment

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import app.notes.TimelineScreenTest
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import me.valnerix.noteit.R
import me.valnerix.noteit.SettingsScreenTestAccess
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.bottomsheet.HomeShareActionBottomSheet
import me.valnerix.noteit.presentation.viewmodel.HomeShareSheetViewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.CacheFiles

/**
 * Job: a tap on a note with a video in the timeline opens the playback screen, which downloads and
 * plays the note's video; its share opens the home share sheet over the note and that video file.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackScreenTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val video = byteArrayOf(0, 0, 0, 24, 'f'.code.toByte(), 't'.code.toByte(), 'y'.code.toByte(), 'p'.code.toByte())

    /** The server the note's files are fetched from (the CDN), on the loopback address. */
    private val cdn = AuthScreens.cdn { video }

    @After
    fun cleanUp() {
        AuthScreens.cleanUp()
        FFmpegKitConfig.enableStatisticsCallback(null)
        FirebaseRemoteConfig.setServerValues(emptyMap<String, Any>())
        cdn.stop(0)
    }

    @Test
    fun aTappedNotesVideoPlaysAndIsHandedToTheShareSheet() {
        SettingsScreenTestAccess.online()
        FirebaseRemoteConfig.setServerValues(mapOf("videoEnabled" to true))
        val base = "http://127.0.0.1:${cdn.address.port}"
        lateinit var pat: String
        // Pat sends Hu a note with a drawing and its video; Hu opens the app from the note's push.
        val home = AuthScreens.startOnHome(extras = {
            putExtra("NAVIGATION_TAG", "new-drawing")
            putExtra("intent.current_friend_id", pat)
        }, beforeStart = { hu ->
            pat = TimelineScreenTest.partnerOf(hu)
            AuthScreens.signInAs(pat)
            AuthScreens.call("createNote", mapOf("partnerIds" to listOf(hu),
                "drawingUrl" to "$base/d26.png", "rawVideoUrl" to "$base/d26.mp4"))
            AuthScreens.signInAs(hu)
        })
        val activity = home.requireActivity() as MainActivity

        // The timeline with Pat: tap the note.
        AuthScreens.waitFor { home.childFragmentManager.fragments.any { it is TimelineFragment && it.view != null } }
        val timeline = home.childFragmentManager.fragments.filterIsInstance<TimelineFragment>().first()
        AuthScreens.waitFor { TimelineScreenTest.rows(timeline).isNotEmpty() }
        TimelineScreenTest.tapNote(timeline, 0)
        AuthScreens.waitFor { AuthScreens.shown(activity) is PlaybackFragment }
        val playback = AuthScreens.shown(activity) as PlaybackFragment

        // The note's video is downloaded and handed to the player, which plays it.
        val videoFile = File(CacheFiles.rawVideoPath(app.cacheDir))
        AuthScreens.waitFor { videoFile.exists() && videoFile.length() == video.size.toLong() }
        assertArrayEquals(video, videoFile.readBytes())
        val player = playback.binding.noteitVideoView.get().videoView.player as ExoPlayer
        AuthScreens.waitFor { player.currentMediaItem != null }
        assertEquals(videoFile.path, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)

        // Share: the home share sheet opens over the note and its video.
        playback.binding.toolbar.findViewById<View>(R.id.shareButton).performClick()
        AuthScreens.waitFor { playback.childFragmentManager.findFragmentByTag("ShareBottomSheet") is HomeShareActionBottomSheet }
        val shared = ViewModelProvider(activity)[HomeShareSheetViewModel::class.java]
        assertEquals("$base/d26.png", shared.selectedDrawing?.url)
        assertEquals(videoFile, shared.shareFile)

        // Send (TikTok, installed on the phone): after the sound hint, the note's drawing on the app's
        // background goes to TikTok as a shared file.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.zhiliaoapp.musically" })
        playback.binding.sendItButton.performClick()
        AuthScreens.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var sent: Intent? = null
        AuthScreens.waitFor { sent = shadowOf(activity).nextStartedActivity; sent != null }
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        assertEquals("com.zhiliaoapp.musically", sent!!.`package`)
        assertEquals("com.example.app.fileprovider", sent!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
    }
}
