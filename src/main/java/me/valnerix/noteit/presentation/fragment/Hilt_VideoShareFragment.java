/*
 * Applies the same Hilt wiring to a regular BaseFragment. The host context is wrapped at attach, a
 * component manager is created on first demand, and VideoShareFragment's fields are filled once
 * through VideoShareFragment_GeneratedInjector. The same fragment component also backs getContext,
 * inflated views and the default ViewModel factory.
 */
package me.valnerix.noteit.presentation.fragment;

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

import me.valnerix.noteit.presentation.base.BaseFragment;

public abstract class Hilt_VideoShareFragment<T extends ViewDataBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Built on first attach and never cleared, so it always wraps the first host context seen.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_VideoShareFragment(int resourceId) {
    super(resourceId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null while unattached, unless the fix is disabled, in which case the kept wrapper is
    // returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt-annotated view models be built from this fragment's component; other view models
    // go to the base factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Guards against double injection, since onAttach(Context) and onAttach(Activity) both reach
    // here.
    if (!injected) {
      injected = true;
      ((VideoShareFragment_GeneratedInjector) generatedComponent()).injectVideoShareFragment(UnsafeCasts.<VideoShareFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedState);
    // Inflated views get a context that can resolve this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the {@link FragmentComponentManager}, creating it once with
   * {@link #createComponentManager} on first use.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Only the first caller creates the manager; the volatile read lets later calls skip the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on the first attach, when no wrapper exists yet; after that, the new activity must
    // match the one behind the kept wrapper, or IllegalStateException is thrown.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
