/*
 * Dismiss callback with an empty body, so closing the dialog triggers no further action.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

@Suppress("UNUSED_PARAMETER")
class RequestNotificationPermissionDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {}
}
