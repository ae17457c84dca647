/*
 * Dismiss listener with an empty body; closing the dialog does nothing here.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

class ReplyOnDismissListener : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) = Unit
}
