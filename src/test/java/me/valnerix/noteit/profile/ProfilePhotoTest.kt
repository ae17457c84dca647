/*
 * Opens the profile photo screen from the profile menu and drives it as a user would: drawing a
 * stroke, sending, closing, trashing, granting the camera and picking a gallery picture.
 * openPhotoScreen stores the activity in a field, and later steps use it for navigation,
 * permission and activity-result shadows. A send is confirmed through the latest AlertDialog.
 * Success is read from the server profile's avatar fields and from the files under the Firebase
 * storage directory. The view model's currentMode goes from CAMERA to SEND once there is a photo,
 * and back to CAMERA on trash.
 */
package me.valnerix.noteit.profile

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import androidx.appcompat.app.AlertDialog
import androidx.camera.lifecycle.ProcessCameraProvider
import app.data.model.CameraMode
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import me.valnerix.noteit.R
import me.valnerix.noteit.SettingsScreenTestAccess
import me.valnerix.noteit.auth.AuthScreens
import me.valnerix.noteit.presentation.activity.MainActivity
import me.valnerix.noteit.presentation.fragment.ProfilePhotoFragment
import me.valnerix.noteit.presentation.fragment.btnClose
import me.valnerix.noteit.presentation.fragment.btnTrash
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job: change the profile photo from the profile menu, by drawing it. */
@RunWith(RobolectricTestRunner::class)
class ProfilePhotoTest {

    /**
     * Set by openPhotoScreen and null until it runs, so every !! on it depends on that call coming
     * first.
     */
    private var activity: MainActivity? = null

    @After
    fun cleanUp() = AuthScreens.cleanUp()

    /** Hu taps the photo in the profile menu: the photo screen (front camera) opens over Home. */
    private fun openPhotoScreen(): ProfilePhotoFragment {
        val sheet = AuthScreens.openProfileMenu()
        val activity = (sheet.requireActivity() as MainActivity).also { activity = it }
        sheet.binding.containerProfile.performClick()
        AuthScreens.idle()
        // Fails early, before the cast below, if the tap did not reach the photo destination.
        assertEquals(R.id.profilePhotoFragment, AuthScreens.navHost(activity).navController.currentDestination!!.id)
        return AuthScreens.shown(activity) as ProfilePhotoFragment
    }

