/*
 * On a dialog button press, clears the drawing view, passes the home view model's last note text
 * to replyTo, then dismisses the dialog.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

class ReplyWithPreviousNoteListener(private val fragment: NewNoteFragment): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // With no binding, nothing is cleared or sent, but the dialog still closes.
        fragment.safeBinding?.drawView?.let { drawView ->
            drawView.clear()
            // When there is no last note text, the canvas is cleared but replyTo is skipped.
            fragment.viewModelHome.lastNoteText?.let { fragment.viewModel.replyTo(it) }
        }
        dialog.dismiss()
    }
}
