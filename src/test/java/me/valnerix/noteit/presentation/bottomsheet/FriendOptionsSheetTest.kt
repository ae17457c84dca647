package me.valnerix.noteit.presentation.bottomsheet

import android.view.View
import androidx.core.os.bundleOf
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import me.valnerix.noteit.auth.AuthScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/**
 * Changing a friend's type: nothing in the app opens the friend-options sheet, so it is
 * shown over Home by hand for the partner Pat, as a host would (with Pat's id as its argument).
 * Its downgrade row turns Pat into a friend on both sides.
 */
@RunWith(RobolectricTestRunner::class)
class FriendOptionsSheetTest {
    @After
    fun tearDown() = AuthScreens.cleanUp()

    private fun type(uid: String, other: String) =
        ((FirebaseFirestore.getInstance().collection("profiles").document(uid).get().result.data!!["partners"] as Map<*, *>)[other] as Map<*, *>)["partnerType"]

    @Test
    fun downgradeTurnsThePartnerIntoAFriend() {
        var hu = ""
        val home = AuthScreens.startOnHome { hu = it }
        val pat = AuthScreens.asUser("Pat")
        val sheet = FriendOptionsBottomSheet().apply { arguments = bundleOf("argument.PARTNER_ID" to pat) }
        sheet.show(home.childFragmentManager, "FriendOptionsBottomSheet")
        // The sheet offers the downgrade once it has found Pat among the friends, as a partner.
        AuthScreens.waitFor { sheet.view != null && sheet.binding.headerLayout.visibility == View.VISIBLE && sheet.binding.captionText.text.endsWith("Pat") }

        // The rows ignore taps within two seconds of the last one (the clock starts near 0).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        sheet.binding.headerLayout.performClick()
        AuthScreens.waitFor { type(hu, pat) == "friend" }
        assertEquals("friend", type(pat, hu))
    }
}
