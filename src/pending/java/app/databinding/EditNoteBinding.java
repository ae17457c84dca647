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
public abstract class EditNoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomEditText titleInput;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar savingBar;

  @NonNull
  public final ProgressBar syncBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView wordCountLabel;

  @NonNull
  public final TextView statusLabel;

  /**
   * Three ConstraintLayouts, three ProgressBars and four TextViews are passed by position.
   * Swapping two of one type still compiles and binds the wrong view.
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
    this.backIcon = backIcon;
    this.headerContainer = headerContainer;
    this.divider = divider;
    this.titleInput = titleInput;
    this.contentLayout = contentLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.loadingBar = loadingBar;
    this.savingBar = savingBar;
    this.syncBar = syncBar;
    this.scrollView = scrollView;
    this.titleLabel = titleLabel;
    this.dateLabel = dateLabel;
    this.wordCountLabel = wordCountLabel;
    this.statusLabel = statusLabel;
  }
}
