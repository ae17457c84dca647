/*
 * Empty dismiss callback; it accepts a null dialog and takes no action on dismissal.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

@Suppress("UNUSED_PARAMETER")
class ShowNotificationReconsiderDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {}
}
