/*
 * Click handler that just dismisses its dialog, whatever the button index is.
 */
package me.valnerix.noteit.presentation.fragment.base

import android.content.DialogInterface

class PickImageSecondClickListener : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
