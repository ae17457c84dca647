/*
 * Closes the dialog on click; the button index passed as which is ignored.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

@Suppress("UNUSED_PARAMETER")
class InitObserversNegativeClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
