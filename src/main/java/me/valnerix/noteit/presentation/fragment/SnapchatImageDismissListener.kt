/*
 * Dismiss listener whose onDismiss has an empty body, ignoring closure.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

private class SnapchatImageDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {}
}
