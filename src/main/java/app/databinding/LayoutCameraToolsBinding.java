/*
 * Binds component_camera_tools, which exposes no views by id. The class only inflates the layout
 * and passes the root to ViewDataBinding, so callers use getRoot().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.component_camera_tools.
 */
public abstract class LayoutCameraToolsBinding extends ViewDataBinding {
  /**
   * Forwards the component, the root and the field count; no view fields exist.
   */
  protected LayoutCameraToolsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutCameraToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates component_camera_tools and casts the result to this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.component_camera_tools, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCameraToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
