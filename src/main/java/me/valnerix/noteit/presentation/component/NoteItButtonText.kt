/*
 * Reading returns the first TextView child's text; a button with no children, no TextView or null
 * text reads as an empty string.
 */
package me.valnerix.noteit.presentation.component

/**
 * The button's label as a property, over NoteItButton.setText.
 */
var NoteItButton.text: String
    get() = (getChildAt(0)?.let { findTextOf(this) } ?: "")
    set(value) = setText(value)

private fun findTextOf(button: NoteItButton): String? {
    for (i in 0 until button.childCount) {
        val child = button.getChildAt(i)
        if (child is android.widget.TextView) return child.text?.toString()
    }
    return null
}
