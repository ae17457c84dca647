/*
 * Adds Hilt injection to a bottom sheet dialog fragment. When the fragment attaches, it wraps the
 * host context for this fragment and then passes the fragment once to
 * GiftReceivedBottomSheetEntryPoint. It reaches that entry point through a
 * FragmentComponentManager that is built on first use. The wrapper is returned by getContext and
 * used for inflation, and the default ViewModel factory is routed through Hilt.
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

import app.inject.GiftReceivedBottomSheetEntryPoint;

import me.valnerix.noteit.presentation.base.BaseBottomSheetDialogFragment;

public abstract class Hilt_GiftReceivedBottomSheet<T extends ViewDataBinding> extends BaseBottomSheetDialogFragment<T> implements GeneratedComponentManagerHolder {

  /**
   * Set on first attach and kept afterwards; getContext returns it in place of the base context.
   */
  private ContextWrapper componentContext;

  /**
   * Captured from the base context when the wrapper is built and consulted only by getContext.
   */
  private boolean fragmentGetContextFixDisabled;

  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * A single instance is injected at most once, whichever onAttach override reaches inject first.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }
  /**
   * Lazy creation: the lock is taken only while the cache is empty, and the inner check prevents a
   * duplicate manager.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws once a wrapper exists and its activity differs from the one now attaching, as can
    // happen with a retained instance.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // For a null host context with the fix not disabled, this returns null instead of creating or
    // returning a wrapper.
    if (super.getContext() == null
        && !fragmentGetContextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the base factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeComponentContext() {
    // Must follow super.onAttach, since super.getContext() supplies both the wrapper's base and
    // the flag.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      fragmentGetContextFixDisabled =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    // The entry point cast works only if the component implements
    // GiftReceivedBottomSheetEntryPoint.
    if (!injected) {
      injected = true;
      ((GiftReceivedBottomSheetEntryPoint) generatedComponent()).inject(UnsafeCasts.<GiftReceivedBottomSheet>unsafeCast(this));
    }
  }

  /**
   * Package-private constructor that passes the layout id to the base class.
   */
  Hilt_GiftReceivedBottomSheet(int contentLayoutId) {
    super(contentLayoutId);
  }
}
