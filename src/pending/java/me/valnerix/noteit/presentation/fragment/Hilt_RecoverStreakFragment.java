/*
 * Gives the recover-streak fragment Hilt field injection and a context that carries the fragment's
 * component. On attach, onAttach wraps the host context once and then injects the concrete
 * fragment through a component that componentManager creates lazily and shares across threads.
 * Unlike in a plain fragment, getContext keeps returning the built wrapper after detach. View
 * models are built through Hilt's fragment factory.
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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import me.valnerix.noteit.presentation.base.BaseFragment;

public abstract class Hilt_RecoverStreakFragment<T extends ViewDataBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Built once and never cleared, so after detach it still holds the last host's context.
     */
    private ContextWrapper contextWrapper;

    /**
     * Volatile so the unlocked null check in componentManager sees a fully created manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_RecoverStreakFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Builds the context wrapper at most once; injection is done separately by inject.
     */
    private void injectIfNeeded() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException when the fragment is attached again to an activity other
        // than the one its wrapper was built for.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // The base onAttach(Context) can also call onAttach(Activity), so one attach may run these
        // steps twice; the guards make each take effect once.
        super.onAttach(context);
        injectIfNeeded();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment is detached and no wrapper was ever built. A
        // detached fragment that once attached gets its old wrapper back.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        injectIfNeeded();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the inflater's own context on each call, so inflated views resolve the fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the manager is created under componentLock by the first caller only,
     * and later reads skip the lock.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Injects the fragment through the generated component only once.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((RecoverStreakFragmentInjector) generatedComponent()).injectRecoverStreakFragment((RecoverStreakFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt view models be created for this fragment, with the superclass factory passed
        // in as the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
