/*
 * Returns the host activity's view-model store, so view models fetched through it live at activity
 * scope; throws when detached.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class AddFriendActivityStoreLambda1(
    private val fragment: Fragment
): Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
