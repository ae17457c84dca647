package me.valnerix.noteit.presentation.bottomsheet

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DrawingAdapter
import java.io.ByteArrayOutputStream
import me.valnerix.noteit.R
import me.valnerix.noteit.SettingsScreenTestAccess
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.domain.model.VideoSpeedsAllowedEnum
import me.valnerix.noteit.presentation.viewmodel.ShareViewModel
import model.VideoEditScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The streak-video sheet: nothing in the app opens it, so the test shows it by hand on Home and
 * asks the share model for the conversation's notes, as its opener would. It offers Pat's drawings,
 * and the drawings left picked and the speed chosen reach the share model.
 */
@RunWith(RobolectricTestRunner::class)
class StreakVideoSheetTest {
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    private val cdn = AuthScreens.cdn { png }

    @After
    fun tearDown() {
        System.clearProperty("robolectric.createActivityContexts")
        AuthScreens.cleanUp()
        cdn.stop(0)
    }

    @Test
    fun theConversationsDrawingsArePickedForTheStreakVideo() {
        // The sheet sizes itself from the activity's display, which only activity contexts have.
        System.setProperty("robolectric.createActivityContexts", "true")
        SettingsScreenTestAccess.online()
        val urls = listOf(1, 2).map { "http://127.0.0.1:${cdn.address.port}/d$it.png" }
        val home = AuthScreens.startOnHome { hu ->
            AuthScreens.asUser("Pat") { urls.forEach { AuthScreens.call("createNote", mapOf("partnerIds" to listOf(hu), "drawingUrl" to it)) } }
        }
        val share = ViewModelProvider(home.requireActivity())[ShareViewModel::class.java]
        val sheet = StreakVideoEditBottomSheet()
        sheet.show(home.childFragmentManager, "StreakVideoEditBottomSheet")
        AuthScreens.waitFor { sheet.view != null }
        share.loadShareDrawings()

        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.gridVideos)
        AuthScreens.waitFor {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
            grid.childCount == 2
        }
        val offered = (grid.adapter as DrawingAdapter).getItems().map { it.drawing.url }
        assertEquals(urls.toSet(), offered.toSet())

        // Every drawing starts picked: leave the first out, choose the fast speed, Done.
        grid.getChildAt(0).performClick()
        val speeds = sheet.requireView().findViewById<ViewGroup>(R.id.cellContainer)
        (0 until speeds.childCount).map { speeds.getChildAt(it).findViewById<View>(R.id.speedLayout) }
            .first { (it.tag as StreakVideoEditBottomSheet.SpeedObject).videoSpeedSelected == VideoSpeedsAllowedEnum.FAST }.performClick()
        sheet.requireView().findViewById<View>(R.id.btnDone).performClick()

        val picked = share.screen.value as VideoEditScreen.Finished
        assertEquals(listOf(offered[1]), picked.drawingVideos!!.map { it.drawing.url })
        assertEquals(VideoSpeedsAllowedEnum.FAST, share.selectedSpeed)
    }
}
