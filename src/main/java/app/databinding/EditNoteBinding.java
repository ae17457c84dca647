/*
 * Holds fifteen view references for the edit-note layout, assigned in the constructor from views a
 * subclass finds, with no behavior beyond ViewDataBinding. Several fields carry names different
 * from the parameters that fill them, so the constructor is the place to read which view each
 * field holds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.util.CustomEditText;

/**
 * Final references to the edit-note views. Once set they cannot be reassigned, so a view swapped
 * in the hierarchy later is not reflected here.
 */
// Fields VerificationFragment reads carry its names; fields are in alphabetical order of the view
// ids (ascending id numbers), which these names keep.
public abstract class EditNoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnGoogle;

  @NonNull
  public final LinearLayout containerGoogleLogin;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomEditText etPhone;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBarGoogle;

  @NonNull
  public final ProgressBar progressEt;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtChange;

  @NonNull
  public final TextView txtNeedHelp;

  @NonNull
  public final TextView wordCountLabel;

  @NonNull
  public final TextView txtResend;

  /**
   * Fifteen view arguments follow the binding component, root and field count; EditNoteBindingImpl
   * passes them cast from its bindings slots.
   */
  protected EditNoteBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView backIcon, @NonNull LinearLayout headerContainer,
      @NonNull View divider, @NonNull CustomEditText titleInput,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout bodyLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull ProgressBar loadingBar,
      @NonNull ProgressBar savingBar, @NonNull ProgressBar syncBar, @NonNull ScrollView scrollView,
      @NonNull TextView titleLabel, @NonNull TextView dateLabel, @NonNull TextView wordCountLabel,
      @NonNull TextView statusLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters pair with fields by position, not name: backIcon fills btnGoogle, headerContainer
    // fills containerGoogleLogin and titleInput fills etPhone.
    this.btnGoogle = backIcon;
    this.containerGoogleLogin = headerContainer;
    this.divider = divider;
    this.etPhone = titleInput;
    this.contentLayout = contentLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    // The three ProgressBars loadingBar, savingBar and syncBar go to progress, progressBarGoogle
    // and progressEt in that order.
    this.progress = loadingBar;
    this.progressBarGoogle = savingBar;
    this.progressEt = syncBar;
    this.scrollView = scrollView;
    // The TextViews follow the same rule: titleLabel goes to txtChange, dateLabel to txtNeedHelp
    // and statusLabel to txtResend, while wordCountLabel keeps its name.
    this.txtChange = titleLabel;
    this.txtNeedHelp = dateLabel;
    this.wordCountLabel = wordCountLabel;
    this.txtResend = statusLabel;
  }
}
