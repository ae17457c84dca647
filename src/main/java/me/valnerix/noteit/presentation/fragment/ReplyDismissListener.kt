/*
 * Dialog button listener that dismisses the dialog for any button; which is ignored.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

class ReplyDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
