/*
 * Base binding for a layout with a MaterialCardView, an ImageView and a TextView. A generated
 * subclass passes the mapped views to the protected constructor. The static inflate methods create
 * the binding through the data binding library, and the three-argument form forwards to the
 * four-argument one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBinding extends ViewDataBinding {
  public final MaterialCardView cardView;

  public final ImageView iconImage;

  public final TextView titleText;

  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ImageView iconImage, TextView titleText) {
    // super must run first; each of the three final view fields is then set exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  /**
   * Calls DataBindingUtil.getDefaultComponent() and then inflates with a null component. Use the four-argument form to supply
   * one.
   */
  public static CardItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the given layout resource into root, attaching it only when
    // attachToRoot is true, and returns the binding registered for that layout; the cast throws
    // ClassCastException if that binding is not a CardItemBinding.
    return (CardItemBinding)ViewDataBinding.inflateInternal(inflater, 2131558573, root, attachToRoot, component);
  }
}
