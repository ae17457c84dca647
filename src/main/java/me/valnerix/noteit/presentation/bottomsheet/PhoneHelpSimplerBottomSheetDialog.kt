/*
 * A bottom sheet that shows up to three tappable rows, each built from an optional
 * HelpDialogSimplerItem that supplies text and an icon. newInstance writes the non-null items into
 * the arguments as Parcelables, onCreate reads them back, and onViewCreated fills each row or
 * hides it and routes its taps to an ItemClickListener. The listener is set through setListener
 * and kept only in a field, not in the arguments, so a fragment that the system recreates has no
 * listener until one is set again. showFrom is the entry point for showing the sheet from an
 * activity.
 */
package me.valnerix.noteit.presentation.bottomsheet

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.TextTripleBinding
import me.valnerix.noteit.presentation.model.HelpDialogSimplerItem
import app.ui.util.hide

open class PhoneHelpSimplerBottomSheetDialog : BottomSheetDialogFragment() {
    private lateinit var _binding: TextTripleBinding
    protected val binding: TextTripleBinding
        get() = _binding
    private var item1: HelpDialogSimplerItem? = null
    private var item2: HelpDialogSimplerItem? = null
    private var item3: HelpDialogSimplerItem? = null
    /**
     * Null until setListener is called; while it is null, row taps do nothing.
     */
    private var listener: ItemClickListener? = null

    /**
     * A null activity shows nothing and logs nothing. Any exception thrown by show, for example
     * after the activity has saved its state, is caught and logged. The fragment tag is the
     * activity's simple class name, e.g. "MainActivity".
     */
    fun showFrom(activity: FragmentActivity?) {
        try {
            activity?.supportFragmentManager?.let {
                show(it, activity.javaClass.simpleName)
            }
        } catch (e: Exception) {
            Log.e("ContextError", "Not in valid context")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132017163)

        // A key that newInstance skipped because its item was null makes getParcelable return
        // null, which later hides that row.
        arguments?.let {
            item1 = it.getParcelable(ARG_ITEM1)
            item2 = it.getParcelable(ARG_ITEM2)
            item3 = it.getParcelable(ARG_ITEM3)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = TextTripleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            item1?.let {
                txtItem1.text = it.text
                // The arguments are left, top, right and bottom drawable resource ids, and 0 means
                // none, so the icon appears only on the right side of the text.
                txtItem1.setCompoundDrawablesWithIntrinsicBounds(0,0,it.icon, 0)
            } ?: txtItem1.hide()
            item2?.let {
                txtItem2.text = it.text
                txtItem2.setCompoundDrawablesWithIntrinsicBounds(0,0,it.icon, 0)
            } ?: txtItem2.hide()
            item3?.let {
                txtItem3.text = it.text
                txtItem3.setCompoundDrawablesWithIntrinsicBounds(0,0,it.icon, 0)
            } ?: txtItem3.hide()
            // All three listeners are attached, including on hidden rows, which cannot be tapped.
            txtItem1.setOnClickListener(::handleItem1Click)
            txtItem2.setOnClickListener(::handleItem2Click)
            txtItem3.setOnClickListener(::handleItem3Click)
        }
    }

    /**
     * Each handler maps a row to its own listener method; the handler reads the listener when the
     * tap happens, so it uses the most recently set one.
     */
    private fun handleItem1Click(view: View) {
        listener?.onItem1Selected()
    }

    private fun handleItem2Click(view: View) {
        listener?.onItem2Selected()
    }

    private fun handleItem3Click(view: View) {
        listener?.onItem3Selected()
    }

    /**
     * Can be called before or after the sheet is shown; passing null stops the callbacks.
     */
    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    interface ItemClickListener {
        fun onItem1Selected()
        fun onItem2Selected()
        fun onItem3Selected()
    }

    companion object {
        private const val ARG_ITEM1 = "ARG_ITEM1"
        private const val ARG_ITEM2 = "ARG_ITEM2"
        private const val ARG_ITEM3 = "ARG_ITEM3"

        /**
         * Each item is optional; a null item leaves its key out of the bundle, and its row is
         * hidden.
         */
        fun newInstance(
            item1: HelpDialogSimplerItem?,
            item2: HelpDialogSimplerItem?,
            item3: HelpDialogSimplerItem?,
        ): PhoneHelpSimplerBottomSheetDialog {
            return PhoneHelpSimplerBottomSheetDialog().apply {
                val args = Bundle().apply {
                    item1?.let { putParcelable(ARG_ITEM1, it) }
                    item2?.let { putParcelable(ARG_ITEM2, it) }
                    item3?.let { putParcelable(ARG_ITEM3, it) }
                }
                // Arguments are assigned before the fragment is attached, which is when a
                // fragment's arguments can still be set.
                arguments = args
            }
        }
    }
}
