/*
 * Closes the dialog on any press; the clicked button id is never read.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

private class SnapchatImageNegativeClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
