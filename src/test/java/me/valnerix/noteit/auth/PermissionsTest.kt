/*
 * Prepares a signed-out account that has a user document and a first name set through the
 * updateUserMeV2 callable function. It then signs in by email and waits until the permission
 * screen is both the destination and the shown fragment. Next it reads the activity's last runtime
 * permission request and checks that it includes READ_CONTACTS. Every requested permission is then
 * granted on the application shadow, and the granted result is delivered to the activity. The test
 * passes once navigation reaches the add-friend screen with IS_DARK_UI set to true.
 */
package me.valnerix.noteit.auth

import android.content.pm.PackageManager
import app.databinding.FragmentSignInBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.base.BaseSupportFragment
import me.valnerix.noteit.presentation.fragment.PermissionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job: a named user without contacts access is asked for it after email sign-in; granting it moves on. */
@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    @After
    fun cleanUp() = AuthScreens.cleanUp()

    @Test
    fun contactsAccessIsAskedForAndGranted() {
        val email = "cy${System.nanoTime()}@example.com"
        val auth = FirebaseAuth.getInstance()
        val uid = auth.createUserWithEmailAndPassword(email, "Secret123").result.user!!.uid
        FirebaseFirestore.getInstance().collection("user").document(uid).set(mapOf("partnerIds" to emptyList<String>()))
        // Setting a first name through the callable means sign-in skips the name screen and goes
        // on to the permission screen.
        FirebaseFunctions.getInstance().getHttpsCallable("updateUserMeV2").call(mapOf("firstName" to "Cy"))
        auth.signOut()

        val activity = AuthScreens.openEmailSignIn()
        val signIn = AuthScreens.shown(activity) as BaseSupportFragment<*>
        val fields = (signIn.binding as FragmentSignInBinding)
        fields.signingFields.getSigningFieldsBinding().etEmail.setText(email)
        fields.signingFields.getSigningFieldsBinding().etPassword.setText("Secret123")
        fields.btnSignIn.performClick()
        val nav = AuthScreens.navHost(activity).navController
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.permissionFragment }
        // Waiting for the fragment as well as the destination makes sure the screen has started
        // before its request is read.
        AuthScreens.waitFor { AuthScreens.shown(activity) is PermissionFragment }

        // The screen asks for contacts at once; the user allows it.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(android.Manifest.permission.READ_CONTACTS))
        // Granting on the shadow makes later permission checks pass; onRequestPermissionsResult is
        // called separately because granting alone delivers no result to the activity.
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // First launch without friends: on to adding a first friend.
        AuthScreens.waitFor { nav.currentDestination?.id == R.id.addFriendFragment }
        assertEquals(true, nav.currentBackStackEntry?.arguments?.getBoolean("IS_DARK_UI"))
    }
}
