/*
 * Closes the dialog on any button press, whatever button index arrives.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

class AddFriendInitAdaptersClickListener1: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
