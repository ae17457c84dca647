/*
 * Signs in an existing account that has a user document but no name, then waits for the name
 * screen. On that screen it types a first and last name and sends them. Success requires
 * navigation to home and a "profiles" document, under the same uid, that holds the typed names.
 */
package me.valnerix.noteit.auth

import app.databinding.ComposeBinding
import app.databinding.FragmentSignInBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.base.BaseSupportFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: a user without a name, once signed in, types it on the name screen; it reaches the server profile, then home opens. */
@RunWith(RobolectricTestRunner::class)
class NameTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun nameIsStoredOnTheServer() {
        val email = "bo${System.nanoTime()}@example.com"
        val auth = FirebaseAuth.getInstance()
        // The account gets a user document with no name, which is the state that leads sign-in to
        // the name screen.
        val uid = auth.createUserWithEmailAndPassword(email, "Secret123").result.user!!.uid
        FirebaseFirestore.getInstance().collection("user").document(uid).set(mapOf("partnerIds" to emptyList<String>()))
        auth.signOut()

        val activity = AuthScreens.openEmailSignIn()
        val signIn = (AuthScreens.shown(activity) as BaseSupportFragment<*>).binding as FragmentSignInBinding
        signIn.signingFields.getSigningFieldsBinding().etEmail.setText(email)
        signIn.signingFields.getSigningFieldsBinding().etPassword.setText("Secret123")
        signIn.btnSignIn.performClick()
        val host = AuthScreens.navHost(activity)
        // The view is awaited as well because the destination can change before the fragment's
        // view and binding exist, and the next line casts that binding.
        AuthScreens.waitFor { host.navController.currentDestination?.id == R.id.nameFragment && AuthScreens.shown(activity).view != null }

        val binding = (AuthScreens.shown(activity) as BaseSupportFragment<*>).binding as ComposeBinding
        binding.etFirstName.setText("Bo")
        binding.etLastName.setText("Lind")
        binding.sendButton.performClick()

        AuthScreens.waitFor { host.navController.currentDestination?.id == R.id.homeFragment }
        // The profile is read only after home opens, so the write is expected to be finished by
        // the time navigation happens.
        val profile = FirebaseFirestore.getInstance().collection("profiles").document(uid).get().result
        assertEquals("Bo", profile.data!!["firstName"])
        assertEquals("Lind", profile.data!!["lastName"])
    }
}
