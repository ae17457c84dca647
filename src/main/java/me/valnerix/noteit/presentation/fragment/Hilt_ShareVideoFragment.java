/*
 * Connects a data-binding fragment to Dagger through a fragment-scoped component that is built on
 * first use and reached via this object. The first attach wraps the host context and injects the
 * fields of the ShareVideoFragment subclass, each exactly once. getContext, the layout inflater
 * and the default ViewModel factory all draw on that wrapper or component. A concrete subclass
 * must be a ShareVideoFragment, because injection casts this to that type.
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

public abstract class Hilt_ShareVideoFragment<T extends ViewDataBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
    
    /**
     * Synchronizes only the manager creation inside componentManager().
     */
    private final Object componentManagerLock;
    
    private ContextWrapper contextWrapper;
    
    private boolean disableGetContextFix;
    
    /**
     * volatile, so a reader that skips the lock in componentManager() still sees a completely
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    
    /**
     * Marked true before the injector runs, so a repeated attach, or an exception from the
     * injector, never produces another injection.
     */
    private boolean injected;
    
    Hilt_ShareVideoFragment(int contentLayoutId) {
        super(contentLayoutId);
        componentManagerLock = new Object();
        injected = false;
    }
    
    /**
     * Builds the wrapper and reads the flag only if the wrapper is still null, so the context from
     * the first attach is the one kept.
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
     * Invoked by both onAttach overloads. generatedComponent() creates the manager the first time
     * through.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ShareVideoFragmentComponent) generatedComponent()).injectShareVideoFragment(
                    ((ShareVideoFragment) UnsafeCasts.unsafeCast(
                    this)));
        }
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater on a wrapped context, so views inflated for this fragment get a
        // context bound to it rather than only to the activity.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(
                layoutInflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Gives the base factory as the delegate, so ViewModels outside the component's bindings
        // are still created by the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Example: the wrapper was made for activity A; re-attaching to A passes, while attaching
        // to B throws, because the wrapper would still be tied to A.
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
        // Before any attach the flag is false, so a null base context returns null. After the flag
        // has been read as true, a detached fragment returns its old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    
    public final FragmentComponentManager componentManager() {
        // The first check skips locking once the manager exists, and the second, under the lock,
        // prevents two racing threads from each creating one.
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
