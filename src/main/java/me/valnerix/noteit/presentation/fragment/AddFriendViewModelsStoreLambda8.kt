/*
 * Supplies the owner's view-model store, with ownerLazy.value resolving the owner once and reusing
 * it afterwards.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class AddFriendViewModelsStoreLambda8(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
