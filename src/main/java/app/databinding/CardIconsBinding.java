/*
 * Abstract binding for a card with three icon views, held as final fields that a subclass
 * constructor sets once. The two static inflate methods are the entry points. The short form
 * fetches the default binding component and delegates to the long form, which asks the data
 * binding library to inflate this class's fixed layout and return the matching concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardIconsBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  protected CardIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView iconOne, ImageView iconTwo, ImageView iconThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
  }

  /**
   * With a null root the layout is inflated without parent layout params, and attachToRoot has no
   * effect.
   */
  @NonNull
  public static CardIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null and is passed through unchanged.
   */
  @NonNull
  public static CardIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardIconsBinding>inflateInternal(inflater, 2131558621, root, attachToRoot, component);
  }
}
