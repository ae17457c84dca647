/*
 * Click handler that only closes the dialog; the pressed button's index is unused.
 */
package me.valnerix.noteit.presentation.fragment.base

import android.content.DialogInterface

class UndoCancelListener : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
