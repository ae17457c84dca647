/*
 * Exposes the single ConstraintLayout of a simple container layout as a non-null final field.
 * inflate passes the default binding component to inflateInternal, which inflates the fixed layout
 * resource and returns its binding. In SimpleContainerBindingImpl that one view is the layout's
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public abstract class SimpleContainerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Stores the container once; the field is final and never reassigned.
   */
  protected SimpleContainerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
  }

  /**
   * Always inflates R.layout.simple_container_layout; root and attachToRoot behave as in
   * LayoutInflater, and component may be null.
   */
  @NonNull
  public static SimpleContainerLayoutBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleContainerLayoutBinding>inflateInternal
      (inflater, R.layout.simple_container_layout, root, attachToRoot, component);
  }

  /**
   * Shortcut that supplies the default component from DataBindingUtil.
   */
  @NonNull
  public static SimpleContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

}
