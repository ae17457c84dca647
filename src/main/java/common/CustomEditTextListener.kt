package common

/**
 * Told when the user copies, cuts or pastes in a CustomEditText.
 */
interface CustomEditTextListener {
    fun onCopy()
    fun onCut()
    fun onPaste()
}
