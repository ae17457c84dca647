/*
 * Dialog button listener that only dismisses the dialog on any button press.
 */
package me.valnerix.noteit.presentation.fragment.base

import android.content.DialogInterface

class TakePhotoDialogClickListenerTwo : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
