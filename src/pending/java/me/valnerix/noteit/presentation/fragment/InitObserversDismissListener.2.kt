package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

/**
 * Nothing happens on dismissal, so closing has no extra effect.
 */
private class InitObserversDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
    }
}
