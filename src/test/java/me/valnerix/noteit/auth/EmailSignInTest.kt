/*
 * Drives the email sign-in screen end to end under Robolectric, against the Firebase Auth and
 * Firestore instances the tests see. Before each test, a fresh account with a unique email is
 * created and given a "user" document with an empty partnerIds list. It is then signed out, so the
 * screen starts signed out with an existing account. Each test opens the screen through
 * AuthScreens, types into the binding's fields and clicks. It then polls with AuthScreens.waitFor
 * until a dialog message, a sent reset mail or a navigation destination appears, and
 * AuthScreens.cleanUp runs after every test.
 */
package me.valnerix.noteit.auth

import android.widget.TextView
import app.databinding.FragmentSignInBinding
import app.databinding.SearchBarBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.base.BaseSupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Jobs 5 and 6 for a user who signed up with email before (phone screen -> need help -> email). */
@RunWith(RobolectricTestRunner::class)
class EmailSignInTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    private val email = "ann${System.nanoTime()}@example.com" // stand-ins live as long as the JVM

    @Before
    fun existingAccount() {
        val auth = FirebaseAuth.getInstance()
        // Reading result straight away relies on the create task being complete when the call
        // returns; creating the account here keeps the test on sign-in alone.
        val uid = auth.createUserWithEmailAndPassword(email, "Secret123").result.user!!.uid
        FirebaseFirestore.getInstance().collection("user").document(uid).set(mapOf("partnerIds" to emptyList<String>()))
        // Signing out here is why currentUser is null until the right password is typed.
        auth.signOut()
    }

    private fun dialogMessage() =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Job: a wrong password shows the error; the right one signs in and goes on (to the name screen). */
    @Test
    fun signInWithEmail() {
        val activity = AuthScreens.openEmailSignIn()
        val binding = (AuthScreens.shown(activity) as BaseSupportFragment<*>).binding as FragmentSignInBinding
        val fields = binding.signingFields.getSigningFieldsBinding()
        fields.etEmail.setText(email)
        fields.etPassword.setText("Wrong1234")
        binding.btnSignIn.performClick()
        // The error dialog appears asynchronously, so the test first waits for any message and
        // only then compares it with the wrong-password string.
        AuthScreens.waitFor { dialogMessage() != null }
        assertEquals(activity.getString(R.string.wr_nespravne_heslo), dialogMessage())
        // A failed attempt must leave nobody signed in.
        assertNull(FirebaseAuth.getInstance().currentUser)

        fields.etPassword.setText("Secret123")
        binding.btnSignIn.performClick()
        val nav = AuthScreens.navHost(activity).navController
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.nameFragment }
    }

    /** Job: forgot password asks the auth service to mail a reset link. */
    @Test
    fun forgotPasswordRequestsReset() {
        val activity = AuthScreens.openEmailSignIn()
        ((AuthScreens.shown(activity) as BaseSupportFragment<*>).binding as FragmentSignInBinding).txtForgotPassword.performClick()
        AuthScreens.waitFor { AuthScreens.navHost(activity).navController.currentDestination?.id == R.id.resetPasswordFragment }
        // The reset screen's binding is a SearchBarBinding, so this cast fails if any other
        // fragment is on top.
        val binding = (AuthScreens.shown(activity) as BaseSupportFragment<*>).binding as SearchBarBinding
        binding.emailInput.setText(email)
        binding.btnRecover.performClick()
        // The reset request is checked in the auth instance's record of sent reset emails, and
        // only then is the success dialog awaited.
        AuthScreens.waitFor { email in FirebaseAuth.getInstance().sentPasswordResetEmails }
        AuthScreens.waitFor { dialogMessage() == activity.getString(R.string.reset_password_success_message) }
    }
}
