/*
 * Reports whether the app currently holds the record-audio runtime permission by comparing the
 * permission check result with granted.
 */
package app.notes

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

abstract class AudioPermissions {
    companion object {
        fun hasRecordAudioPermission(context: Context) = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }
}
