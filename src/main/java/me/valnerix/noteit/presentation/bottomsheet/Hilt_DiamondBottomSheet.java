/*
 * Gives a bottom sheet dialog fragment Dagger field injection through a fragment-level component
 * that is built lazily and reached through this object. On attach, the host context is wrapped
 * once and the fields of the DiamondBottomSheet subclass are injected once. getContext, the layout
 * inflater and the default ViewModel factory then all work from that same wrapper or component. A
 * concrete subclass must really be a DiamondBottomSheet, because injection casts this to that
 * type.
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

import di.DiamondBottomSheetComponent;

import me.valnerix.noteit.presentation.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DiamondBottomSheet<T extends ViewDataBinding> extends BaseBottomSheetDialogFragment<T> implements GeneratedComponentManagerHolder {
    
    /**
     * Monitor held only while componentManager() creates the manager.
     */
    private final Object componentManagerLock;
    
    private ContextWrapper contextWrapper;
    
    private boolean disableGetContextFix;
    
    /**
     * volatile, so the unlocked null check in componentManager() sees a fully built manager that
     * another thread has published.
     */
    private volatile FragmentComponentManager componentManager;
    
    /**
     * Set to true before the injector runs, so later onAttach calls, or a throw from the injector,
     * never cause a second injection.
     */
    private boolean injected;
    
    Hilt_DiamondBottomSheet(int layoutId) {
        super(layoutId);
        componentManagerLock = new Object();
        injected = false;
    }
    
    /**
     * Builds the wrapper and reads the flag together, only while the wrapper is still null, so
     * later calls keep the context from the first attach.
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
     * Called from both onAttach overloads. The component is reached through generatedComponent(),
     * which creates the manager on first use.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((DiamondBottomSheetComponent) generatedComponent()).injectDiamondBottomSheet(
                    ((DiamondBottomSheet) UnsafeCasts.unsafeCast(
                    this)));
        }
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapped context, so views inflated for this fragment get a
        // context tied to it rather than to the bare activity.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(
                layoutInflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the base factory to the library as the delegate, so ViewModels the component does
        // not provide are still created by it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Example: the wrapper was built around activity A; a later attach to A passes, but an
        // attach to B fails, since the wrapper would still point at A.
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
        // Before the first attach the flag is false, so a null base context gives null. If the
        // flag was read as true, a detached fragment keeps returning its old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer test skips the lock once set, and the inner one stops
        // two threads that both saw null from creating two managers.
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
