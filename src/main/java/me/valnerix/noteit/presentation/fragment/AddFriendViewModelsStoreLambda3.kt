/*
 * Gives the resolved owner's view-model store, triggering the lazy owner lookup on the first call
 * only.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class AddFriendViewModelsStoreLambda3(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
): Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
