/*
 * Dismisses the dialog on click, whatever button id is passed in.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

private class SnapchatVideoNegativeClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
