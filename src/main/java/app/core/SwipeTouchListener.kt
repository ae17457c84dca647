package app.core

import android.content.DialogInterface

/**
 * Dialog button listener that runs the given action; the dialog closes itself after a button
 * click.
 */
class SwipeTouchListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action()
    }
}
