/*
 * Connects a bottom sheet fragment to Hilt: attaching builds one component-backed context wrapper
 * and injects ColorSelectorBottomSheet members through ColorSelectorBottomSheetEntryPoint. The
 * wrapper is then returned by getContext and used for the layout inflater, while component access
 * runs through a single lazily created FragmentComponentManager.
 */
package me.valnerix.noteit.presentation.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.inject.ColorSelectorBottomSheetEntryPoint;

import me.valnerix.noteit.presentation.base.BaseBottomSheetDialogFragment;

public abstract class Hilt_ColorSelectorBottomSheet<T extends ViewDataBinding> extends BaseBottomSheetDialogFragment<T> implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContextWrapper;
    private boolean contextFixDisabled;
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Returns null while detached unless the Hilt getContext fix is disabled.
    @Override
    public Context getContext() {
        // The flag is only assigned when the wrapper is built, so before the first attach a call
        // with no host context yields null; if the fix is disabled, a detached call returns the
        // earlier wrapper.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return this.componentContextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) can reach the onAttach(Activity) overload below, so wrapper
        // setup and injection may both run twice per attach; each does its work only the first
        // time.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Unlocked read first so calls after creation take no lock; the repeat check under the
        // lock keeps racing threads from building two managers.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContextWrapper;
        // Any wrapper from an earlier attach must resolve to this same activity, otherwise the
        // check throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    Hilt_ColorSelectorBottomSheet(int i) {
        super(i);
    }

    protected void inject() {
        // Setting the flag first makes the second onAttach path skip injection; casting this
        // throws ClassCastException unless the instance is a ColorSelectorBottomSheet.
        if (!this.injected) {
            this.injected = true;
            ((ColorSelectorBottomSheetEntryPoint) generatedComponent()).inject((ColorSelectorBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a context wrapped around this fragment, so views inflated
        // here can reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory in Hilt's fragment factory so Hilt view models can be created for
        // this sheet.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
