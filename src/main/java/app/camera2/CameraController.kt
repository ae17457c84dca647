/*
 * Tells whether the CAMERA runtime permission is granted to the given context, true only on
 * PERMISSION_GRANTED.
 */
package app.camera2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object CameraController {
    fun hasCameraPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
}
