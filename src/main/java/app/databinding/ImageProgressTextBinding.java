/*
 * Base binding holding an ImageView, a ProgressBar, a TextView and a ConstraintLayout from one
 * layout; a generated subclass maps them and supplies them to the protected constructor in that
 * parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageProgressTextBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public final ConstraintLayout rootLayout;

  protected ImageProgressTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ProgressBar progressBar, TextView titleText, ConstraintLayout rootLayout) {
    // super must run first; the four final fields are then set once.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }
}
