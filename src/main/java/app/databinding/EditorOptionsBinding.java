/*
 * Holds fifteen view references for an editor-options layout, each assigned once in the
 * constructor from views a subclass supplies, with no behavior beyond ViewDataBinding. Parameters
 * and fields share names and order, so each argument lands in the field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import me.valnerix.noteit.presentation.component.LabeledSeekbar;

public abstract class EditorOptionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView doneButton;

  @NonNull
  public final CardView previewCard;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final LabeledSeekbar opacitySeekbar;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  /**
   * Not the binding's root: EditorOptionsBindingImpl fills this from slot 1, while the root in
   * slot 0 goes to footerContainer.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager2 pagerView;

  /**
   * Receives slot 0, the root view of the inflated layout, in EditorOptionsBindingImpl, whose tag
   * is cleared there.
   */
  @NonNull
  public final LinearLayout footerContainer;

  /**
   * Typed as plain View, so the cast in the subclass accepts any view in that slot.
   */
  @NonNull
  public final View dividerView;

  protected EditorOptionsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView doneButton, @NonNull CardView previewCard,
      @NonNull LinearLayout optionsContainer, @NonNull RecyclerView optionsList,
      @NonNull LabeledSeekbar opacitySeekbar, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull ConstraintLayout rootLayout, @NonNull ViewPager2 pagerView,
      @NonNull LinearLayout footerContainer, @NonNull View dividerView) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0, so none are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.doneButton = doneButton;
    this.previewCard = previewCard;
    this.optionsContainer = optionsContainer;
    this.optionsList = optionsList;
    this.opacitySeekbar = opacitySeekbar;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.rootLayout = rootLayout;
    this.pagerView = pagerView;
    this.footerContainer = footerContainer;
    this.dividerView = dividerView;
  }
}
