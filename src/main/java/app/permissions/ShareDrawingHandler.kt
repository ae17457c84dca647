/*
 * Starts the drawing share flow. shareDrawing loads the drawing, file, text and video settings
 * into the shared ShareViewModel and then navigates on, asking for
 * ShareFragment.REQUIRED_PERMISSIONS first only on API 28 and below. The permission launcher is
 * registered once in init. A grant sends navigation to the export permission screen, while a
 * denial may show a dialog pointing to the app settings. Navigation goes through a NavController
 * looked up lazily from the fragment on first use.
 */
package app.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.core.ContextUtils
import app.data.model.StreakRecapType
import app.data.model.VideoProcessingData
import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.presentation.fragment.ShareFragment
import me.valnerix.noteit.presentation.viewmodel.ShareViewModel
import java.io.File

class ShareDrawingHandler(
    private val fragment: Fragment,
    private val viewModelShare: ShareViewModel,
) {

    /**
     * Resolved on the first getNavController call, by which time the fragment has to sit inside a
     * navigation host.
     */
    private val navController = lazy { findNavController() }

    fun getNavController(): NavController {
        return navController.value
    }

    private fun findNavController(): NavController {
        return NavHostFragment.findNavController(fragment)
    }

    /**
     * Granted only if every required permission passes checkSelfPermission. An empty list would
     * count as granted.
     */
    private fun hasRequiredPermissions(context: Context): Boolean {
        return ShareFragment.REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun registerPermissionLauncher(
        fragment: Fragment,
        onPermissionGranted: () -> Unit,
        onPermissionFailed: () -> Unit,
    ): ActivityResultLauncher<Array<String>> {
        return fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val permissionsEnabled = permissions.values.filter { it }
            // Unlike the other handlers, an empty result map passes here, since 0 filtered entries
            // equal 0 entries.
            if (permissionsEnabled.size == permissions.size) {
                //                permissions granted
                onPermissionGranted()
            } else {
                onPermissionFailed()
            }
        }
    }


    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * The AndroidX result API expects registration before the fragment is started, so the launcher
     * is registered while the handler is being constructed.
     */
    init {
        setupPermissionLauncher()
    }

    private fun setupPermissionLauncher() {
        // If there is no attached activity at construction, the launcher stays null, and later
        // launch calls through the safe call do nothing.
        fragment.activity?.let { act ->
            permissionLauncher = createPermissionLauncher(
                fragment,
                act,
                onPermissionGranted = {
                    getNavController().navigate(R.id.ACTION_exportFragment_to_exportPermissionFragment)
                }
            )
        }
    }

    fun createPermissionLauncher(
        fragment: Fragment,
        activity: Activity,
        onPermissionGranted: () -> Unit,
    ): ActivityResultLauncher<Array<String>> {
        return registerPermissionLauncher(
            fragment = fragment,
            onPermissionGranted = {
                onPermissionGranted()
            },
            onPermissionFailed = {
                showPermissionRationaleDialog(fragment, activity)
            }
        )
    }


    private fun showPermissionRationaleDialog(fragment: Fragment, activity: Activity) {
        // Returns without a dialog if any required permission still has a rationale to show. The
        // settings dialog only appears when none do, as after the user has chosen not to be asked
        // again.
        for (permission in ShareFragment.REQUIRED_PERMISSIONS) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                return
            }
        }

        val dTitle = fragment.getString(R.string.mediastore_permission_title)
        val dMsg = fragment.getString(R.string.mediastore_permission_message)
        val btnOk = fragment.getString(android.R.string.ok)
        val btnCancel = fragment.getString(R.string.btn_cancel)
        fragment.activity?.let {
            val dialog = AlertDialog.Builder(it)
            dialog.setTitle(dTitle)
            dialog.setMessage(dMsg)
            dialog.setCancelable(true)
            btnOk?.let {
                dialog.setPositiveButton(btnOk) { dialog, which ->
                    ContextUtils.openAppSettings(activity)
                    dialog.dismiss()
                }
            }
            btnCancel?.let {
                dialog.setNegativeButton(btnCancel) { dialog, which ->
                    dialog.dismiss()
                }
            }
            dialog.setOnDismissListener { }
            dialog.show()
        }
    }

    fun shareDrawing(
        drawing: Drawing?,
        file: File?,
        text: String? = null,
        processData: VideoProcessingData = VideoProcessingData(StreakRecapType.STREAK_START),

        ) {

        // Each call overwrites these fields and empties itemList, so nothing from an earlier share
        // carries over except conversationId, which only the other overload sets.
        viewModelShare.drawing = drawing
        viewModelShare.sourceFile = file
        viewModelShare.text = text
        viewModelShare.itemList.clear()
        viewModelShare.videoProcessingData = processData

        checkPermissionsAndExport(fragment, permissionLauncher)
    }

    /**
     * Shares a drawing of the conversation with the given id (the repaired streak's sheet): the id
     * goes to the share model as its conversationId.
     */
    fun shareDrawing(drawing: Drawing?, file: File?, id: String?) {
        // The call below uses the default text of null and the STREAK_START processing data.
        viewModelShare.conversationId = id
        shareDrawing(drawing, file)
    }

    fun checkPermissionsAndExport(fragment: Fragment, permissionLauncher: ActivityResultLauncher<Array<String>>?) {
        // From API 29 on, no runtime check is made and navigation goes straight to the social
        // share screen. On API 28 and below, the required permissions are checked first.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            getNavController().navigate(R.id.ACTION_shareDrawingFragment_to_shareSocialFragment)
        } else {
            if (hasRequiredPermissions(fragment.requireContext())) {
                getNavController().navigate(R.id.ACTION_shareDrawingFragment_to_shareSocialFragment)
            } else {
                // If the permissions are granted, the launcher callback navigates to the export
                // permission screen rather than the social share screen.
                permissionLauncher?.launch(ShareFragment.REQUIRED_PERMISSIONS)
            }
        }
    }

}
