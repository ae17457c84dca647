/*
 * A dialog dismiss listener whose callback takes no action.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

class DeleteDialogDismissListener: DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {

    }
}
