/*
 * Covers the email login screen that the phone screen links to. The first test creates an account
 * with a user document and signs out. It then logs in through the screen's form, waits for the
 * name screen and checks that the signed-in uid is the created one. The second test clicks the
 * forgot-password link and checks that the reset screen opens. It then pops back, moves the clock
 * past the sign-up link's one-second guard and checks that the sign-up screen opens.
 */
package me.valnerix.noteit.auth

import app.databinding.LoginBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.fragment.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Email sign-in on the legacy email login screen (the phone screen's "no phone" link). */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun loginScreenSignsIn() {
        val email = "lee${System.nanoTime()}@example.com"
        val auth = FirebaseAuth.getInstance()
        // The account is created directly on the auth instance, so the screen under test only
        // signs in and never registers.
        val uid = auth.createUserWithEmailAndPassword(email, "Secret123").result.user!!.uid
        FirebaseFirestore.getInstance().collection("user").document(uid).set(mapOf("partnerIds" to emptyList<String>()))
        auth.signOut()

        val screen = AuthScreens.openEmailLogin()
        val binding = screen.binding as LoginBinding
        val fields = binding.formLogin.getSigningFieldsBinding()
        fields.etEmail.setText(email)
        fields.etPassword.setText("Secret123")
        binding.btnLogin.performClick()

        val nav = AuthScreens.navHost(screen.requireActivity() as MainActivity).navController
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.nameFragment }
        // Matching uids show the form signed in to the account created above and did not create a
        // new one.
        assertEquals(uid, auth.currentUser?.uid)
    }

    /** The screen's links: forgot password and sign up open their screens. */
    @Test
    fun forgotPasswordAndSignUpLinksOpenTheirScreens() {
        val screen = AuthScreens.openEmailLogin()
        val activity = screen.requireActivity() as MainActivity
        val nav = AuthScreens.navHost(activity).navController
        val binding = screen.binding as LoginBinding
        binding.txtForgotPassword.performClick()
        AuthScreens.idle()
        assertEquals(R.id.resetPasswordFragment, nav.currentDestination?.id)

        // After popping back, the login fragment is shown again, so its binding is fetched afresh
        // below rather than reused from before.
        nav.popBackStack()
        // The sign-up link ignores clicks within a second of the device clock's last accepted one.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        ((AuthScreens.shown(activity) as LoginFragment).binding as LoginBinding).txtSignUp.performClick()
        AuthScreens.idle()
        assertEquals(R.id.signUpFragment, nav.currentDestination?.id)
    }
}
