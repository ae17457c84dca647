/*
 * Holds view references for the milestones layout and inflates that layout through data binding.
 * The constructor takes eleven views and stores seventeen fields. Six of them, btnLeft, btnMain,
 * btnRight, imageBorder, imageDiamond and txtMain, are second names for leftIcon, header,
 * rightIcon, milestonesBar, starIcon and label. The static inflate methods hand
 * R.layout.milestones to ViewDataBinding.inflateInternal, which returns the binding made for that
 * layout.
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
import me.valnerix.noteit.presentation.component.MilestonesBar;

public abstract class MilestonesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ConstraintLayout trackLayout;

  @NonNull
  public final MilestonesBar milestonesBar;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ConstraintLayout btnMain;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final MilestonesBar imageBorder;

  @NonNull
  public final ImageView imageDiamond;

  @NonNull
  public final TextView txtMain;

  protected MilestonesBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView leftIcon, @NonNull ConstraintLayout header,
      @NonNull ImageView rightIcon, @NonNull ConstraintLayout progressLayout,
      @NonNull ConstraintLayout trackLayout, @NonNull MilestonesBar milestonesBar,
      @NonNull ImageView starIcon, @NonNull ImageView badgeIcon,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView label,
      @NonNull TextView valueLabel) {
    // Only five views have a single name: progressLayout, trackLayout, badgeIcon, footerLayout and
    // valueLabel.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.header = header;
    this.rightIcon = rightIcon;
    this.progressLayout = progressLayout;
    this.trackLayout = trackLayout;
    this.milestonesBar = milestonesBar;
    this.starIcon = starIcon;
    this.badgeIcon = badgeIcon;
    this.footerLayout = footerLayout;
    this.label = label;
    this.valueLabel = valueLabel;
    // Each alias refers to the same object as its partner, so a listener or visibility set through
    // btnLeft is seen through leftIcon too. Changing which argument fills one of the pair changes
    // both.
    this.btnLeft = leftIcon;
    this.btnMain = header;
    this.btnRight = rightIcon;
    this.imageBorder = milestonesBar;
    this.imageDiamond = starIcon;
    this.txtMain = label;
  }

  @NonNull
  public static MilestonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the inflated view is added to root, when
    // false root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.milestones, root, attachToRoot, component);
  }

  @NonNull
  public static MilestonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component set through DataBindingUtil, so callers without one still
    // reach the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
