/*
 * Dismiss listener whose body is empty, so closing triggers nothing.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

class FriendlyDialogOnDismissListener : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) = Unit
}
