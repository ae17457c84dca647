/*
 * Abstract holder of the views of a card layout, with nine non-null final references set once by a
 * subclass constructor, one of them the nested CardIconsBinding. It also has three mutable view
 * fields that the constructor leaves null. Callers reach the card's images, texts and containers
 * through these public fields; this class does no inflating of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CardIconsBinding cardIcons;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Only a subclass can call this. It passes the root and the local field count to the base class
   * and stores each view exactly as given, so the argument order decides which view lands in which
   * field.
   */
  protected CardContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, ConstraintLayout container, CardView card, ImageView badge,
      ImageView arrow, CardIconsBinding cardIcons, ConstraintLayout footer, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.container = container;
    this.card = card;
    this.badge = badge;
    this.arrow = arrow;
    this.cardIcons = cardIcons;
    this.footer = footer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /** The select button (tinted per theme), its icon and the close button; set by the binding that owns the views. */
  public View btnSelect;

  public ImageView imageButton;

  public View btnDown;

}
