/*
 * A bottom-sheet dialog fragment that shows an optional title, an optional description, three
 * optional labelled buttons and an optional cancel button. onCreate copies the strings and the
 * cancel flag from the arguments bundle into fields, onCreateView inflates SendButtonsBinding, and
 * onViewCreated uses those fields to fill each view or hide it. Because onViewCreated only reads
 * the fields, the arguments must be set before the fragment is created. Subclasses reach the
 * inflated views through the protected binding property.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.SendButtonsBinding
import app.ui.util.hide
import app.ui.util.show

open class PhoneHelpBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * lateinit backing field assigned only in onCreateView; reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: SendButtonsBinding
    protected val binding: SendButtonsBinding
        get() = _binding
    private var title: String? = null
    private var description: String? = null
    private var positiveDescription: String? = null
    private var negativeDescription: String? = null
    private var alternativeDescription: String? = null
    /**
     * Defaults to true, so the cancel button is shown when there are no arguments or the
     * ARG_HAS_CANCEL key is missing.
     */
    private var showCancel: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132017163)

        // With null arguments every string stays null, so onViewCreated hides the title, the
        // description and the three buttons, and only cancel stays visible.
        arguments?.let {
            title = it.getString(ARG_TITLE, null)
            description = it.getString(ARG_DESCRIPTION, null)
            negativeDescription = it.getString(ARG_DESCRIPTION_NEGATIVE, null)
            positiveDescription = it.getString(ARG_DESCRIPTION_POSITIVE, null)
            showCancel = it.getBoolean(ARG_HAS_CANCEL, true)
            alternativeDescription = it.getString(ARG_DESCRIPTION_ALTERNATIVE, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SendButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The let block returns Unit, so the elvis branch runs only when the string is null: a
            // missing ARG_TITLE hides txtTitle, while a present one sets its text.
            title?.let { txtTitle.text = title } ?: txtTitle.hide()
            description?.let { txtDescription.text = description } ?: txtDescription.hide()
            alternativeDescription?.let { btnAlternative.text = alternativeDescription } ?: btnAlternative.hide()
            negativeDescription?.let { btnSecond.text = negativeDescription } ?: btnSecond.hide()
            positiveDescription?.let { btnFirst.text = positiveDescription } ?: btnFirst.hide()
            // The cancel listener is attached only on the visible branch; when the button is
            // hidden it gets no listener.
            if (showCancel) {
                btnCancel.setOnClickListener(::onCancelClick)
                btnCancel.show()
            } else {
                btnCancel.hide()
            }
            // Listeners are attached even to buttons hidden above; a hidden button cannot receive
            // taps.
            btnAlternative.setOnClickListener(::onAlternativeClick)
            btnSecond.setOnClickListener(::onSecondClick)
            btnFirst.setOnClickListener(::onFirstClick)
        }
    }

    private fun onFirstClick(view: View) {
    }

    private fun onSecondClick(view: View) {
    }

    /**
     * Cancel only closes the sheet and reports nothing to any other code.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onAlternativeClick(view: View) {
    }

    /**
     * Bundle keys that onCreate reads; they are private to this class.
     */
    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_DESCRIPTION = "ARG_DESCRIPTION"
        private const val ARG_DESCRIPTION_NEGATIVE = "ARG_DESCRIPTION_NEGATIVE"
        private const val ARG_DESCRIPTION_POSITIVE = "ARG_DESCRIPTION_POSITIVE"
        private const val ARG_DESCRIPTION_ALTERNATIVE = "ARG_DESCRIPTION_ALTERNATIVE"
        private const val ARG_HAS_CANCEL = "ARG_HAS_CANCEL"
    }
}
