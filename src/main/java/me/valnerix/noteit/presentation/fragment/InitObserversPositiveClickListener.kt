/*
 * On click, navigates the given HomeFragment's nav controller to the rate-app dialog destination,
 * then dismisses the clicked dialog.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface

import me.valnerix.noteit.R

@Suppress("UNUSED_PARAMETER")
class InitObserversPositiveClickListener(private val fragment: HomeFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.navController.navigate(R.id.action_homeFragment_to_rateAppDialog)
        dialog.dismiss()
    }
}
