/*
 * Gives the recover-streak confirmation sheet Hilt field injection and a context that carries the
 * fragment's component. On attach, onAttach wraps the host context once and then injects the
 * concrete sheet through a component that componentManager creates lazily and shares across
 * threads. getContext and onGetLayoutInflater hand out wrapped contexts, so lookups and inflated
 * views see that component. View models are built through Hilt's fragment factory. Injected fields
 * can be read only after the sheet has attached.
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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import di.RecoverStreakConfirmationBottomSheetInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import me.valnerix.noteit.presentation.base.BaseBottomSheetDialogFragment;

public abstract class Hilt_RecoverStreakConfirmationBottomSheet<T extends ViewDataBinding> extends BaseBottomSheetDialogFragment<T>
        implements GeneratedComponentManagerHolder {
    /**
     * Built once, on first attach or on a getContext call while attached, and then reused. It also
     * records which activity the sheet first attached to, for the check in onAttach(Activity).
     */
    private ContextWrapper contextWrapper;

    /**
     * Volatile so the unlocked null check in componentManager sees a fully created manager set by
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_RecoverStreakConfirmationBottomSheet(int layoutId) {
        super(layoutId);
    }

    /**
     * Builds the context wrapper at most once; the injection itself is done by inject.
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
        // Throws IllegalStateException when a wrapper already exists for a different activity, so
        // a sheet reattached to a new host fails at once instead of keeping a stale context.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // The base onAttach(Context) can also call onAttach(Activity), so one attach may run the
        // wrap and inject steps twice; both are guarded and take effect once.
        super.onAttach(context);
        injectIfNeeded();
        inject();
    }

    @Override
    public Context getContext() {
        // Null whenever the sheet is not attached, even if a wrapper was built earlier.
        if (super.getContext() == null) {
            return null;
        }
        injectIfNeeded();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps this inflater's own context on each call rather than reusing contextWrapper, so
        // views it inflates resolve the fragment's component.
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
     * Double-checked locking: the first caller creates the manager under componentLock, and later
     * callers return the volatile field without locking.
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

    // Injects the sheet through the generated component only once.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((RecoverStreakConfirmationBottomSheetInjector) generatedComponent()).injectRecoverStreakConfirmationBottomSheet((RecoverStreakConfirmationBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt view models be created for this sheet, with the superclass factory passed in
        // as the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
