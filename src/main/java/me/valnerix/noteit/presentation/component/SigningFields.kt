/*
 * Combines an email input and a password input into one form that is valid only when both fields
 * last reported valid. setValidationListener hooks each field's validation callback. Every report
 * updates that field's flag, passes the combined result to the caller's listener, and for the
 * password can also toggle a rule hint. getEmail returns the normalised address, and
 * switchToSignIn turns the hint off.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.core.EmailNormalizer
import app.databinding.InputFormBinding
import me.valnerix.noteit.R
import app.ui.util.ValidatedInput

class SigningFields(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), ValidatedInput {

    /**
     * Both flags start false, so isValid() stays false until each field has reported valid at
     * least once.
     */
    private var emailValid: Boolean = false
    private var passwordValid: Boolean = false
    private var showErrorHint: Boolean = false

    private lateinit var binding: InputFormBinding

    init {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        binding = InputFormBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        context.obtainStyledAttributes(attrs, R.styleable.SigningFields).apply {
            showErrorHint = getBoolean(0, false)
            recycle()

            // Uses GONE when the hint is off, so the hint takes no space.
            binding.txtErrorHint.visibility = if (!showErrorHint) View.GONE else View.VISIBLE
        }
    }

    private fun onEmailValidated(onValidated: (Boolean) -> Unit, valid: Boolean) {
        emailValid = valid
        onValidated(isValid())
    }

    /**
     * Once shown, the hint switches between VISIBLE and INVISIBLE, so it keeps its space and the
     * form does not shift while the password is typed.
     */
    private fun onPasswordValidated(onValidated: (Boolean) -> Unit, valid: Boolean) {
        passwordValid = valid
        onValidated(isValid())

        if (showErrorHint) {
            if (!valid)
                binding.txtErrorHint.visibility = View.VISIBLE
            else
                binding.txtErrorHint.visibility = View.INVISIBLE
        }
    }

    /**
     * On every report from either field, the listener receives the combined result of both fields,
     * not just the field that changed.
     */
    fun setValidationListener(onValidated: (Boolean) -> Unit) {
        binding.etEmail.bindEmailValidation {  onEmailValidated(onValidated, it) }
        binding.etPassword.bindPasswordValidation { onPasswordValidated(onValidated, it) }
    }

    /**
     * Returns null when the field has no text. An empty string is returned unchanged, and only
     * non-empty input goes through EmailNormalizer.
     */
    fun getEmail(): String? = binding.etEmail.text?.toString()?.let { email ->
        if (email.isNotEmpty()) {
            EmailNormalizer(email).normalize()
        } else {
            email
        }
    }

    /**
     * Returned exactly as typed, with no trimming.
     */
    fun getPassword(): String? = binding.etPassword.text?.toString()

    fun getSigningFieldsBinding() = binding

    /**
     * textCursorDrawable can only be set from API 29 (Q) onward. On older versions the cursors are
     * left unchanged.
     */
    fun setCursorDrawable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.etEmail.textCursorDrawable =
                ContextCompat.getDrawable(context, R.drawable.cursor_white)
            binding.etPassword.textCursorDrawable =
                ContextCompat.getDrawable(context, R.drawable.cursor_white)
        }
    }

    fun isValid(): Boolean = emailValid && passwordValid

    /**
     * Sign-in form: the password rule hint belongs to sign-up, so it is never shown here.
     */
    fun switchToSignIn() {
        // Clearing the flag also stops onPasswordValidated from showing the hint again.
        showErrorHint = false
        binding.txtErrorHint.visibility = View.GONE
    }
}
