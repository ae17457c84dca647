/*
 * Click handler whose only effect is closing the dialog it belongs to.
 */
package me.valnerix.noteit.presentation.fragment.base

import android.content.DialogInterface

class TrashCancelListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
