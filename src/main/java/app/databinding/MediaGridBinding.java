/*
 * Abstract binding holding fourteen views of a two-part layout: top and bottom containers and
 * cards, four icons, two progress bars and four labels. All are final fields set once by a
 * subclass constructor. The static inflate pair is the entry point. The three-argument form adds
 * the default binding component and calls the four-argument form, which asks the data binding
 * library to inflate this class's fixed layout and return the matching concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MediaGridBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ProgressBar progressOne;

  @NonNull
  public final ProgressBar progressTwo;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  /**
   * Parameters follow field order. The four icons share one type, and so do the four labels, so a
   * swap in the subclass compiles but shows the wrong view.
   */
  protected MediaGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout topLayout, ConstraintLayout bottomLayout, CardView topCard,
      CardView bottomCard, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      ImageView iconFour, ProgressBar progressOne, ProgressBar progressTwo, TextView labelOne,
      TextView labelTwo, TextView labelThree, TextView labelFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.progressOne = progressOne;
    this.progressTwo = progressTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

  /**
   * With a null root the layout is inflated without parent layout params, and attachToRoot has no
   * effect.
   */
  @NonNull
  public static MediaGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null and is handed on unchanged.
    return ViewDataBinding.<MediaGridBinding>inflateInternal(inflater, 2131558595, root, attachToRoot, component);
  }
}
