/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package me.valnerix.noteit.presentation.fragment.base

import android.content.DialogInterface

class TakePhotoDialogClickListenerOne : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
