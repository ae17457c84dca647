/*
 * Rebuilds the photo record code in session preferences. The code starts with a flag character
 * from SyncFlags.codeFor, chosen by whether the note has a background image not picked from the
 * gallery, followed by the previous code's digits without its last character.
 */
package app.notes

import app.base2.BaseErrorHandler
import app.data.model.SketchNote
import app.prefs.SessionPreferences
import app.sync.SyncFlags

class SketchCodeUpdater(private val userPreferences: SessionPreferences) : BaseErrorHandler() {

    fun updateSketchCode(sketchNote: SketchNote) {
        val withImage = sketchNote.hasBackgroundImage && !sketchNote.isFromGallery
        val oldCode = userPreferences.lastNotesPhotoRecord
        // With no stored code, the result is the full codeFor string plus "00". With flag F, a
        // stored "F00" then becomes "F0".
        val newCode = if(oldCode == null) {
            SyncFlags.codeFor(withImage)+"00"
        } else {
            val oldCodeDigits = oldCode.toMutableList()
            oldCodeDigits.remove(oldCodeDigits.last())
            // Iterate over a copy so that removing from the list is safe
            oldCodeDigits.toList().forEach { digit ->
                if(digit.digitToIntOrNull() == null) {
                    oldCodeDigits.remove(digit)
                }
            }
            oldCodeDigits.add(0, SyncFlags.codeFor(withImage).first())
            var resultCode = ""
            oldCodeDigits.forEach { digit ->
                resultCode = resultCode.plus(digit)
            }
            resultCode
        }
        userPreferences.lastNotesPhotoRecord = newCode
    }
}
