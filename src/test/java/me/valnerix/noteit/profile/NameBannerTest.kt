package me.valnerix.noteit.profile

import com.google.firebase.auth.FirebaseAuth
import me.valnerix.noteit.SettingsScreenTestAccess
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.fragment.container.NameBannerFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: the name banner saves the name it shows to the server profile (updateUserMeV2). */
@RunWith(RobolectricTestRunner::class)
class NameBannerTest {

    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun acceptingTheBannerSavesTheName() {
        val activity = AuthScreens.startOnHome().requireActivity()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Nothing in the app shows the banner yet: put over Home as a host would.
        var saved = false
        val banner = NameBannerFragment().apply { onNameSaved = { saved = true } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, banner).commitNow()
        AuthScreens.idle()

        banner.binding.subtitleText.text = "Grace Hopper"
        banner.binding.btnAccept.performClick()

        AuthScreens.waitFor {
            val p = SettingsScreenTestAccess.profile(uid)
            saved && p != null && p["firstName"] == "Grace" && p["lastName"] == "Hopper"
        }
    }
}
