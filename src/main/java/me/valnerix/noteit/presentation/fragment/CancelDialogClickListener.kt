/*
 * A dialog button listener that closes the dialog, whichever button was pressed.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

class CancelDialogClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
