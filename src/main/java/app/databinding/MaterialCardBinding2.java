/*
 * Abstract data binding for a feature card that exposes the card view, its icon and three text
 * views as public final fields. A subclass passes the views up through the protected constructor.
 * The static inflate pair builds a binding directly from material_card, and the shorter overload
 * supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import me.valnerix.noteit.R;

/**
 * Abstract binding of the feature card; MaterialCardBinding binds it.
 */
public abstract class MaterialCardBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtTag;

  protected MaterialCardBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull MaterialCardView cardView,
      @NonNull ImageView iconImage,
      @NonNull TextView subtitleText,
      @NonNull TextView titleText,
      @NonNull TextView txtTag) {
    // subtitleText, titleText and txtTag are all TextViews, so nothing but position checks their
    // argument order.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.txtTag = txtTag;
  }

  @NonNull
  public static MaterialCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated card is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.material_card, root, attachToRoot, component);
  }

  @NonNull
  public static MaterialCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
