/*
 * Gives the host activity's view-model store, which puts view models at activity scope;
 * requireActivity throws when detached.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class AddFriendActivityStoreLambda4(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
