/*
 * Closes the dialog on any button press, without checking the button index.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

class AddFriendInitListenersClickListener1: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
