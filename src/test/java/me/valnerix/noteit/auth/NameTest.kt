package me.valnerix.noteit.auth

import app.databinding.ComposeBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.base.BaseSupportFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import me.valnerix.noteit.AppStartTestAccess

/** Job 8: the name typed on the name screen reaches the server profile, then home opens. */
@RunWith(RobolectricTestRunner::class)
class NameTest {
    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    /** The auth stand-in outlives the test: the next one starts signed out. */
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun nameIsStoredOnTheServer() {
        val uid = FirebaseAuth.getInstance()
            .createUserWithEmailAndPassword("bo${System.nanoTime()}@example.com", "Secret123").result.user!!.uid
        FirebaseFirestore.getInstance().collection("user").document(uid).set(mapOf("partnerIds" to emptyList<String>()))
        val activity = AuthScreens.launch()
        val host = AuthScreens.navHost(activity)
        val screen = AuthScreens.open(activity, R.id.nameFragment) as BaseSupportFragment<*>
        val binding = screen.binding as ComposeBinding
        binding.etFirstName.setText("Bo")
        binding.etLastName.setText("Lind")
        binding.sendButton.performClick()

        AuthScreens.waitFor { host.navController.currentDestination?.id == R.id.homeFragment }
        val profile = FirebaseFirestore.getInstance().collection("profiles").document(uid).get().result
        assertEquals("Bo", profile.data!!["firstName"])
        assertEquals("Lind", profile.data!!["lastName"])
    }
}
