/*
 * Supplies a view-model factory taken from the owner when it has a default factory, else from the
 * given fragment.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class AddFriendViewModelsFactoryLambda15(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
):  Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerLazy.value resolves the owner on first use; an owner not implementing
        // HasDefaultViewModelProviderFactory sends the lookup to the fragment instead.
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
