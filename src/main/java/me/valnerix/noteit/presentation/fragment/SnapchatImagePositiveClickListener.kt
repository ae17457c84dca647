/*
 * Only dismisses the dialog when clicked; the id argument goes unused here.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

private class SnapchatImagePositiveClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
