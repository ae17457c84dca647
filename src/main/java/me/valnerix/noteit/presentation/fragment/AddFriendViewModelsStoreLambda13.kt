/*
 * Returns the owner's view-model store; reading ownerLazy.value resolves the owner the first time
 * this runs.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class AddFriendViewModelsStoreLambda13(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
