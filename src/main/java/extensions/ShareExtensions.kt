package extensions

import androidx.fragment.app.Fragment
import app.ui.util.shareVideo
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.google.firebase.ktx.Firebase
import java.io.File

/**
 * Google has no app package of its own here, so the video goes through the system share sheet.
 */
fun Fragment.shareToGoogle(file: File) = shareVideo(file)

/**
 * The Storage reference of a gs:// or https Storage URL; null for anything else.
 */
fun String.toStorageRef(): StorageReference? =
    try {
        Firebase.storage.getReferenceFromUrl(this)
    } catch (e: Exception) {
        null
    }
