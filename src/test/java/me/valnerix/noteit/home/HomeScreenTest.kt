package me.valnerix.noteit.home

import androidx.navigation.Navigation
import app.adapter.MainPagerAdapter
import app.databinding.ComposeMessageBaseBinding
import app.databinding.ProfileScreenBinding
import app.home.HomeSection
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import me.valnerix.noteit.R
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.bottomsheet.NameBottomSheet
import me.valnerix.noteit.presentation.bottomsheet.ProfileBottomSheet
import me.valnerix.noteit.presentation.fragment.HomeFragment
import me.valnerix.noteit.presentation.fragment.NewNoteFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock

/** The home screen: the pager with the canvas, the inbox and the timeline, and its top buttons. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    private val HomeFragment.views get() = binding as ProfileScreenBinding

    /** Job: a signed-in user with a name starts on Home: the pager on the canvas, the name on top. */
    @Test
    fun signedInUserStartsOnHome() {
        val home = AuthScreens.startOnHome()
        AuthScreens.waitFor { home.childFragmentManager.fragments.any { it is NewNoteFragment } }
        val pager = home.views.pager
        assertTrue(pager.adapter is MainPagerAdapter)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(HomeSection.CANVAS.position, pager.currentItem)
        AuthScreens.waitFor { home.views.txtInbox.text.toString() == "Hu" }
    }

    /** Job: the name on Home opens the name sheet; the name typed there is saved on the server and shown. */
    @Test
    fun nameOnHomeIsChangedOnTheServer() {
        val home = AuthScreens.startOnHome()
        AuthScreens.waitFor { home.views.txtInbox.text.toString() == "Hu" }
        home.views.txtInbox.performClick()
        AuthScreens.waitFor { home.childFragmentManager.findFragmentByTag("NameBottomSheet")?.view != null }
        val sheet = home.childFragmentManager.findFragmentByTag("NameBottomSheet") as NameBottomSheet
        val fields = sheet.binding as ComposeMessageBaseBinding
        assertEquals("Hu", fields.etFirstName.text.toString())
        fields.etFirstName.setText("Hugo")
        fields.etLastName.setText("Berg")
        fields.sendButton.performClick()

        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        AuthScreens.waitFor {
            val profile = FirebaseFirestore.getInstance().collection("profiles").document(uid).get().result.data!!
            profile["firstName"] == "Hugo" && profile["lastName"] == "Berg"
        }
        AuthScreens.waitFor { home.views.txtInbox.text.toString() == "Hugo" }
    }

    /** Job: the profile button opens the profile menu. */
    @Test
    fun profileButtonOpensProfileMenu() {
        val home = AuthScreens.startOnHome()
        // The button ignores taps within a second of the last one (the clock starts near 0).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        home.views.btnProfile.performClick()
        AuthScreens.waitFor { home.childFragmentManager.findFragmentByTag("ProfileBottomSheet") is ProfileBottomSheet }
    }

    /** The inbox button turns the pager to the inbox; back returns to the canvas instead of leaving. */
    @Test
    fun backFromInboxReturnsToCanvas() {
        val home = AuthScreens.startOnHome()
        home.views.btnInbox.performClick()
        AuthScreens.idle()
        assertEquals(HomeSection.INBOX.position, home.views.pager.currentItem)
        home.requireActivity().onBackPressedDispatcher.onBackPressed()
        AuthScreens.waitFor { home.views.pager.currentItem == HomeSection.CANVAS.position }
        assertEquals(R.id.homeFragment, Navigation.findNavController(home.requireActivity(), R.id.nav_host_fragment).currentDestination?.id)
    }
}
