/*
 * Wires a bottom sheet dialog fragment into Dagger through a fragment-scoped component that is
 * created on demand and reached through this instance. Attaching wraps the host context a single
 * time and injects the HomeShareActionBottomSheet subclass a single time. After that, getContext,
 * the layout inflater and the default ViewModel factory are all built on that wrapper or
 * component. Subclasses must actually be HomeShareActionBottomSheet instances, because the
 * injection step casts this to that type.
 */
package me.valnerix.noteit.presentation.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import di.HomeShareActionBottomSheetComponent;

import me.valnerix.noteit.presentation.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeShareActionBottomSheet<T extends ViewDataBinding> extends BaseBottomSheetDialogFragment<T> implements GeneratedComponentManagerHolder {
    
    /**
     * Lock object used only by componentManager() while it creates the manager.
     */
    private final Object componentManagerLock;
    
    private ContextWrapper contextWrapper;
    
    private boolean disableGetContextFix;
    
    /**
     * Marked volatile so a thread passing the unlocked null check in componentManager() sees a
     * completely constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    
    /**
     * Flipped before the injector is called, so a repeat onAttach, or an exception thrown by the
     * injector, cannot start a second injection.
     */
    private boolean injected;
    
    Hilt_HomeShareActionBottomSheet(int layoutId) {
        super(layoutId);
        componentManagerLock = new Object();
        injected = false;
    }
    
    /**
     * Creates the wrapper and reads the flag only while the wrapper is null, so re-attaching keeps
     * the context captured on the first attach.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    
    /**
     * Shared by both onAttach overloads. generatedComponent() builds the manager the first time it
     * is needed.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((HomeShareActionBottomSheetComponent) generatedComponent()).injectHomeShareActionBottomSheet(
                    ((HomeShareActionBottomSheet) UnsafeCasts.unsafeCast(
                    this)));
        }
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapped context, so views inflated here receive a context
        // bound to this fragment and not just to the activity.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(
                layoutInflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the base factory through as a delegate, so ViewModels that the component does not
        // supply are still built by the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Example: the wrapper holds activity A; re-attaching to A passes the check, while
        // attaching to B throws, because the wrapper still refers to A.
        Preconditions.checkState(  contextWrapper == null  || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }
    
    @Override
    public Context getContext() {
        // The flag starts false, so a null base context before the first attach returns null. Once
        // it has been read as true, a detached fragment still returns its previous wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    
    public final FragmentComponentManager componentManager() {
        // The first null test avoids locking after creation, and the second, under the lock, keeps
        // two racing threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
