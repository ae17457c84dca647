/*
 * Holds final references to sixteen views of a stats card: two cards, two linear layouts, six
 * icons, two progress bars and four text views. It has no inflate methods, so a subclass must
 * build it, passing views in the order of the constructor parameters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class StatsCardBinding extends ViewDataBinding {

  public final ImageView iconImage;

  public final LinearLayout contentLayout;

  public final CardView topCard;

  public final CardView bottomCard;

  public final LinearLayout footerLayout;

  public final ImageView arrowIcon;

  public final ImageView starIcon;

  public final ImageView checkIcon;

  public final ImageView infoIcon;

  public final ImageView closeIcon;

  public final ProgressBar firstProgress;

  public final ProgressBar secondProgress;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  public final TextView captionText;

  /**
   * Six ImageView parameters and four TextView parameters sit side by side. A swapped argument
   * still compiles and puts the wrong view in a field.
   */
  protected StatsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LinearLayout contentLayout, CardView topCard, CardView bottomCard,
      LinearLayout footerLayout, ImageView arrowIcon, ImageView starIcon, ImageView checkIcon,
      ImageView infoIcon, ImageView closeIcon, ProgressBar firstProgress,
      ProgressBar secondProgress, TextView titleText, TextView subtitleText, TextView valueText,
      TextView captionText) {
    // ViewDataBinding receives the component, the root and the local field count before any field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.footerLayout = footerLayout;
    this.arrowIcon = arrowIcon;
    this.starIcon = starIcon;
    this.checkIcon = checkIcon;
    this.infoIcon = infoIcon;
    this.closeIcon = closeIcon;
    this.firstProgress = firstProgress;
    this.secondProgress = secondProgress;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.captionText = captionText;
  }
}
