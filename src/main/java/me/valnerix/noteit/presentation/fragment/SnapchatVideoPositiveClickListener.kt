/*
 * Clicking just dismisses the dialog; the button id has no effect.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

private class SnapchatVideoPositiveClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
