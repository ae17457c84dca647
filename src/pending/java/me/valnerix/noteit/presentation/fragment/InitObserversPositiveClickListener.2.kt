package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

/**
 * Confirming only closes the dialog and triggers no further action.
 */
private class InitObserversPositiveClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
