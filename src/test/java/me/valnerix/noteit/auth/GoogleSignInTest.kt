/*
 * Checks the landing screen's Google button under a British locale (en-rGB). installPlayServices
 * first registers the Play services and Play Store packages with a signing certificate read
 * reflectively from the sign-in library, and only then is the activity launched. answer clicks the
 * button and asserts that the started intent has the GOOGLE_SIGN_IN action. It then feeds a chosen
 * result code and intent back to the activity and idles the main looper. The test calls answer
 * twice: first with a cancel status, which must keep the landing screen, then with a signed-in
 * account, which must reach the name screen.
 */
package me.valnerix.noteit.auth

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import androidx.test.core.app.ApplicationProvider
import android.view.View
import android.widget.TextView
import app.databinding.GlowScreenBinding
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.base.BaseSupportFragment
import me.valnerix.noteit.presentation.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job: the landing screen's Google button (shown outside the default country) opens Google's
 * sign-in activity; its answer is the intent that activity (SignInHubActivity) returns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class GoogleSignInTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun cancelThenSignInAsNewUser() {
        // Installing before launch means the packages are already present whenever the screen
        // checks for them.
        installPlayServices()
        val activity = AuthScreens.launch()
        val button = ((AuthScreens.shown(activity) as BaseSupportFragment<*>).binding as GlowScreenBinding).btnSignInGoogle
        // The sign-in activity answers a cancel with this status, a signed-in account with the account.
        answer(activity, button, Activity.RESULT_CANCELED,
            Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))
        // The cancel must leave a dialog showing the cancelled message while navigation stays on
        // the landing screen.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.auth_sign_in_cancelled),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        val nav = AuthScreens.navHost(activity).navController
        assertEquals(R.id.landingFragment, nav.currentDestination?.id)
        dialog.dismiss()

        // The expiry is one hour after the current time in seconds, for example now = 1000 s gives
        // 4600, so the account is not already expired when it arrives.
        val account = GoogleSignInAccount.zaa("104", "id-token-104", "ana@mail.example", "Ana", "Ana", null, null,
            System.currentTimeMillis() / 1000 + 3600, "104", setOf<Scope>())
        answer(activity, button, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.nameFragment }
        // A new user ends with a Firestore "user" document under the uid that the auth instance
        // now holds.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertTrue(FirebaseFirestore.getInstance().collection("user").document(uid).get().result.exists())
    }

    /**
     * The device has Google Play services and the Play Store, signed with Google's certificate as
     * the served library knows it (without them the library's sign-in intent is NO_IMPL).
     */
    private fun installPlayServices() {
        // Takes the first element of a static array and invokes a method on it to get the
        // certificate bytes; isAccessible lets these reflective reads bypass Java access checks.
        val known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val cert = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
            .apply { isAccessible = true }.invoke(known[0]) as ByteArray
        val packages = shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
        // Both packages get the same certificate and a longVersionCode of 24,000,000.
        for (name in listOf("com.google.android.gms", "com.android.vending")) packages.installPackage(PackageInfo().apply {
            packageName = name
            longVersionCode = 24_000_000
            signatures = arrayOf(Signature(cert))
            applicationInfo = ApplicationInfo().apply { packageName = name }
        })
    }

    private fun answer(activity: MainActivity, button: View, resultCode: Int, data: Intent) {
        button.performClick()
        // The click records a start for result; receiveResult delivers the chosen answer as if
        // that activity had replied, and idle lets the follow-up tasks and navigation run.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", started.intent.action)
        shadowOf(activity).receiveResult(started.intent, resultCode, data)
        AuthScreens.idle()
    }
}
