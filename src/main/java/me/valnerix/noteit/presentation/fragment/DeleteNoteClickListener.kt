/*
 * A confirm-button handler that deletes the long-pressed note through the view model, then closes
 * the delete UI and the dialog.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

class DeleteNoteClickListener(private val fragment: TimelineFragment): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val binding = fragment.selectedLongItem
        // A selected comment's id wins over the drawing's id.
        val notePos: String? = binding?.comment?.id ?: binding?.drawing?.drawing?.id
        // When nothing is selected, a null id is passed on.
        fragment.viewModel.deleteItem(notePos, fragment.preferences.userId())
        fragment.dismissDeleteNoteUI()
        dialog.dismiss()
    }
}
