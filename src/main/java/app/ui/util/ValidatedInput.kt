package app.ui.util

import android.util.Patterns
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/**
 * An input view that reports whether its content is valid, with the validation bindings of its
 * fields.
 */
interface ValidatedInput {

    /**
     * Reports after every edit whether the text is an email address.
     */
    fun EditText.bindEmailValidation(onValidated: (Boolean) -> Unit) {
        doAfterTextChanged { onValidated(Patterns.EMAIL_ADDRESS.matcher(it?.toString().orEmpty()).matches()) }
    }

    /**
     * Reports after every edit whether the text is long enough to be a password (Firebase Auth
     * rejects passwords under 6 characters).
     */
    fun EditText.bindPasswordValidation(onValidated: (Boolean) -> Unit) {
        doAfterTextChanged { onValidated((it?.length ?: 0) >= 6) }
    }
}