    /**
     * Lays the canvas out at 600×600, then sends a down, a move and an up at (100,100), (300,300)
     * and (500,500). All three points are inside the view, so one diagonal stroke is drawn.
     */
    private fun draw(screen: ProfilePhotoFragment) {
        val drawView = screen.binding.drawView
        drawView.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY))
        drawView.layout(0, 0, 600, 600)
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 500f)) {
            drawView.onTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
        }
        // Idling runs the work posted by the stroke, such as the switch to SEND mode that the
        // callers check.
        AuthScreens.idle()
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun drawnPhotoIsUploadedAndSetOnTheProfile() {
        val screen = openPhotoScreen()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Before anything is drawn the screen is in CAMERA mode, and one stroke is enough to
        // switch it to SEND.
        assertEquals(CameraMode.CAMERA, screen.viewModel.currentMode)
        draw(screen)
        assertEquals(CameraMode.SEND, screen.viewModel.currentMode)

        // The main button asks first. Nothing is uploaded until the dialog's positive button is
        // pressed.
        screen.binding.mainButtons.getBtnMain().performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The wait ends once the profile's avatarUrl points under this user's avatarPhoto path.
        AuthScreens.waitFor { (SettingsScreenTestAccess.profile(uid)?.get("avatarUrl") as? String)?.contains("users/$uid/avatarPhoto/") == true }
        // The thumbnail has its own url, and that url ends in -thumb.
        assertTrue((SettingsScreenTestAccess.profile(uid)!!["thumbnailAvatarUrl"] as String).endsWith("-thumb"))
        val dir = File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase-storage")
        // After the upload, the local storage directory must hold exactly two files under this
        // user's avatar path.
        assertEquals(2, dir.walk().count { it.isFile && it.path.contains("users/$uid/avatarPhoto/") })
        // Once uploaded the screen goes back.
        AuthScreens.waitFor { AuthScreens.navHost(activity!!).navController.currentDestination!!.id != R.id.profilePhotoFragment }
    }

    /** The user allows the camera the screen asks for: with no camera on this device it stays a canvas, and a drawn photo still saves. */
    @Test
    fun allowingTheCameraLeavesTheScreenUsable() {
        val screen = openPhotoScreen()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Opening the screen asks for permissions, and the last request must include CAMERA.
        val request = shadowOf(activity!!).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CAMERA))
        // The permissions are granted on the application shadow, and then the activity gets a
        // result with every entry granted, as it would after the user allows them.
        shadowOf(activity!!.application).grantPermissions(*request.requestedPermissions)
        activity!!.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // CameraX starts on its own threads; the screen gets its answer (here: no camera to bind) on the main thread.
        AuthScreens.waitFor { ProcessCameraProvider.getInstance(screen.requireContext()).isDone }
        // Idling runs the main-thread answer from the camera provider before the stroke is drawn.
        AuthScreens.idle()

        // The same draw and send as the first test. The wait shows the upload still works after
        // the camera was granted.
        draw(screen)
        screen.binding.mainButtons.getBtnMain().performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AuthScreens.waitFor { (SettingsScreenTestAccess.profile(uid)?.get("avatarUrl") as? String)?.contains("users/$uid/avatarPhoto/") == true }
    }

    /** Closing asks only once there is something to lose; the trash throws the drawing away and goes back to the camera. */
    @Test
    fun closeAsksOnlyWithADrawingAndTrashGoesBackToTheCamera() {
        val screen = openPhotoScreen()
        draw(screen)
        // The trash button is visible only while there is a drawing. After trashing it must be
        // GONE.
        assertEquals(View.VISIBLE, screen.binding.btnTrash.visibility)

        // With a drawing, close opens a dialog whose message must be the unsaved-changes string.
        screen.binding.btnClose.performClick()
        val dialog = latestDialog()
        assertEquals(screen.getString(R.string.unsaved_changes_warning), ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString())
        // The positive button here keeps the user on the screen: the destination is still the
        // photo screen afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(R.id.profilePhotoFragment, AuthScreens.navHost(activity!!).navController.currentDestination!!.id)

        // Trash empties the canvas, returns to CAMERA mode, hides the trash button and sets
        // photoReadyLive to false.
        screen.binding.btnTrash.performClick()
        AuthScreens.idle()
        assertTrue(screen.binding.drawView.isEmpty())
        assertEquals(CameraMode.CAMERA, screen.viewModel.currentMode)
        assertEquals(View.GONE, screen.binding.btnTrash.visibility)
        assertEquals(false, screen.viewModel.photoReadyLive.value)

        // With nothing drawn, close navigates away with no dialog to answer.
        screen.binding.btnClose.performClick()
        AuthScreens.idle()
        assertNotEquals(R.id.profilePhotoFragment, AuthScreens.navHost(activity!!).navController.currentDestination!!.id)
    }

    /** On this screen: a picture picked from the gallery becomes the photo, ready to send. */
    @Test
    fun galleryPictureBecomesThePhoto() {
        val screen = openPhotoScreen()
        // Lays the canvas out at 600×600 as draw does, even though nothing is drawn in this test.
        screen.binding.drawView.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY))
        screen.binding.drawView.layout(0, 0, 600, 600)
        val picture = File(screen.requireContext().cacheDir, "picked.png")
        // Writes a 40×30 PNG to the cache for the picker result to point at.
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The right main button starts the picker. The shadow records the started intent instead
        // of running it.
        screen.binding.mainButtons.getBtnRight().performClick()
        AuthScreens.idle()
        val picker = shadowOf(activity!!).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, picker.action)
        // The picked file's Uri goes back to the activity as an OK result, as a gallery app would
        // return it.
        shadowOf(activity!!).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        // Waits until the canvas reports a background image. By then the screen must be in SEND
        // mode with photoReadyLive true.
        AuthScreens.waitFor { screen.binding.drawView.hasBackgroundImage() }
        assertEquals(CameraMode.SEND, screen.viewModel.currentMode)
        assertEquals(true, screen.viewModel.photoReadyLive.value)
    }
}
