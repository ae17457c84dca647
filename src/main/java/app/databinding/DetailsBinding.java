/*
 * Holds final references to eleven views of a details layout: three constraint sections, three
 * icons, a progress bar, three text views and a button row. It has no inflate methods, so an
 * instance comes only from a subclass that passes the views into this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DetailsBinding extends ViewDataBinding {

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  public final ConstraintLayout footerLayout;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final ProgressBar loadingBar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  public final LinearLayout buttonRow;

  protected DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ConstraintLayout footerLayout,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, ProgressBar loadingBar,
      TextView titleText, TextView subtitleText, TextView captionText, LinearLayout buttonRow) {
    // The component, the root and the local field count go to ViewDataBinding before any view
    // field is assigned. The field assignments after it can run in any order.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.loadingBar = loadingBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.buttonRow = buttonRow;
  }
}
