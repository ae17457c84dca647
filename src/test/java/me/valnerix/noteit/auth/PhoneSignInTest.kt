package me.valnerix.noteit.auth

import app.databinding.CountryCodeFormBinding
import app.databinding.EditNoteBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.base.BaseSupportFragment
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import me.valnerix.noteit.AppStartTestAccess

/** Job 7: the phone number gets an SMS code; typing it signs in and goes on (to the name screen). */
@RunWith(RobolectricTestRunner::class)
class PhoneSignInTest {
    /** Lets the screen's windows go, so no layout pass of them runs into the next test. */
    @After
    fun letWindowsGo() = AppStartTestAccess.letWindowsGo()

    /** The auth stand-in outlives the test: the next one starts signed out. */
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun smsCodeSignsIn() {
        val number = "+14155552671"
        val activity = AuthScreens.launch()
        val phone = AuthScreens.open(activity, R.id.phoneFragment) as BaseSupportFragment<*>
        val form = phone.binding as CountryCodeFormBinding
        // Filling the whole number at once counts as a paste, which sends the code without the button.
        form.countryPicker.setFullNumber(number)

        val nav = AuthScreens.navHost(activity).navController
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.verificationFragment }
        val code = PhoneAuthProvider.getSentCode(number)
        assertNotNull(code)
        val verification = AuthScreens.shown(activity) as BaseSupportFragment<*>
        (verification.binding as EditNoteBinding).etPhone.setText(code)

        AuthScreens.waitFor { nav.currentDestination?.id == R.id.nameFragment }
        assertNotNull(FirebaseAuth.getInstance().currentUser)
    }
}
