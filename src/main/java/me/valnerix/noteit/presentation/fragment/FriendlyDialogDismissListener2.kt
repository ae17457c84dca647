/*
 * Click listener that dismisses the held dialog whenever clicked; the view argument is unused.
 */
package me.valnerix.noteit.presentation.fragment

import android.app.Dialog
import android.view.View

class FriendlyDialogDismissListener2(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
