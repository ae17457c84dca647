/*
 * Holds final references to the eight views of one account layout, so callers reach them as fields
 * instead of looking each one up by id. A subclass supplies the views through the constructor, and
 * the first three arguments go straight to ViewDataBinding, which keeps the binding component, the
 * root view and the count of observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.ProfileComponent;

public abstract class AccountBinding extends ViewDataBinding {

  public final ImageView avatarImage;

  public final ConstraintLayout accountCard;

  public final ImageView badgeImage;

  public final ConstraintLayout accountContainer;

  public final ProfileComponent profileComponent;

  public final ProgressBar loadingProgress;

  public final TextView nameText;

  public final TextView emailText;

  protected AccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ConstraintLayout accountCard, ImageView badgeImage,
      ConstraintLayout accountContainer, ProfileComponent profileComponent,
      ProgressBar loadingProgress, TextView nameText, TextView emailText) {
    // The super call must come first. Each field is then assigned exactly once, since all are
    // final and nothing else sets them.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.accountCard = accountCard;
    this.badgeImage = badgeImage;
    this.accountContainer = accountContainer;
    this.profileComponent = profileComponent;
    this.loadingProgress = loadingProgress;
    this.nameText = nameText;
    this.emailText = emailText;
  }
}
