/*
 * Base binding holding five views of one layout: a ConstraintLayout, an ImageView, a ProgressBar
 * and two TextViews. A generated subclass maps them from the inflated hierarchy and passes them to
 * the protected constructor in this parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageProgressBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView iconImage;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public final TextView messageText;

  protected ImageProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconImage, ProgressBar progressBar, TextView titleText,
      TextView messageText) {
    // The fields are final, so a subclass cannot swap views after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
