/*
 * Dismiss listener that does nothing when its dialog closes.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

private class SnapchatVideoDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {}
}
