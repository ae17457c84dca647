package me.valnerix.noteit.auth

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TabPagerBinding
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.base.BaseSupportFragment
import me.valnerix.noteit.presentation.fragment.PartnerOnboardingFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.After
import me.valnerix.noteit.AppStartTestAccess

/** Job: the partner explainer shows my code on its first page and shares the invitation text. */
@RunWith(RobolectricTestRunner::class)
class PartnerOnboardingTest {
    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    @Test
    fun firstPageSharesTheInvitation() {
        val activity = AuthScreens.launch()
        // The link screen opens the explainer under this id, with the code shown there.
        AuthScreens.navHost(activity).navController.navigate(R.id.scanQrFragment, Bundle().apply { putString("PARTNER_CODE", "482913") })
        AuthScreens.idle()
        val screen = AuthScreens.shown(activity) as PartnerOnboardingFragment
        val pager = ((screen as BaseSupportFragment<*>).binding as TabPagerBinding).viewPager
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        pager.measure(exactly(1080), exactly(1920))
        pager.layout(0, 0, 1080, 1920)
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        // The share button ignores taps within 2 s of the (emulated) boot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        page.findViewById<View>(R.id.txt_layout_left).performClick()
        AuthScreens.idle()

        val text = activity.getString(R.string.partner_invitation, "482913")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
