/*
 * Accepts dialog dismissal callbacks and deliberately does nothing with them.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

class AddFriendInitAdaptersDismissListener3: DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        
    }
}
