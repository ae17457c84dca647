/*
 * Lets a fragment pick one image from the device gallery and hands the chosen Uri to onSuccess.
 * requestImagePermission is the entry point. Below Android Q, if READ_EXTERNAL_STORAGE is not
 * granted, it asks for it first: a grant opens the picker and a denial opens this app's settings
 * screen. The pick result comes back through pickLauncher. A successful result with a Uri goes to
 * the callback, and a successful result without one shows an error dialog.
 */
package app.core

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.valnerix.noteit.R

class ImagePickerHelper(
    private val fragment: Fragment,
    private val onSuccess: (Uri) -> Unit
) {


    /**
     * Both launchers are registered when the helper is constructed. The fragment must therefore
     * create the helper before it is started, for example as a field or in onCreate, or
     * registration fails.
     */
    private val permissionLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        handlePermissionResult(isGranted)
    }

    private val pickLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handlePickResult(result)
    }

    fun requestImagePermission() {
        // If the fragment is not attached, so its context is null, the call does nothing.
        fragment.context?.let { context ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // From Android Q on, and whenever the permission is already held, this branch is
                // skipped and the picker opens at once.
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                launchImagePicker()
            }
        }
    }

    private fun handlePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            launchImagePicker()
        } else {
            // A denial is not retried. The user is sent to the settings screen to grant the
            // permission by hand.
            openAppSettings()
        }
    }

    private fun launchImagePicker() {
        CoroutineScope(Dispatchers.Main).launch {
            val pickIntent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
            )
            pickIntent.type = "image/*"
            // requireActivity throws if the fragment is detached when this coroutine runs on the
            // main thread.
            val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                fragment.requireActivity()
            )
            pickLauncher.launch(pickIntent, activityOptions)
        }
    }

    private fun openAppSettings() {
        // The settings screen is opened for the package named by the fragment's context, as a
        // "package:" Uri.
        fragment.startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts(
                    "package",
                    fragment.context?.packageName, null
                )
            )
        )
    }

    private fun handlePickResult(result: ActivityResult) {
        // Cancelled or other result codes are ignored without any message. Only RESULT_OK is
        // handled.
        if (result.resultCode == Activity.RESULT_OK) {
            // An OK result whose Intent or data Uri is null falls through to the error dialog
            // below.
            result?.data?.data?.let { uri ->
                onSuccess(uri)
            } ?: run {
                val title = fragment.getString(R.string.error)
                val message = fragment.getString(R.string.no_data_got)
                // The button label comes from the system's own resources, so it needs no app
                // string.
                val positiveButtonLabel = Resources.getSystem().getString(
                    android.R.string.ok
                )

                // No dialog is shown if the fragment has lost its activity by the time the result
                // arrives.
                fragment.activity?.let { activity ->
                    with(AlertDialog.Builder(activity)) {
                        setTitle(title)
                        setMessage(message)
                        setCancelable(true)
                        positiveButtonLabel?.let {
                            setPositiveButton(it, DismissClickListener())
                        }
                        setOnDismissListener(DismissListener())
                        show()
                    }
                }
            }
        }
    }

    /**
     * Closes the dialog when its positive button is pressed.
     */
    class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    class DismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            // Nothing to do when the dialog closes.
        }
    }


}
