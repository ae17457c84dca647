/*
 * Base binding for a pager screen layout. Ten final view references come from a generated subclass
 * through the protected constructor. Three more TextViews are left non-final so the subclass can
 * fill them after super() returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerScreenBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView iconImage;

  public final LinearLayout actionLayout;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView messageText;

  public final TextView counterText;

  public final TextView hintText;

  public final ViewPager2 viewPager;

  /** The free-unlock sheet's buttons; the layout's own ids, looked up by the implementation. */
  public TextView btnUnlock;

  /**
   * Non-final and not set by this constructor; it stays null until the subclass assigns it.
   */
  public TextView txtHint;

  public TextView txtSubscribeNow;

  protected PagerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconImage, LinearLayout actionLayout,
      ProgressBar progressBar, TextView titleText, TextView subtitleText, TextView messageText,
      TextView counterText, TextView hintText, ViewPager2 viewPager) {
    // super must precede the assignments; the three non-final fields are not touched here.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.actionLayout = actionLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.counterText = counterText;
    this.hintText = hintText;
    this.viewPager = viewPager;
  }
}
