/*
 * Switches from the email sign-in screen to sign-up and fills in a unique email and password. It
 * ticks the checkbox and confirms the sign-up button is enabled before clicking it. After
 * navigation reaches the name screen, it signs in again with the same credentials. This proves the
 * account exists with that password and the same uid, and the test also checks that a "user"
 * document was created for it.
 */
package me.valnerix.noteit.auth

import app.databinding.AbstractSigningFormBinding
import app.databinding.FragmentSignInBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.base.BaseSupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: sign up with email (from the email sign-in screen) creates the account and the profile, then asks for a name. */
@RunWith(RobolectricTestRunner::class)
class SignUpWithEmailTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun signUpCreatesAccountAndProfile() {
        val activity = AuthScreens.openEmailSignIn()
        val nav = AuthScreens.navHost(activity).navController
        ((AuthScreens.shown(activity) as BaseSupportFragment<*>).binding as FragmentSignInBinding).txtSwitchSignType.performClick()
        // The view check makes sure the sign-up binding exists before it is cast and used.
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.signUpFragment && AuthScreens.shown(activity).view != null }
        val binding = (AuthScreens.shown(activity) as BaseSupportFragment<*>).binding as AbstractSigningFormBinding
        val fields = binding.signingFields.getSigningFieldsBinding()
        val email = "new${System.nanoTime()}@example.com"
        fields.etEmail.setText(email)
        fields.etPassword.setText("Secret123")
        binding.checkBox.performClick()
        // Ticking the checkbox must enable the button; asserting this here keeps a disabled button
        // from making the click below do nothing unnoticed.
        assertTrue(binding.btnSignUp.isEnabled)
        binding.btnSignUp.performClick()

        AuthScreens.waitFor { nav.currentDestination?.id == R.id.nameFragment }
        val user = FirebaseAuth.getInstance().currentUser!!
        // Signing in again returns the same uid only if sign-up stored this email and password.
        val again = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "Secret123").result
        assertEquals(user.uid, again.user!!.uid)
        val profile = FirebaseFirestore.getInstance().collection("user").document(user.uid).get().result
        assertTrue(profile.exists())
    }
}
