package me.valnerix.noteit.auth

import app.databinding.CountryCodeFormBinding
import app.databinding.EditNoteBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.base.BaseSupportFragment
import me.valnerix.noteit.presentation.fragment.LoginFragment
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: the phone number gets an SMS code; typing it signs in and goes on (to the name screen). "No phone" opens the email login. */
@RunWith(RobolectricTestRunner::class)
class PhoneSignInTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun smsCodeSignsIn() {
        val number = "+14155552671"
        val activity = AuthScreens.openPhoneScreen()
        val nav = AuthScreens.navHost(activity).navController
        // "No phone" opens the email login; back returns to the phone screen.
        ((AuthScreens.shown(activity) as BaseSupportFragment<*>).binding as CountryCodeFormBinding).labelTwo.performClick()
        AuthScreens.waitFor { AuthScreens.shown(activity) is LoginFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.phoneFragment && AuthScreens.shown(activity).view != null }
        val form = (AuthScreens.shown(activity) as BaseSupportFragment<*>).binding as CountryCodeFormBinding
        // Filling the whole number at once counts as a paste, which sends the code without the button.
        form.countryPicker.setFullNumber(number)

        AuthScreens.waitFor { nav.currentDestination?.id == R.id.verificationFragment }
        val code = PhoneAuthProvider.getSentCode(number)
        assertNotNull(code)
        val verification = AuthScreens.shown(activity) as BaseSupportFragment<*>
        (verification.binding as EditNoteBinding).etPhone.setText(code)

        AuthScreens.waitFor { nav.currentDestination?.id == R.id.nameFragment }
        assertNotNull(FirebaseAuth.getInstance().currentUser)
    }
}
