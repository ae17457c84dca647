/*
 * Wraps one runtime permission request for a fixed set of permissions, with a denied title and
 * message supplied by the caller. requestPermissions launches the launcher registered at
 * construction. The result callback passes a single all-granted flag to onPermissionResult. After
 * a non-empty denial where some permission has no rationale left, it shows a dialog that can open
 * the app settings.
 */
package app.permissions

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.core.ContextUtils
import app.core.SwipeTouchListener
import me.valnerix.noteit.R

class PermissionRequester(
    private val fragment: Fragment,
    private val permissions: Array<String>,
    private val deniedTitle: String,
    private val deniedMessage: String,
    private val onPermissionResult: (Boolean) -> Unit,
) {
    companion object {
        /**
         * Each of the three arrays holds one manifest permission.
         */
        private val smsPermissions = arrayOf(
            Manifest.permission.SEND_SMS
        )
        val notificationPermissions = arrayOf(
            Manifest.permission.POST_NOTIFICATIONS
        )
        val audioPermissions = arrayOf(
            Manifest.permission.RECORD_AUDIO
        )
    }

    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissionEntries ->
            val permissionsEnabled = permissionEntries.values.filter { it == true }
            // Every returned entry must be true. An empty result map (an interrupted request) does
            // not pass.
            if (permissionEntries.isNotEmpty() && permissionsEnabled.size == permissionEntries.size) {
                //                permissions granted
                onPermissionResult(true)
            } else {
                onPermissionResult(false)
                // Any permission whose rationale flag is false makes shouldShowRationale return
                // false, which brings up the settings dialog here.
                if (permissionEntries.isNotEmpty() && !shouldShowRationale()) {
                    showDeniedDialog()
                }
            }
        }

    fun shouldShowRationale(): Boolean {
        return permissions.all { permission ->
            fragment.activity?.shouldShowRequestPermissionRationale(permission) == true
        }
    }

    fun requestPermissions() {
        permissionLauncher.launch(permissions)
    }

    /**
     * onNegativeClick is wired to the cancel button and defaults to a no-op. The positive button
     * opens the app settings for the fragment's activity and closes the dialog. Nothing is shown
     * when the fragment is not attached to an activity.
     */
    fun showDeniedDialog(onNegativeClick: () -> Unit = ::defaultNegativeClick) {
        fragment.activity?.apply {
            val btnOk = getString(R.string.open_settings)
            val btnCancel = getString(R.string.btn_cancel)
            AlertDialog.Builder(this).also { dialog ->
                dialog.setTitle(deniedTitle)
                dialog.setMessage(deniedMessage)
                dialog.setCancelable(true)
                btnOk?.let { onClick ->
                    dialog.setPositiveButton(onClick) { dialog, _ ->
                        ContextUtils.openAppSettings(this)
                        dialog.dismiss()

                    }
                }
                btnCancel?.let { onClick ->
                    dialog.setNegativeButton(onClick, SwipeTouchListener(onNegativeClick))
                }
            }.also { dialog ->
                dialog.setOnDismissListener { }
            }.show()
        }
    }

    private fun defaultNegativeClick() {
        // do nothing
    }
}
