/*
 * On confirm, asks the fragment to trash its drawing and reset the canvas, then closes the dialog.
 */
package me.valnerix.noteit.presentation.fragment.base

import android.content.DialogInterface

class TrashConfirmListener(private val fragment: BaseDrawingFragment) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    fragment.trashDrawing()
    fragment.resetCanvas()
    dialog.dismiss()
  }
}
