/*
 * Holds the views of the image_group layout, which are four ImageViews (border, fill and two
 * icons) and a RelativeLayout, and inflates that layout through ViewDataBinding. A subclass
 * supplies the views to the protected constructor. The constructor stores them in final fields for
 * callers to read.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;

/**
 * Abstract binding of the small drawing-tool layout; ImageGridBinding binds it.
 */
public abstract class ImageGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView border;

  @NonNull
  public final ImageView fill;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final RelativeLayout iconLayout;

  /**
   * Each view argument is stored as given; _bindingComponent and _localFieldCount go straight to
   * ViewDataBinding.
   */
  protected ImageGroupBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ImageView border,
      @NonNull ImageView fill,
      @NonNull ImageView iconFour,
      @NonNull ImageView iconOne,
      @NonNull RelativeLayout iconLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.border = border;
    this.fill = fill;
    this.iconFour = iconFour;
    this.iconOne = iconOne;
    this.iconLayout = iconLayout;
  }

  @NonNull
  public static ImageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates image_group and casts the binding to this type. With attachToRoot true and a
    // non-null root, the view is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.image_group, root, attachToRoot, component);
  }

  @NonNull
  public static ImageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
