/*
 * Holds final references to twenty-one views of a profile layout and offers static inflate methods
 * that build the binding directly from a layout resource. A caller either passes a component or
 * lets the three-argument inflate fetch DataBindingUtil's default one. Both paths end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns it as this type. A
 * subclass fills the fields by passing views to the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.MilestonesBar;
import me.valnerix.noteit.presentation.component.ProfileComponent;

public abstract class ProfileBinding3 extends ViewDataBinding {

  public final ConstraintLayout profileContainer;

  public final LinearLayout statsRow;

  public final CardView headerCard;

  public final LinearLayout milestonesRow;

  public final AppCompatImageView avatarImage;

  public final ImageView editIcon;

  public final ImageView shareIcon;

  public final ImageView settingsIcon;

  public final ImageView logoutIcon;

  public final AppCompatImageView badgeImage;

  public final MilestonesBar milestonesBar;

  public final ConstraintLayout rootLayout;

  public final ProfileComponent profileComponent;

  public final ProgressBar levelProgress;

  public final ProgressBar weeklyProgress;

  public final ProgressBar monthlyProgress;

  public final TextView nameText;

  public final TextView emailText;

  public final TextView levelText;

  public final TextView pointsText;

  public final View dividerView;

  /**
   * This signature fixes the argument order, and a subclass must pass views in exactly that order.
   * Several parameters share a type, such as the four ImageView icons, so a swapped argument still
   * compiles but puts the wrong view in a field.
   */
  protected ProfileBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout profileContainer, LinearLayout statsRow, CardView headerCard,
      LinearLayout milestonesRow, AppCompatImageView avatarImage, ImageView editIcon,
      ImageView shareIcon, ImageView settingsIcon, ImageView logoutIcon,
      AppCompatImageView badgeImage, MilestonesBar milestonesBar, ConstraintLayout rootLayout,
      ProfileComponent profileComponent, ProgressBar levelProgress, ProgressBar weeklyProgress,
      ProgressBar monthlyProgress, TextView nameText, TextView emailText, TextView levelText,
      TextView pointsText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileContainer = profileContainer;
    this.statsRow = statsRow;
    this.headerCard = headerCard;
    this.milestonesRow = milestonesRow;
    this.avatarImage = avatarImage;
    this.editIcon = editIcon;
    this.shareIcon = shareIcon;
    this.settingsIcon = settingsIcon;
    this.logoutIcon = logoutIcon;
    this.badgeImage = badgeImage;
    this.milestonesBar = milestonesBar;
    this.rootLayout = rootLayout;
    this.profileComponent = profileComponent;
    this.levelProgress = levelProgress;
    this.weeklyProgress = weeklyProgress;
    this.monthlyProgress = monthlyProgress;
    this.nameText = nameText;
    this.emailText = emailText;
    this.levelText = levelText;
    this.pointsText = pointsText;
    this.dividerView = dividerView;
  }

  /**
   * Calls DataBindingUtil.getDefaultComponent() first, then delegates with a null component.
   */
  public static ProfileBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component is read on every call, so a component set later through
    // DataBindingUtil.setDefaultComponent applies to later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike the three-argument overload, this one does not call DataBindingUtil.getDefaultComponent() itself.
   */
  public static ProfileBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The int is this layout's resource id. inflateInternal inflates it under root, honouring
    // attachToRoot, and the return type fixes the type argument to ProfileBinding3.
    return ViewDataBinding.inflateInternal(inflater, 2131558570, root, attachToRoot, component);
  }
}
