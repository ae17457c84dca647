/*
 * Abstract binding for a layout that hosts a fragment container beside an icon, with three final
 * view fields set by a subclass. Both inflate methods inflate a fixed layout with no parent and
 * without attaching. The caller therefore gets a detached root and must attach it itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBinding2 extends ViewDataBinding {
  /**
   * Separate from the base class's getRoot(); which view is stored here is decided by the subclass
   * constructor.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected FragmentHostBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView icon, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static FragmentHostBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The default component is read once here and passed through; it may be null.
    Object component = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, component);
  }

  @NonNull
  public static FragmentHostBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the layout's own root layout params are not applied.
    return ViewDataBinding.<FragmentHostBinding2>inflateInternal(inflater, 2131558428, null, false, component);
  }
}
