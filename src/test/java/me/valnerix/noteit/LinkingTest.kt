/*
 * Tests partner linking end to end: accounts are made through the server's callables, the app is
 * launched from the launcher, and the result is checked in each user's profiles document. One path
 * types a code on the link screen, one links from the partner's account while the app runs, and
 * one opens an invitation link. Each test must call AuthScreens.cleanUp afterwards, because
 * signed-in state and server data would otherwise carry over into the next test.
 */
package me.valnerix.noteit

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.activity.SplashActivity
import me.valnerix.noteit.presentation.fragment.AddFriendFragment
import me.valnerix.noteit.presentation.fragment.LinkFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Linking with a partner (jobs 11 and 47) from the launcher, down to the server stand-in
 * (profiles/{uid}.partners on both sides; user/{uid}, which the running app listens to).
 */
@RunWith(RobolectricTestRunner::class)
class LinkingTest {
    @After
    fun tearDown() = AuthScreens.cleanUp()

    private val auth get() = FirebaseAuth.getInstance()
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Reads the keys of the partners map in profiles/{uid} as uids; a profile without data fails
     * with a NullPointerException.
     */
    private fun partners(uid: String): Set<String> =
        (FirebaseFirestore.getInstance().collection("profiles").document(uid).get().result.data!!["partners"] as Map<*, *>)
            .keys.map { it as String }.toSet()

    /**
     * The current destination is null until the nav graph has one, so a comparison with it is
     * simply false.
     */
    private fun destination(activity: MainActivity) = AuthScreens.navHost(activity).navController.currentDestination?.id

    /** Jobs 11-12: "I have a code" -> the link screen with my code; a code nobody has is not found, the partner's links both. */
    @Test
    fun partnerCodeTypedOnTheLinkScreenLinksBoth() {
        // signUp leaves each new account signed in, so reading currentUser right after each call
        // gives that account's uid.
        val patCode = AuthScreens.signUp("Pat")
        val pat = auth.currentUser!!.uid
        val huCode = AuthScreens.signUp("Hu")
        val hu = auth.currentUser!!.uid
        // The app starts as Hu, the last account signed up, who has no partner, so it lands on
        // adding friends.
        val activity = AuthScreens.startWithoutPartner()
        (AuthScreens.shown(activity) as AddFriendFragment).binding.footerLayout.performClick()
        // Lets the navigation from the footer tap run before the shown screen is read.
        AuthScreens.idle()
        val screen = AuthScreens.shown(activity) as LinkFragment
        // The share code is shown split after three characters, for example "abcdef" as "abc-def".
        AuthScreens.waitFor { screen.binding.txtShareCode.text.toString() == huCode.take(3) + "-" + huCode.drop(3) }

        // No button is tapped; setting the text alone is expected to send the code and show the
        // not-found dialog.
        screen.binding.etPartnerCode.setText("0000000")
        AuthScreens.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(message, message.contains(activity.getString(R.string.partner_not_find_in_database)))
        ShadowDialog.getLatestDialog().dismiss()

        screen.binding.etPartnerCode.setText(patCode)
        AuthScreens.waitFor { destination(activity) == R.id.homeFragment }
        assertEquals(setOf(pat), partners(hu))
        assertEquals(setOf(hu), partners(pat))
        // Linking with Pat's code leaves the app signed in as Hu.
        assertEquals(hu, auth.currentUser?.uid)
    }

    /** Job: Pat links with Hu's code on Pat's phone; Hu's running app goes home, linked. */
    @Test
    fun partnerLinkingFromTheOtherSideReachesTheRunningApp() {
        AuthScreens.signUp("Pat")
        val pat = auth.currentUser!!.uid
        val huCode = AuthScreens.signUp("Hu")
        val hu = auth.currentUser!!.uid
        val activity = AuthScreens.startWithoutPartner()

        // asUser makes the call act as Pat without touching the app's session, so Hu's running app
        // can only learn of the link from the server.
        AuthScreens.asUser(pat) { AuthScreens.call("linkPartnerV2", mapOf("code" to huCode)) }
        AuthScreens.waitFor { destination(activity) == R.id.homeFragment }
        assertEquals(setOf(pat), partners(hu))
    }

    /** Linking by link: Hu (linked with Pat) opens Ann's invitation link (the manifest's filter); the app links Hu with Ann. */
    @Test
    fun invitationLinkLinksTheUserItOpens() {
        // link and ann are vars because the extras lambda reads link only inside launch, which
        // startOnHome runs after beforeStart has set it.
        var link: Uri? = null
        var ann = ""
        AuthScreens.startOnHome({ action = Intent.ACTION_VIEW; data = link }) { hu ->
            AuthScreens.signUp("Ann")
            ann = auth.currentUser!!.uid
            val reply = AuthScreens.call("createInvitationLink", mapOf("inviteeName" to "Hu", "partnerType" to "partner"))
            link = Uri.parse((reply["data"] as Map<*, *>)["invitationShortUrl"] as String)
            // Switches back to Hu so the app launches as Hu rather than as Ann.
            AuthScreens.signInAs(hu)
            // Checks that a browsable VIEW intent for the link resolves to SplashActivity through
            // the manifest.
            val opens = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE), 0)
            assertEquals(SplashActivity::class.java.name, opens?.activityInfo?.name)
        }
        val hu = auth.currentUser!!.uid
        AuthScreens.waitFor { partners(ann) == setOf(hu) }
        // Hu is already linked with Pat, so this asserts containment, not equality.
        assertTrue(partners(hu).contains(ann))
    }
}
