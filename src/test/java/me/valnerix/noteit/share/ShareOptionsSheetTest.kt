/*
 * Opens ShareOptionsBottomSheet on an activity after installing the given package names in the
 * shadow package manager. It reads the labels of the sheet's share list one row at a time and taps
 * a row or the download button. The resulting choice is read from the ShareViewModel scoped to the
 * activity. tearDown finishes the activity and idles the looper so the sheet's dismissal work
 * finishes within the test that caused it.
 */
package me.valnerix.noteit.share

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding.IconLabelLayoutBinding
import app.model.ImageType
import java.time.Duration
import me.valnerix.noteit.AppStartTestAccess
import me.valnerix.noteit.presentation.bottomsheet.ShareOptionsBottomSheet
import me.valnerix.noteit.presentation.viewmodel.ShareViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job: the share-options sheet lists the apps a drawing can go to (the installed ones, TikTok and
 * WhatsApp always) and hands the chosen one to the activity's share view model.
 */
@RunWith(RobolectricTestRunner::class)
class ShareOptionsSheetTest {
    /**
     * Kept so tearDown can finish it and chosen() can reach the activity's view model.
     */
    private var activity: FragmentActivity? = null

    @After
    fun tearDown() {
        activity?.finish()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Packages are installed after launch but before show, so they are present when the sheet is
     * created. executePendingTransactions attaches the sheet now, and the 20 ms idle runs work it
     * posted.
     */
    private fun openSheet(vararg installed: String): ShareOptionsBottomSheet {
        val activity = AppStartTestAccess.launch() as FragmentActivity
        this.activity = activity
        installed.forEach { pkg -> shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = pkg }) }
        val sheet = ShareOptionsBottomSheet()
        sheet.show(activity.supportFragmentManager, ShareOptionsBottomSheet.getTag())
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return sheet
    }

    /** The row the sheet's list shows at a position (one row fills the list's width). */
    private fun row(sheet: ShareOptionsBottomSheet, position: Int): View {
        // Scrolls to the position, then measures and lays the list out 1080x300 so that row gets a
        // bound holder. The !! fails if the row is still not attached.
        val list = sheet.binding.recyclerShare
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 300)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The labels the sheet's list shows, in order. */
    private fun shownTargets(sheet: ShareOptionsBottomSheet): List<String> =
        (0 until sheet.binding.recyclerShare.adapter!!.itemCount)
            .map { DataBindingUtil.getBinding<IconLabelLayoutBinding>(row(sheet, it))!!.iconLabelText.text.toString() }

    /**
     * Null when the sheet has posted no share type.
     */
    private fun chosen() =
        ViewModelProvider(activity!!)[ShareViewModel::class.java].shareType.value?.peekContent()

    @Test
    fun theChosenAppBecomesTheShareTarget() {
        val sheet = openSheet("com.snapchat.android", "com.instagram.android")
        // With Snapchat and Instagram installed the order is TikTok, Snapchat, Whatsapp,
        // Instagram; TikTok and Whatsapp are not installed yet still listed.
        assertEquals(listOf("TikTok", "Snapchat", "Whatsapp", "Instagram"), shownTargets(sheet))

        val whatsapp = row(sheet, 2)
        // the rows ignore taps within 2 s of the device clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        whatsapp.performClick()
        // Runs the work the click posted before the view model and the sheet's state are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ImageType.WHATSAPP, chosen())
        // Choosing a row also dismisses the sheet.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun withNoShareAppInstalledTikTokAndWhatsAppAreOfferedAndDownloadSavesToTheDevice() {
        val sheet = openSheet()
        // With nothing installed the order changes: Whatsapp comes before TikTok.
        assertEquals(listOf("Whatsapp", "TikTok"), shownTargets(sheet))

        // The download button is outside the list and sets DEVICE as the target.
        sheet.binding.btnDownload.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ImageType.DEVICE, chosen())
    }
}
