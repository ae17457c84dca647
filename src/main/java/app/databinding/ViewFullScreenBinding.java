/*
 * Declares a typed reference to the share TextView of the view_full_screen layout, plus static
 * inflate methods that produce its binding through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.view_full_screen.
 */
public abstract class ViewFullScreenBinding extends ViewDataBinding {
  /**
   * The only view the layout exposes by id.
   */
  @NonNull
  public final TextView shareButton;

  protected ViewFullScreenBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull TextView shareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareButton = shareButton;
  }

  @NonNull
  public static ViewFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is true the inflated tree is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_full_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
