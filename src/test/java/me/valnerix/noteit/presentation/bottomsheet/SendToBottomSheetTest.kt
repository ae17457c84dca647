package me.valnerix.noteit.presentation.bottomsheet

import app.partner.PartnerType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.fragment.DrawScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The send with the sendToMultiplePartners flag: Home's send opens the send-to sheet over Hu's
 * partner Pat and friends Bob and Cy; the friends picked there get the drawing (their inboxes list it).
 */
@RunWith(RobolectricTestRunner::class)
class SendToBottomSheetTest {
    @Before
    fun flagOn() = FirebaseRemoteConfig.setServerValues(mapOf("sendToMultiplePartners" to true))

    @After
    fun tearDown() {
        AuthScreens.cleanUp()
        FirebaseRemoteConfig.setServerValues(emptyMap<String, Any>())
    }

    /** Hu (partner Pat, friends Bob and Cy, invited by link) draws on Home and sends; returns the sheet once it shows the three. */
    private fun drawAndSend(): SendToBottomSheet {
        val home = AuthScreens.startOnHome {
            for (friend in listOf("Bob", "Cy")) {
                val link = (AuthScreens.call("createInvitationLink", mapOf("inviteeName" to friend))["data"] as Map<*, *>)["invitationShortUrl"] as String
                AuthScreens.signUp(friend)
                AuthScreens.call("linkPartnerV2", mapOf("code" to link.substringAfter("code=")))
                AuthScreens.signInAs("Hu")
            }
        }
        // The splash screen synced the flag.
        AuthScreens.waitFor { home.requireContext().getSharedPreferences("DEFAULT", 0).getBoolean("sendToMultiplePartners_feature_flag", false) }
        val canvas = DrawScreen.of(home)
        DrawScreen.stroke(canvas)
        canvas.binding.mainButtons.getBtnMain().performClick()
        canvas.childFragmentManager.executePendingTransactions()
        val sheet = canvas.childFragmentManager.findFragmentByTag(SendToBottomSheet.TAG) as SendToBottomSheet
        // The list arrives, then the sheet's preselection replaces it (both diffed in the background).
        val cards = { sheet.adapterFriends.currentList.filter { it.friend?.firstName != null } }
        // Home's current friend (the partner) is the one preselected, and the cards show who is a partner.
        AuthScreens.waitFor {
            cards().size == 3 && cards().filter { it.selected }.map { it.friend?.firstName } == listOf("Pat") &&
                cards().filter { it.partnerType == PartnerType.PARTNER }.map { it.friend?.firstName } == listOf("Pat")
        }
        repeat(10) { AuthScreens.idle() }
        return sheet
    }

    private fun tapFriend(sheet: SendToBottomSheet, name: String) {
        DrawScreen.item(sheet.binding.friendsList, sheet.adapterFriends.currentList.indexOfFirst { it.friend?.firstName == name }).performClick()
        AuthScreens.idle()
    }

    /** Which of Pat, Bob and Cy have the note in their inbox, once the queue has sent it to [expected] (one after another). */
    private fun reached(expected: List<String>): List<String> {
        var got = emptyList<String>()
        runCatching {
            AuthScreens.waitFor {
                got = listOf("Pat", "Bob", "Cy").filter {
                    var inbox = emptyList<Any?>()
                    AuthScreens.asUser(it) { inbox = AuthScreens.call("getInboxV4", mapOf("appVersion" to 176))["data"] as List<*> }
                    inbox.isNotEmpty()
                }
                got == expected
            }
        }
        return got
    }

    @Test
    fun drawingReachesTheFriendsPickedInTheSheet() {
        val sheet = drawAndSend()
        // A tap on Bob adds him to the preselected partner.
        tapFriend(sheet, "Bob")
        sheet.binding.friendsHeader.performClick()
        assertEquals(listOf("Pat", "Bob"), reached(listOf("Pat", "Bob")))
    }

    @Test
    fun partnerFilterPicksOnlyThePartner() {
        val sheet = drawAndSend()
        sheet.binding.selectedContainer.performClick()
        sheet.binding.friendsHeader.performClick()
        assertEquals(listOf("Pat"), reached(listOf("Pat")))
    }
}
