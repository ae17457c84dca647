/*
 * Exposes the three views of a layout that pairs an icon with a text label, as non-null final
 * fields. Callers create it through inflate, which passes the default binding component to
 * inflateInternal. inflateInternal then inflates the fixed layout resource and returns its
 * binding. The constructor only stores the views a subclass hands it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public abstract class IconLabelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout iconLabelRoot;

  @NonNull
  public final ImageView iconLabelIcon;

  @NonNull
  public final TextView iconLabelText;

  protected IconLabelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout iconLabelRoot, @NonNull ImageView iconLabelIcon,
      @NonNull TextView iconLabelText) {
    // _localFieldCount is passed straight through; it is the number of observable fields the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLabelRoot = iconLabelRoot;
    this.iconLabelIcon = iconLabelIcon;
    this.iconLabelText = iconLabelText;
  }

  /**
   * Always inflates R.layout.include_icon_label; root and attachToRoot work as in LayoutInflater,
   * and component may be null.
   */
  @NonNull
  public static IconLabelLayoutBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconLabelLayoutBinding>inflateInternal
      (inflater, R.layout.include_icon_label, root, attachToRoot, component);
  }

  /**
   * Shortcut that uses the default component set through DataBindingUtil, which may be null when
   * none was set.
   */
  @NonNull
  public static IconLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

}
