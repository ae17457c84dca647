package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

/**
 * Cancelling just closes the dialog, with no other side effect.
 */
private class InitObserversNegativeClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
