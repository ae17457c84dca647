package me.valnerix.noteit.presentation.bottomsheet

import android.content.pm.PackageInfo
import android.widget.TextView
import app.model.ImageType
import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.fragment.DrawScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The share-action sheet lists the share targets that need no app and those whose app is
 * installed, and hands a tapped target to its click callback. Nothing in the app opens it, so the
 * test shows it by hand on Home's childFragmentManager and sets the callback itself.
 */
@RunWith(RobolectricTestRunner::class)
class ShareActionSheetTest {
    @After
    fun tearDown() = AuthScreens.cleanUp()

    @Test
    fun listsTargetsWithoutAppOrInstalledAndHandsATappedOneOn() {
        val home = AuthScreens.startOnHome()
        shadowOf(home.requireContext().packageManager).installPackage(PackageInfo().apply { packageName = "com.instagram.android" })
        val picked = mutableListOf<ImageType>()
        val sheet = ShareActionBottomSheet()
        sheet.setOnItemClick { picked += it }
        sheet.show(home.childFragmentManager, "shareAction")
        home.childFragmentManager.executePendingTransactions()
        AuthScreens.idle()

        val list = sheet.binding.shareList
        val rows = (0 until list.adapter!!.itemCount).map { DrawScreen.item(list, it).findViewById<TextView>(R.id.shareButton) }
        assertEquals(listOf("Instagram", "Google", "DEVICE"), rows.map { it.text.toString() })

        DrawScreen.item(list, 0).findViewById<TextView>(R.id.shareButton).performClick()
        assertEquals(listOf(ImageType.INSTAGRAM), picked)
    }
}
