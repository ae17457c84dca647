package me.valnerix.noteit.presentation.fragment

import androidx.activity.OnBackPressedCallback

/**
 * Enabled from construction, so it intercepts back presses until disabled or removed.
 */
class AddFriendBackPressedCallback internal constructor() : OnBackPressedCallback(true) {

    // Consumes back presses without doing anything.
    override fun handleOnBackPressed() {
        
    }

}
