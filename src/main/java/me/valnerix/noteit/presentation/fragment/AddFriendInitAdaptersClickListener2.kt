/*
 * Dismisses the dialog for every click, ignoring which button was pressed.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

class AddFriendInitAdaptersClickListener2: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
