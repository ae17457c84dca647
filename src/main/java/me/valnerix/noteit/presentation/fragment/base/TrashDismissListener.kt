/*
 * Dismiss listener that does nothing, so dismissal adds no work beyond closing.
 */
package me.valnerix.noteit.presentation.fragment.base

import android.content.DialogInterface

class TrashDismissListener : DialogInterface.OnDismissListener {
  override fun onDismiss(dialog: DialogInterface) {
    // do nothing
  }

}
