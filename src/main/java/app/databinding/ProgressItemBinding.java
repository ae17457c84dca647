/*
 * Abstract binding for a layout with an icon, a progress bar and a text label. A subclass sets
 * them once, and they are exposed as final fields plus one accessor that returns the label under
 * another name. The short inflate form adds the default binding component and delegates to the
 * long form, which inflates this class's fixed layout through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView label;

  /** The initials text of a profile picture (ProfileComponent) is this layout's label. */
  @NonNull
  public TextView getTxtInitials() {
    // Returns the same object as the label field; there is no separate view.
    return label;
  }

  protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ProgressBar progressBar, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.progressBar = progressBar;
    this.label = label;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the layout gets no parent layout params, and attachToRoot has no effect.
    return ViewDataBinding.<ProgressItemBinding>inflateInternal(inflater, 2131558485, root, attachToRoot, component);
  }
}
