package me.valnerix.noteit.auth

import app.databinding.AbstractSigningFormBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.base.BaseSupportFragment
import me.valnerix.noteit.presentation.fragment.SignUpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import me.valnerix.noteit.AppStartTestAccess

/** Job 4: sign up with email creates the account and the profile, then asks for a name. */
@RunWith(RobolectricTestRunner::class)
class SignUpWithEmailTest {
    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    /** The auth stand-in outlives the test: the next one starts signed out. */
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun signUpCreatesAccountAndProfile() {
        val activity = AuthScreens.launch()
        val screen = AuthScreens.open(activity, R.id.signUpFragment) as SignUpFragment
        val binding = (screen as BaseSupportFragment<*>).binding as AbstractSigningFormBinding
        val fields = binding.signingFields.getSigningFieldsBinding()
        fields.etEmail.setText("new.user@example.com")
        fields.etPassword.setText("Secret123")
        binding.checkBox.isChecked = true
        assertTrue(binding.btnSignUp.isEnabled)
        binding.btnSignUp.performClick()

        val nav = AuthScreens.navHost(activity).navController
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.nameFragment }
        val user = FirebaseAuth.getInstance().currentUser!!
        val again = FirebaseAuth.getInstance().signInWithEmailAndPassword("new.user@example.com", "Secret123").result
        assertEquals(user.uid, again.user!!.uid)
        val profile = FirebaseFirestore.getInstance().collection("user").document(user.uid).get().result
        assertTrue(profile.exists())
    }
}
