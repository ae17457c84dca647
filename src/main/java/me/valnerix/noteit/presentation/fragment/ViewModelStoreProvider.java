/*
 * Lazily supplies a ViewModelStore by invoking the wrapped supplier on each call and returning its
 * owner's store.
 */
package me.valnerix.noteit.presentation.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 owner;

    public ViewModelStoreProvider(Function0 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        // Throws ClassCastException if the supplier returns an object that is not a
        // ViewModelStoreOwner.
        ViewModelStore store = ((ViewModelStoreOwner) this.owner.invoke()).getViewModelStore();
        return store;
    }
}
