/*
 * Shows a cancelable loading overlay as a dialog with a transparent window background and status
 * bar, and its content inflated from a layout. It is always added under one fixed tag, and
 * hasInstance uses that tag to find it again in the host activity's fragment manager.
 */
package me.valnerix.noteit.presentation.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import me.valnerix.noteit.R

class LoadingDialogFragment : DialogFragment() {

    /**
     * True when any fragment carrying the loading tag is registered with the activity's fragment
     * manager; false as well when the fragment has no activity.
     */
    fun hasInstance(): Boolean {
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(LOADING_TAG)
        return fragment != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.AppTheme)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.statusBarColor = Color.TRANSPARENT
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = true
        val rootView = inflater.inflate(R.layout.fragment_loading_dialog, container, false)
        return rootView
    }

    /**
     * Uses the same tag that hasInstance looks up.
     */
    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, LOADING_TAG)
    }

    companion object {
        const val LOADING_TAG = "LOADING_TAG"
    }
}
