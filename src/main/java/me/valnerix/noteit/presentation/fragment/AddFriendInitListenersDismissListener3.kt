/*
 * Receives the dialog's dismissal callback and takes no action on it.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

class AddFriendInitListenersDismissListener3: DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        
    }
}
