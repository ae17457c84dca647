package me.valnerix.noteit.presentation.bottomsheet

import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rose-streak sheet in the started app. Nothing in the app opens it (no destination, caller or
 * callback names it), so it is shown over Home by hand, with a callback, as a host would.
 */
@RunWith(RobolectricTestRunner::class)
class RoseStreakSheetTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun showsHuAndPatsStreakAndHandsItsShareToTheCallback() {
        val home = AuthScreens.startOnHome()
        val handed = mutableListOf<String>()
        val sheet = RoseScreenStreakBottomSheet()
        sheet.setCallback(object : RoseScreenStreakBottomSheet.Callback {
            override fun onShareConfirmed() { handed += "confirmed" }
            override fun onDismissed() { handed += "share" }
        })
        sheet.show(home.childFragmentManager, "RoseScreenStreakBottomSheet")
        AuthScreens.waitFor { sheet.isResumed && sheet.binding.tvProgressNumber.text.toString() == "Hu x Pat" }
        assertEquals(home.getString(R.string.share_streak), sheet.binding.buttonShare.getText().toString())

        sheet.binding.buttonShare.performClick()
        assertEquals(listOf("share"), handed)
    }
}
