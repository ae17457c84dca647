/*
 * Holds typed references to the four id-carrying views of settings_item_big: a FrameLayout, two
 * TextViews and a ProgressBar. A generated subclass passes them in through the protected
 * constructor, and the inflate methods create the layout through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.settings_item_big.
 */
public abstract class SettingsItemBigBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Sets the final view fields from views the subclass has already located by id.
   */
  protected SettingsItemBigBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull FrameLayout flItem,
      @NonNull TextView tvTitle,
      @NonNull TextView txtDescription,
      @NonNull ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flItem = flItem;
    this.tvTitle = tvTitle;
    this.txtDescription = txtDescription;
    this.progressBar = progressBar;
  }

  /**
   * Inflates settings_item_big under root, attaching only if attachToRoot is true, with the
   * supplied binding component.
   */
  @NonNull
  public static SettingsItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.settings_item_big, root, attachToRoot, component);
  }

  /**
   * Uses DataBindingUtil's default component when the caller has none.
   */
  @NonNull
  public static SettingsItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
