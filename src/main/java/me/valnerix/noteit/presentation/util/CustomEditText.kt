/*
 * An edit text that tells an optional listener when the user copies, cuts or pastes from the text
 * context menu. onTextContextMenuItem first lets the base class run the action, then maps the item
 * id to copyText, cutText or pasteText. Each of those calls the listener if one is set, and logs
 * either way.
 */
package me.valnerix.noteit.presentation.util

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

import common.CustomEditTextListener

class CustomEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =
        0) : AppCompatEditText(context, attrs) {

    /**
     * Stays null until assigned, and each notify call does nothing to it while it is null.
     */
    var listener: CustomEditTextListener? = null

    fun setListenerSafely(listen: CustomEditTextListener) {
        try {
            listener = listen
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    fun copyText() {
        listener?.onCopy()
        Log.d("CustomEditText", "Copy!")
    }

    fun cutText() {
        listener?.onCut()
        Log.d("CustomEditText", "Cut!")
    }

    fun pasteText() {
        listener?.onPaste()
        Log.d("CustomEditText", "Paste!")
    }

    /**
     * Key events, Back included, are passed on to the default handling before the input method.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        Log.e("Log", "onKeyPreIme")
        return super.onKeyPreIme(keyCode, event)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The base action runs before the listener hears of it. Its result is returned unchanged
        // whatever the id, so ids that are not matched behave as in the base class.
        val consumed = super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.paste -> pasteText()
            android.R.id.copy -> copyText()
            android.R.id.cut -> cutText()
            // Paste as plain text is reported to the listener as a paste.
            android.R.id.pasteAsPlainText -> pasteText()
        }
        return consumed
    }
}
