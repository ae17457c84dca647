/*
 * Holds the views of the item layout, which are a ConstraintLayout, start and end ImageViews, and
 * title and subtitle TextViews. The static inflate methods create the layout via ViewDataBinding.
 * A subclass passes the located views to the protected constructor, which stores them in final
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;

/**
 * Abstract binding of the CardItem layout; ImageTextBinding3 binds it.
 */
public abstract class ItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView imageEnd;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * _bindingComponent may be null. It and _localFieldCount go unchanged to ViewDataBinding before
   * the views are stored.
   */
  protected ItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ImageView leftIcon,
      @NonNull ImageView imageEnd,
      @NonNull ConstraintLayout itemRoot,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.imageEnd = imageEnd;
    this.itemRoot = itemRoot;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item and casts the binding to ItemBinding. With a null root, the view is
    // returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Does the same, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
