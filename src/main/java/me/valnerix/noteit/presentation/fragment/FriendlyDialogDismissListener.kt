/*
 * Click listener that dismisses the held dialog on any click; the clicked view is ignored.
 */
package me.valnerix.noteit.presentation.fragment

import android.app.Dialog
import android.view.View

class FriendlyDialogDismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
