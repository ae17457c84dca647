/*
 * Builds a Material bottom sheet with a title, a description, up to three action buttons and
 * optional cancel and close controls. The factory stores the texts and flags in the fragment
 * arguments. onCreate reads them into fields, and onViewCreated uses those fields to fill or hide
 * each view and attach click handlers. The action buttons report to a Callback given through
 * setListener, while cancel and close only dismiss the sheet. The listener is kept in a plain
 * field, not in the arguments.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.databinding.SendButtonsBinding
import app.ui.util.hide
import app.ui.util.makeInvisible
import app.ui.util.show
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class CustomBottomSheetDialog : BottomSheetDialogFragment() {
    private var title: String? = null
    private var description: String? = null
    private var positiveText: String? = null
    private var alternativeText: String? = null
    /**
     * Only controls whether btnCancel is shown and wired; it is never passed to the fragment's own
     * isCancelable.
     */
    private var cancelable = true
    private var showCloseButton: Boolean = false
    private var negativeText: String? = null
    private lateinit var _binding: SendButtonsBinding
    /**
     * Gives subclasses read access; reading it before onCreateView has run throws, because the
     * backing field is lateinit.
     */
    protected val binding get() = _binding
    private var listener: Callback? = null

    fun setListener(listener: Callback?) {
        this@CustomBottomSheetDialog.listener = listener
    }

    /**
     * A null activity does nothing, and any exception from show is caught and only logged, so the
     * caller is not told when the sheet fails to appear.
     */
    fun showIn(activity: FragmentActivity?) {
        activity?.supportFragmentManager?.let {
            try {
                show(it, "CUSTOM_BOTTOM_SHEET_TAG")
            } catch (e: Exception) {
                Log.e("ContextError", "Not in valid context")
            }
        }
    }

    /**
     * onFirstClick comes from btnFirst (positive text), onSecondClick from btnSecond (negative
     * text) and onAlternativeClick from btnAlternative; none of them dismisses the sheet.
     */
    interface Callback {
        fun onSecondClick()
        fun onFirstClick()
        fun onAlternativeClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132017163)
        // Without arguments the fields keep their declared defaults: every text is null, cancel is
        // shown and close is hidden.
        arguments?.let { args ->
            title = args.getString("ARG_TITLE", null)
            description = args.getString("ARG_DESCRIPTION", null)
            negativeText = args.getString("ARG_DESCRIPTION_NEGATIVE", null)
            positiveText = args.getString("ARG_DESCRIPTION_POSITIVE", null)
            cancelable = args.getBoolean("ARG_HAS_CANCEL", true)
            alternativeText = args.getString("ARG_DESCRIPTION_ALTERNATIVE", null)
            showCloseButton = args.getBoolean("ARG_HAS_CLOSE_BTN", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SendButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each text is either set on its view or the view is hidden; for example, a null
        // alternativeText hides btnAlternative.
        binding.apply {
            title?.let {
                txtTitle.text = it
            } ?: txtTitle.hide()
            description?.let {
                txtDescription.text = it
            } ?: txtDescription.hide()
            alternativeText?.let {
                btnAlternative.text = it
            } ?: btnAlternative.hide()
            negativeText?.let {
                btnSecond.text = it
            } ?: btnSecond.hide()
            positiveText?.let {
                btnFirst.text = it
            } ?: btnFirst.hide()
        }

        if (cancelable) {
            binding.btnCancel.let {
                it.setOnClickListener(::onCancelClicked)
                it.show()
            }
        } else binding.btnCancel.hide()
        if(showCloseButton) {
            binding.btnClose.show()
            binding.btnClose.setOnClickListener(::onCloseClicked)
        }
        else binding.btnClose.makeInvisible()

        // The handlers read listener at click time, so a listener set after showing still gets
        // clicks, and a null listener makes the click do nothing.
        binding.btnAlternative.setOnClickListener(::onAlternativeClicked)
        binding.btnSecond.setOnClickListener(::onSecondClicked)
        binding.btnFirst.setOnClickListener(::onFirstClicked)
    }

    private fun onFirstClicked(view: View) = listener?.onFirstClick()

    private fun onSecondClicked(view: View) = listener?.onSecondClick()

    private fun onAlternativeClicked(view: View) = listener?.onAlternativeClick()

    /**
     * Both cancel and close dismiss without calling the listener.
     */
    private fun onCancelClicked(view: View) = dismiss()

    private fun onCloseClicked(view: View) = dismiss()

    companion object Factory {
        // textPositiveBtn is non-null here, so a sheet built through this factory always shows
        // btnFirst.
        fun newInstance(
            title: String?,
            description: String?,
            negativeText: String?,
            textPositiveBtn: String,
            alternativeText: String?,
            hasCancelBtn: Boolean,
            showCloseButton: Boolean
        ) = CustomBottomSheetDialog().apply {
            arguments = Bundle().apply {
                putString("ARG_TITLE", title)
                putString("ARG_DESCRIPTION", description)
                putString("ARG_DESCRIPTION_NEGATIVE", negativeText)
                putString("ARG_DESCRIPTION_POSITIVE", textPositiveBtn)
                // Leaving the key out reads back as null in onCreate, the same result as storing
                // null.
                alternativeText?.let { putString("ARG_DESCRIPTION_ALTERNATIVE", it) }
                putBoolean("ARG_HAS_CANCEL", hasCancelBtn)
                putBoolean("ARG_HAS_CLOSE_BTN", showCloseButton)
            }
        }
    }
}
