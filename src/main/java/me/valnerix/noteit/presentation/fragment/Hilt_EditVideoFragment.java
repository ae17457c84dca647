/*
 * Adds Dagger field injection to a data-binding fragment, using a fragment-level component that is
 * made lazily and exposed through this instance. The host context is wrapped on the first attach,
 * and the fields of the EditVideoFragment subclass are injected once. getContext, the layout
 * inflater and the default ViewModel factory all reuse that wrapper or component. Any concrete
 * subclass has to be an EditVideoFragment, because injection casts this to that type.
 */
package me.valnerix.noteit.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import me.valnerix.noteit.presentation.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EditVideoFragment<T extends ViewDataBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
    
    /**
     * Held only while componentManager() builds the manager.
     */
    private final Object componentManagerLock;
    
    private ContextWrapper contextWrapper;
    
    private boolean disableGetContextFix;
    
    /**
     * Being volatile lets the unlocked null check in componentManager() see a manager that is
     * fully built when another thread set it.
     */
    private volatile FragmentComponentManager componentManager;
    
    /**
     * Set before injection starts, so neither a second attach nor a failing injector leads to
     * injecting the fields twice.
     */
    private boolean injected;
    
    Hilt_EditVideoFragment(int contentLayoutId) {
        super(contentLayoutId);
        componentManagerLock = new Object();
        injected = false;
    }
    
    /**
     * Only while the wrapper is null does this build it and read the flag, so the first attach's
     * context is the one kept afterwards.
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
     * Runs from both onAttach overloads. generatedComponent() creates the manager if this is its
     * first use.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((EditVideoFragmentComponent) generatedComponent()).injectEditVideoFragment(
                    ((EditVideoFragment) UnsafeCasts.unsafeCast(
                    this)));
        }
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Rebuilds the inflater on a wrapped context, so views inflated for this fragment carry a
        // context linked to it rather than to the plain activity.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(
                layoutInflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Supplies the base factory as the delegate, so ViewModels the component does not cover
        // are still made by the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Example: with the wrapper built around activity A, re-attaching to A succeeds, but
        // attaching to B throws, since the wrapper still targets A.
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
        // The flag is false until the first attach, so a missing base context then yields null. If
        // the flag reads true, a detached fragment keeps getting its earlier wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check avoids the lock after creation, and the inner
        // check stops two threads that both saw null from each creating a manager.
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
