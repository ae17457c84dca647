/*
 * Click handler that closes the dialog and ignores which button was pressed.
 */
package me.valnerix.noteit.presentation.fragment.base

import android.content.DialogInterface

class PickImageFirstClickListener : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
