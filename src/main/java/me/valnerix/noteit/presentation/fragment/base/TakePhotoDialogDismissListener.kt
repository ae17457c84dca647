/*
 * Dismiss listener for a dialog that takes no action when it closes.
 */
package me.valnerix.noteit.presentation.fragment.base

import android.content.DialogInterface

class TakePhotoDialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {}
}
